// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react.bridge;

import java.util.ArrayList;

/** An array of JS values, kept here as a plain Java list. */
public abstract class NativeArray implements ReadableArray {
    protected final ArrayList<Object> mValues = new ArrayList<>();

    /** The values, with nested maps and arrays turned into Java maps and lists. */
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> out = new ArrayList<>();
        for (Object value : mValues) {
            out.add(WritableNativeMap.toJava(value));
        }
        return out;
    }

    @Override
    public String toString() {
        return toArrayList().toString();
    }
}
