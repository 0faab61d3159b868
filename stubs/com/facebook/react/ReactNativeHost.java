// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react;

import android.app.Application;
import java.util.List;

/** Holds the app's ReactInstanceManager, made on first use from the host's packages. */
public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
        }
        return mReactInstanceManager;
    }

    /** Drops the instance manager; the next getReactInstanceManager makes a new one. */
    public synchronized void clear() {
        mReactInstanceManager = null;
    }

    public abstract boolean getUseDeveloperSupport();

    public boolean getShouldRequireActivity() {
        return true;
    }

    protected abstract List<ReactPackage> getPackages();

    /** The JS bundle in the app's assets; none by default. No bundle is run by this stand-in. */
    protected String getBundleAssetName() {
        return null;
    }
}
