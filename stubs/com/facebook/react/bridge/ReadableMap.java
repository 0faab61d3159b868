// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react.bridge;

/** A string-keyed map of JS values (null, Boolean, Double, Integer, String, maps, arrays). */
public interface ReadableMap {
    /** Throws when the key is missing or holds no boolean. */
    boolean getBoolean(String name);

    /** Null when the key is missing or holds null; throws when it holds no string. */
    String getString(String name);
}
