// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react.bridge;

/** Makes the maps and arrays passed between Java and JS. */
public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }
}
