// Stand-in for the Firebase Realtime Database, whose service and SDK can't be had here: one JSON
// tree in memory per process, shared by every screen. Value listeners hear the data at their path
// at once and again after every write at, above or under it, until removed; callbacks run on the
// main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final JsonObject root = new JsonObject();
    private final List<Query> queries = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private long lastKey;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized void listen(Query query, ValueEventListener listener) {
        queries.add(query);
        listeners.add(listener);
        deliver(query, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        int i = listeners.indexOf(listener);
        if (i >= 0) {
            queries.remove(i);
            listeners.remove(i);
        }
    }

    /** Writes value at path (JSON null removes it) and tells every listener whose data it touched. */
    synchronized void set(String path, JsonElement value) {
        String[] keys = path.split("/");
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof JsonObject)) {
                node.add(keys[i], new JsonObject());
            }
            node = node.getAsJsonObject(keys[i]);
        }
        if (value.isJsonNull()) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.add(keys[keys.length - 1], value);
        }
        for (int i = 0; i < queries.size(); i++) {
            String listened = queries.get(i).path;
            if ((path + "/").startsWith(listened + "/") || (listened + "/").startsWith(path + "/")) {
                deliver(queries.get(i), listeners.get(i));
            }
        }
    }

    synchronized JsonElement get(String path) {
        JsonElement node = root;
        for (String key : path.split("/")) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node == null ? null : node.deepCopy();
    }

    /** Push keys: each sorts after every earlier one. */
    synchronized String newKey() {
        lastKey = Math.max(lastKey + 1, System.currentTimeMillis() * 1000);
        return String.format("-K%016d", lastKey);
    }

    private void deliver(Query query, ValueEventListener listener) {
        DataSnapshot snapshot = query.snapshot();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
