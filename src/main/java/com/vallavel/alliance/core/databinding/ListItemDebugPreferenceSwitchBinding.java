/*
 * Typed base for the debug preference-switch list row: it exposes the row's RelativeLayout
 * container and the bindable DebugInfoSwitch item. The static inflate and bind methods tie this
 * type to R.layout.list_item_debug_preference_switch, while subclasses supply setItem and keep the
 * views up to date.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitch;

public abstract class ListItemDebugPreferenceSwitchBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout debugSdkContainer;

    /**
     * Subclasses write this in setItem; getItem returns it as it is, so it is null until an item
     * is set.
     */
    @Bindable
    protected DebugInfoSwitch mItem;

    /**
     * The local field count tells the base class how many observable fields the subclass will
     * register.
     */
    protected ListItemDebugPreferenceSwitchBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout debugSdkContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.debugSdkContainer = debugSdkContainer;
    }

    public abstract void setItem(@Nullable DebugInfoSwitch item);

    @Nullable
    public DebugInfoSwitch getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemDebugPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default binding component, so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates this fixed layout id and returns its binding cast to this type;
        // attachToParent decides whether the row is added to parent.
        return ViewDataBinding.<ListItemDebugPreferenceSwitchBinding>inflateInternal(inflater, R.layout.list_item_debug_preference_switch, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemDebugPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing no parent and false means the row is inflated detached, without parent layout
        // params.
        return ViewDataBinding.<ListItemDebugPreferenceSwitchBinding>inflateInternal(inflater, R.layout.list_item_debug_preference_switch, null, false, component);
    }

    public static ListItemDebugPreferenceSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDebugPreferenceSwitchBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds an already-inflated view of this layout and casts the result to this type.
        return (ListItemDebugPreferenceSwitchBinding)bind(component, view, R.layout.list_item_debug_preference_switch);
    }
}
