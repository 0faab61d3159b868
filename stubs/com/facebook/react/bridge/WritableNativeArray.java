// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react.bridge;

public class WritableNativeArray extends NativeArray implements WritableArray {
    @Override
    public void pushString(String value) {
        mValues.add(value);
    }

    @Override
    public void pushDouble(double value) {
        mValues.add(value);
    }

    @Override
    public void pushInt(int value) {
        mValues.add(value);
    }

    @Override
    public void pushBoolean(boolean value) {
        mValues.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        mValues.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        mValues.add(map);
    }

    WritableNativeArray copy() {
        WritableNativeArray out = new WritableNativeArray();
        for (Object value : mValues) {
            out.mValues.add(WritableNativeMap.copyValue(value));
        }
        return out;
    }
}
