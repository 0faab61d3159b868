// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

/** Told when a ReactInstanceManager has its React context ready. */
public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
