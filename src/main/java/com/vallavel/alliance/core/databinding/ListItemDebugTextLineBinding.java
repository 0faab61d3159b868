/*
 * Typed base for the debug text-line list row: it exposes the row's RelativeLayout container and
 * the bindable DebugInfoText item. The static inflate and bind methods tie this type to
 * R.layout.list_item_debug_text_line, while subclasses supply setItem and keep the views up to
 * date.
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
import com.vallavel.alliance.sys.debug.base.data.DebugInfoText;

public abstract class ListItemDebugTextLineBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout debugSdkContainer;

    /**
     * Subclasses set this in setItem; getItem returns it as it is, so it stays null until an item
     * is set.
     */
    @Bindable
    protected DebugInfoText mItem;

    /**
     * The local field count tells the base class how many observable fields a subclass will track.
     */
    protected ListItemDebugTextLineBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout debugSdkContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.debugSdkContainer = debugSdkContainer;
    }

    public abstract void setItem(@Nullable DebugInfoText item);

    @Nullable
    public DebugInfoText getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemDebugTextLineBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugTextLineBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates this fixed layout id and returns its binding cast to this type; attachToParent
        // decides whether the row is added to parent.
        return ViewDataBinding.<ListItemDebugTextLineBinding>inflateInternal(inflater, R.layout.list_item_debug_text_line, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemDebugTextLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemDebugTextLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and false, the row is inflated detached and gets no parent layout params.
        return ViewDataBinding.<ListItemDebugTextLineBinding>inflateInternal(inflater, R.layout.list_item_debug_text_line, null, false, component);
    }

    public static ListItemDebugTextLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDebugTextLineBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds an already-inflated view of this layout and casts the result to this type.
        return (ListItemDebugTextLineBinding)bind(component, view, R.layout.list_item_debug_text_line);
    }
}
