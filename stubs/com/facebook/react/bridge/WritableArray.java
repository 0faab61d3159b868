// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushDouble(double value);

    void pushInt(int value);

    void pushBoolean(boolean value);

    void pushArray(ReadableArray array);

    void pushMap(ReadableMap map);
}
