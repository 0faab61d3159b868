/*
 * Provides the typed base binding for the list_item_ad layout. The layout declares no bindable
 * variables, so only creating and attaching are offered. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, with or without a parent, and the bind overloads wrap a
 * view already inflated from it. Overloads without a component argument use DataBindingUtil's
 * default component.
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
 * Base binding for the list_item_ad layout. It exposes its root view.
 */
public abstract class ListItemAdBinding extends ViewDataBinding {

    /**
     * With no variables or view fields, the constructor only hands its arguments to
     * ViewDataBinding.
     */
    protected ListItemAdBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the root is added to parent or only gets its layout
        // params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attach set to false yields a detached root.
        return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, null, false, component);
    }

    public static ListItemAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemAdBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_ad.
        return (ListItemAdBinding)bind(component, view, R.layout.list_item_ad);
    }
}
