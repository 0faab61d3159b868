/*
 * Sets up the abstract base binding for list_item_debug_header_row. It exposes the LinearLayout
 * container as a public final field and one bindable DebugHeader item. A subclass takes the
 * container from its mapped views and passes it to the constructor. The item is read through
 * getItem and written through the abstract setItem. The inflate and bind overloads create or
 * attach to the layout, with the short forms filling in DataBindingUtil's default component.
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
import com.vallavel.alliance.sys.debug.base.data.DebugHeader;

/**
 * Base binding for the list_item_debug_header_row layout. It exposes its view with ids and the bound item.
 */
public abstract class ListItemDebugHeaderRowBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor; the Impl in this package installs its click listener on
     * it.
     */
    @NonNull
    public final LinearLayout debugSdkContainer;

    @Bindable
    protected DebugHeader mItem;

    /**
     * debugSdkContainer is the view a subclass took from its bindings array.
     */
    protected ListItemDebugHeaderRowBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        LinearLayout debugSdkContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.debugSdkContainer = debugSdkContainer;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable DebugHeader item);

    @Nullable
    public DebugHeader getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemDebugHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Default-component form; attachToParent chooses between adding the root to parent and
        // merely using its layout params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ListItemDebugHeaderRowBinding>inflateInternal(inflater, R.layout.list_item_debug_header_row, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemDebugHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemDebugHeaderRowBinding>inflateInternal(inflater, R.layout.list_item_debug_header_row, null, false, component);
    }

    public static ListItemDebugHeaderRowBinding bind(@NonNull View view) {
        // Default-component form for a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDebugHeaderRowBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_debug_header_row.
        return (ListItemDebugHeaderRowBinding)bind(component, view, R.layout.list_item_debug_header_row);
    }
}
