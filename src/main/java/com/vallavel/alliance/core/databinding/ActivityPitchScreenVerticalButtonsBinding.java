/*
 * Types the activity_pitch_screen_vertical_buttons layout, which has no views with ids and no
 * variables, so the binding wraps only the root. ActivityPitchScreenVerticalButtonsBindingImpl
 * extends it, mapping just the root LinearLayout and passing 0 observed fields, so a rebind
 * updates nothing. The static overloads inflate or bind the layout through ViewDataBinding's
 * helpers.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

/**
 * Base binding for the activity_pitch_screen_vertical_buttons layout. It exposes its root view.
 */
public abstract class ActivityPitchScreenVerticalButtonsBinding extends ViewDataBinding {

    /**
     * No view fields: children are reached through getRoot() and lookups on it.
     */
    protected ActivityPitchScreenVerticalButtonsBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the component DataBindingUtil holds by default, which is null if none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root is added to parent; with false, parent only supplies
        // its layout params.
        return ViewDataBinding.<ActivityPitchScreenVerticalButtonsBinding>inflateInternal(inflater, R.layout.activity_pitch_screen_vertical_buttons, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes to the parentless overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and false, the root stays detached and gets no parent layout params.
        return ViewDataBinding.<ActivityPitchScreenVerticalButtonsBinding>inflateInternal(inflater, R.layout.activity_pitch_screen_vertical_buttons, null, false, component);
    }

    public static ActivityPitchScreenVerticalButtonsBinding bind(@NonNull View view) {
        // Uses the default component; the view passed in must come from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPitchScreenVerticalButtonsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of activity_pitch_screen_vertical_buttons.
        return (ActivityPitchScreenVerticalButtonsBinding)bind(component, view, R.layout.activity_pitch_screen_vertical_buttons);
    }
}
