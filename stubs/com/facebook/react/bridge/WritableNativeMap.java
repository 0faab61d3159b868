// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

/** The map Arguments.createMap() gives: a plain Java map in insertion order. */
class WritableNativeMap implements WritableMap {
    private final LinkedHashMap<String, Object> mValues = new LinkedHashMap<>();

    @Override
    public boolean getBoolean(String name) {
        Object value = mValues.get(name);
        if (!(value instanceof Boolean)) {
            // A missing key or a non-boolean value throws IllegalArgumentException in this stub,
            // unlike React Native, which throws NoSuchKeyException or
            // UnexpectedNativeTypeException.
            throw new IllegalArgumentException("No boolean value for key '" + name + "'");
        }
        return (Boolean) value;
    }

    @Override
    public String getString(String name) {
        Object value = mValues.get(name);
        if (value != null && !(value instanceof String)) {
            throw new IllegalArgumentException("Value for key '" + name + "' is not a string");
        }
        return (String) value;
    }

    @Override
    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mValues.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        // Any ReadableMap is stored here as given, unlike React Native, which accepts only one of
        // its own native maps.
        mValues.put(key, value);
    }

    @Override
    public WritableMap copy() {
        WritableNativeMap out = new WritableNativeMap();
        for (Map.Entry<String, Object> entry : mValues.entrySet()) {
            out.mValues.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return out;
    }

    /** The values, with nested maps and arrays turned into Java maps and lists. */
    public Map<String, Object> toHashMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : mValues.entrySet()) {
            out.put(entry.getKey(), toJava(entry.getValue()));
        }
        return out;
    }

    @Override
    public String toString() {
        return toHashMap().toString();
    }

    static Object copyValue(Object value) {
        if (value instanceof WritableNativeMap) {
            return ((WritableNativeMap) value).copy();
        }
        if (value instanceof WritableNativeArray) {
            return ((WritableNativeArray) value).copy();
        }
        return value;
    }

    static Object toJava(Object value) {
        if (value instanceof WritableNativeMap) {
            return ((WritableNativeMap) value).toHashMap();
        }
        if (value instanceof NativeArray) {
            return ((NativeArray) value).toArrayList();
        }
        return value;
    }
}
