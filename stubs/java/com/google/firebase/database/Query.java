// Stand-in for the Firebase Realtime Database query: a path, optionally limited to its last
// children by key.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final int limit;

    Query(FirebaseDatabase database, String path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    /**
     * Any limit is taken, and zero or less means none; Firebase throws for a limit below one.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    DataSnapshot snapshot() {
        JsonElement value = database.get(path);
        if (limit > 0 && value instanceof JsonObject) {
            List<String> keys = new ArrayList<>(new TreeSet<>(value.getAsJsonObject().keySet()));
            for (String key : keys.subList(0, Math.max(0, keys.size() - limit))) {
                value.getAsJsonObject().remove(key);
            }
        }
        return new DataSnapshot(value);
    }
}
