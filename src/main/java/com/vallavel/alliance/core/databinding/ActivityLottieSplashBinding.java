/*
 * Types the activity_lottie_splash layout, whose one view with an id is the LottieAnimationView.
 * ActivityLottieSplashBindingImpl supplies that view from mapped slot 1 and passes 0 observed
 * fields, since the layout binds no expressions. The inflate and bind overloads reach the layout
 * through ViewDataBinding's helpers with R.layout.activity_lottie_splash.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallavel.alliance.core.R;

/**
 * Base binding for the activity_lottie_splash layout. It exposes its views with ids.
 */
public abstract class ActivityLottieSplashBinding extends ViewDataBinding {

    /**
     * Set once by the constructor; no binding expression updates it, so its state is only what
     * code sets on it directly.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Takes the animation view ready-made: the subclass resolves it from the mapped layout before
     * calling here.
     */
    protected ActivityLottieSplashBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        LottieAnimationView animationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
    }

    @NonNull
    public static ActivityLottieSplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the component DataBindingUtil holds by default, which is null if none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLottieSplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityLottieSplashBinding>inflateInternal(inflater, R.layout.activity_lottie_splash, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityLottieSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes to the parentless overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLottieSplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and false, the root stays detached and gets no parent layout params.
        return ViewDataBinding.<ActivityLottieSplashBinding>inflateInternal(inflater, R.layout.activity_lottie_splash, null, false, component);
    }

    public static ActivityLottieSplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLottieSplashBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of activity_lottie_splash.
        return (ActivityLottieSplashBinding)bind(component, view, R.layout.activity_lottie_splash);
    }
}
