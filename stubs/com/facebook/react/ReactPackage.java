// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.List;

/** Supplies the native modules a React context holds. */
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
