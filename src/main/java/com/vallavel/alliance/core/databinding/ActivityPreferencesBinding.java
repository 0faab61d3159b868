/*
 * Types the activity_preferences layout: its included actionbar, exposed as a nested
 * ActionbarBinding, and a FrameLayout container. No variables are declared here, so the toolbar's
 * view model is set through mainToolbar's own setViewModel. The inflate and bind overloads resolve
 * R.layout.activity_preferences through ViewDataBinding's helpers.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

/**
 * Base binding for the activity_preferences layout. It exposes its views with ids.
 */
public abstract class ActivityPreferencesBinding extends ViewDataBinding {

    /**
     * A binding, not a view: the toolbar views are reached as mainToolbar.mainToolbar,
     * mainToolbar.toolbarTitle and so on, and its root is mainToolbar.getRoot().
     */
    @NonNull
    public final ActionbarBinding mainToolbar;

    /**
     * Container view; no expression of this binding writes to it.
     */
    @NonNull
    public final FrameLayout rootContainer;

    /**
     * Both the nested binding and the container must be resolved from the mapped layout before
     * this constructor runs.
     */
    protected ActivityPreferencesBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        ActionbarBinding mainToolbar,
        FrameLayout rootContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainToolbar = mainToolbar;
        this.rootContainer = rootContainer;
    }

    @NonNull
    public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the component DataBindingUtil holds by default, which is null if none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root is added to parent; with false, parent only supplies
        // its layout params.
        return ViewDataBinding.<ActivityPreferencesBinding>inflateInternal(inflater, R.layout.activity_preferences, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and false, the root stays detached and gets no parent layout params.
        return ViewDataBinding.<ActivityPreferencesBinding>inflateInternal(inflater, R.layout.activity_preferences, null, false, component);
    }

    public static ActivityPreferencesBinding bind(@NonNull View view) {
        // Uses the default component; the view passed in must come from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPreferencesBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of activity_preferences.
        return (ActivityPreferencesBinding)bind(component, view, R.layout.activity_preferences);
    }
}
