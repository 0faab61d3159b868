/*
 * Types the activity_video_detail layout, which exposes no views with ids but binds one variable,
 * a VideoDetails named details. Subclasses implement setDetails, while getDetails only returns the
 * stored field. The inflate and bind overloads resolve R.layout.activity_video_detail through
 * ViewDataBinding's helpers, differing only in parent, attach flag and binding component.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.videoplayer.controllers.VideoDetails;
import com.vallavel.alliance.core.R;

/**
 * Base binding for the activity_video_detail layout. It exposes its root view and the bound details.
 */
public abstract class ActivityVideoDetailBinding extends ViewDataBinding {

    /**
     * Backing field of the layout's details variable, matching BR.details (4); it stays null until
     * setDetails is given a value.
     */
    @Bindable
    protected VideoDetails mDetails;

    /**
     * Only _localFieldCount reaches the base class, as the layout has no views with ids to hand
     * over.
     */
    protected ActivityVideoDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setDetails(@Nullable VideoDetails details);

    @Nullable
    public VideoDetails getDetails() {
        // Returns the field as stored, so a value already passed to setDetails shows here even
        // before its rebind has run.
        return mDetails;
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the component DataBindingUtil holds by default, which is null if none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root is added to parent; with false, parent only supplies
        // its layout params.
        return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and false, the root stays detached and gets no parent layout params.
        return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
    }

    public static ActivityVideoDetailBinding bind(@NonNull View view) {
        // Uses the default component; the view passed in must come from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of activity_video_detail.
        return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
    }
}
