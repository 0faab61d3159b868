// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/** A context wrapper that knows its catalyst instance and, through it, the native modules. */
public class ReactContext extends ContextWrapper {
    private volatile CatalystInstance mCatalystInstance;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        mCatalystInstance = catalystInstance;
    }

    public boolean hasActiveCatalystInstance() {
        return mCatalystInstance != null;
    }

    public CatalystInstance getCatalystInstance() {
        return mCatalystInstance;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        CatalystInstance instance = mCatalystInstance;
        return instance == null ? null : instance.getNativeModule(moduleInterface);
    }
}
