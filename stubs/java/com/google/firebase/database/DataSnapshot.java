// Stand-in for the Firebase Realtime Database snapshot: a copy of the data at a path.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull() && !(value instanceof JsonObject && value.getAsJsonObject().size() == 0);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            // Keys sort as plain strings here; Firebase puts integer-like keys first in numeric
            // order.
            for (String key : new TreeSet<>(value.getAsJsonObject().keySet())) {
                children.add(new DataSnapshot(value.getAsJsonObject().get(key)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(value, valueType);
    }
}
