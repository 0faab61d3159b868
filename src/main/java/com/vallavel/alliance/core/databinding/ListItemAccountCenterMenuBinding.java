/*
 * Supplies the typed base binding for list_item_account_center_menu, whose single bindable
 * variable is a MenuTreeItem. Four inflate overloads create the layout and two bind overloads
 * attach to an existing view. The overloads without a component argument pass DataBindingUtil's
 * default component to the matching longer overload. The item is exposed by getItem and assigned
 * through the abstract setItem.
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

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.MenuTreeItem;

/**
 * Base binding for the list_item_account_center_menu layout: a mini-menu button: its icon (badged when it has a count) and label.
 */
public abstract class ListItemAccountCenterMenuBinding extends ViewDataBinding {

    /**
     * Protected so a subclass can assign it; starts null.
     */
    @Bindable
    protected MenuTreeItem mItem;

    /**
     * _bindingComponent is passed straight to ViewDataBinding, which uses it to supply binding
     * adapter instances.
     */
    protected ListItemAccountCenterMenuBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable MenuTreeItem item);

    @Nullable
    public MenuTreeItem getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // attachToParent true adds the new root to parent; false only borrows parent's layout
        // params.
        return ViewDataBinding.<ListItemAccountCenterMenuBinding>inflateInternal(inflater, R.layout.list_item_account_center_menu, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the parent-less inflate, with the binding component chosen by the caller.
        return ViewDataBinding.<ListItemAccountCenterMenuBinding>inflateInternal(inflater, R.layout.list_item_account_center_menu, null, false, component);
    }

    public static ListItemAccountCenterMenuBinding bind(@NonNull View view) {
        // Default-component shortcut for attaching to an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemAccountCenterMenuBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_account_center_menu.
        return (ListItemAccountCenterMenuBinding)bind(component, view, R.layout.list_item_account_center_menu);
    }
}
