// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react.bridge;

/** A Java module held by a React context. */
public interface NativeModule {
    String getName();
}
