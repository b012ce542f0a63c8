// Stand-in for the Firebase client's snapshot of one child (see Firebase).
package com.firebase.client;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * An object child comes as a HashMap of its fields; any other value as it is.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return valueType.cast(value);
        }
        JSONObject object = (JSONObject) value;
        HashMap<String, Object> fields = new HashMap<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            fields.put(key, object.opt(key));
        }
        return valueType.cast(fields);
    }
}
