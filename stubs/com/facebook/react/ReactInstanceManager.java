// Stand-in for React Native (com.facebook.react:react-android), whose native runtime cannot load on
// the JVM: a plain Java version with no JS engine; no JavaScript bundle runs.
package com.facebook.react;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds the React context: an application context holding the native modules of its packages
 * and a catalyst instance. The context is made and the listeners are told on the main thread,
 * after the call that asked for it has returned.
 */
public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile ReactContext mCurrentReactContext;
    private boolean mCreating;

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mApplication = application;
        mPackages = new ArrayList<>(packages);
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    /** True once a context has been asked for, also while it is still being made. */
    public synchronized boolean hasStartedCreatingInitialContext() {
        return mCreating || mCurrentReactContext != null;
    }

    public synchronized void createReactContextInBackground() {
        if (hasStartedCreatingInitialContext()) {
            return;
        }
        mCreating = true;
        mMainHandler.post(this::createReactContext);
    }

    private void createReactContext() {
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        context.initializeWithInstance(new CatalystInstance(modules));
        synchronized (this) {
            mCurrentReactContext = context;
            mCreating = false;
        }
        for (ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextInitialized(context);
        }
    }
}
