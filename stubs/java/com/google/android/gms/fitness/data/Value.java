// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): the value of one field.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class Value {

    private float number;
    private final Map<String, Float> keyValues = new HashMap<>();

    public int asInt() {
        return (int) number;
    }

    public float asFloat() {
        return number;
    }

    public void setInt(int value) {
        number = value;
    }

    public void setFloat(float value) {
        number = value;
    }

    /** A map field's entry, or null when the key is not set. */
    public Float getKeyValue(String key) {
        return keyValues.get(key);
    }

    public void setKeyValue(String key, float value) {
        keyValues.put(key, value);
    }
}
