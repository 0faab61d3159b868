// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react.bridge;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a React context's native modules. With no JS engine here, a call into a JavaScript
 * module reaches no script: it is only logged, and no reply comes back.
 */
public class CatalystInstance {
    private static final String TAG = "CatalystInstance";
    private final List<NativeModule> mModules;

    public CatalystInstance(List<NativeModule> modules) {
        mModules = new ArrayList<>(modules);
    }

    public void callFunction(String module, String method, NativeArray arguments) {
        Log.d(TAG, "no JS runtime: " + module + "." + method + " not run, args " + arguments.toArrayList());
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : mModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }
}
