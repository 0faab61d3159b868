/*
 * Connects the list_item_debug_kv_pair layout to code. Each static inflate and bind method reaches
 * the data binding runtime with this layout's resource id. The overloads without a component fetch
 * the default component and then call the deprecated overloads. The binding returned holds the
 * container view and a DebugInfoKVPair item.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair;

/**
 * Base binding for the list_item_debug_kv_pair layout. It exposes its view with ids and the bound item.
 */
public abstract class ListItemDebugKvPairBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view passed in by the subclass, and final, so it names
     * the same view for the binding's whole life.
     */
    @NonNull
    public final LinearLayout debugSdkContainer;

    @Bindable
    protected DebugInfoKVPair mItem;

    /**
     * The local field count goes unchanged to ViewDataBinding, which sizes its tracking of
     * observable fields from it.
     */
    protected ListItemDebugKvPairBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        LinearLayout debugSdkContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.debugSdkContainer = debugSdkContainer;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable DebugInfoKVPair item);

    @Nullable
    public DebugInfoKVPair getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemDebugKvPairBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component held by DataBindingUtil, which is null unless one was set
        // there.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugKvPairBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflation with the layout id gives the binding for that layout. The cast target is fixed
        // by the generic argument.
        return ViewDataBinding.<ListItemDebugKvPairBinding>inflateInternal(inflater, R.layout.list_item_debug_kv_pair, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemDebugKvPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugKvPairBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attach set to false gives a detached root that gets no layout params
        // from a parent; the caller must add it to a hierarchy.
        return ViewDataBinding.<ListItemDebugKvPairBinding>inflateInternal(inflater, R.layout.list_item_debug_kv_pair, null, false, component);
    }

    public static ListItemDebugKvPairBinding bind(@NonNull View view) {
        // Same default component lookup as the inflate overloads, so inflated views and bound
        // views use one component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDebugKvPairBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_debug_kv_pair.
        return (ListItemDebugKvPairBinding)bind(component, view, R.layout.list_item_debug_kv_pair);
    }
}
