/*
 * Builds the abstract base binding for list_item_debug_kv_map_item. It exposes its LinearLayout
 * container as a public final field and one bindable DebugInfoListView item. The subclass passes
 * the container into the constructor and implements setItem, and getItem returns the stored field.
 * Static inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind
 * overloads attach to an existing view. Each short form passes DataBindingUtil's default component
 * on.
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
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView;

/**
 * Base binding for the list_item_debug_kv_map_item layout. It exposes its view with ids and the bound item.
 */
public abstract class ListItemDebugKvMapItemBinding extends ViewDataBinding {

    /**
     * Fixed at construction; the Impl in this package sets its start padding and click listener
     * through it.
     */
    @NonNull
    public final LinearLayout debugSdkContainer;

    /**
     * Null until setItem stores an item.
     */
    @Bindable
    protected DebugInfoListView mItem;

    protected ListItemDebugKvMapItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        LinearLayout debugSdkContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.debugSdkContainer = debugSdkContainer;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable DebugInfoListView item);

    @Nullable
    public DebugInfoListView getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemDebugKvMapItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugKvMapItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Uses this layout's id, so the binding built for the root is a
        // ListItemDebugKvMapItemBinding.
        return ViewDataBinding.<ListItemDebugKvMapItemBinding>inflateInternal(inflater, R.layout.list_item_debug_kv_map_item, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemDebugKvMapItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugKvMapItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach: the caller adds the returned root itself.
        return ViewDataBinding.<ListItemDebugKvMapItemBinding>inflateInternal(inflater, R.layout.list_item_debug_kv_map_item, null, false, component);
    }

    public static ListItemDebugKvMapItemBinding bind(@NonNull View view) {
        // Default-component shortcut for an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDebugKvMapItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_debug_kv_map_item.
        return (ListItemDebugKvMapItemBinding)bind(component, view, R.layout.list_item_debug_kv_map_item);
    }
}
