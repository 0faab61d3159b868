/*
 * Gives a typed handle to the grid_item_cheerleader layout, holding one Person for the layout's
 * expressions. It exposes no view fields, so code reaches the tile's views only through those
 * expressions or the root. The abstract setter leaves storing and rebinding to a generated
 * subclass, while getItem reads the protected field. Every inflate and bind overload reaches a
 * ViewDataBinding helper keyed by R.layout.grid_item_cheerleader, with DataBindingUtil's default
 * component filled in when none is given.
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
import com.vallavel.alliance.data.models.content.Person;

/**
 * Base binding for the grid_item_cheerleader layout: a cheerleader tile: photo with the full name over it.
 */
public abstract class GridItemCheerleaderBinding extends ViewDataBinding {

    /**
     * Null until setItem runs. A binding reused for another cell keeps its old Person until
     * setItem is called again.
     */
    @Bindable
    protected Person mItem;

    protected GridItemCheerleaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        // No views are passed here because the layout has no views with ids for this class to
        // hold.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable Person item);

    @Nullable
    public Person getItem() {
        // Returns the same Person reference given to setItem, or null if none was given.
        return mItem;
    }

    @NonNull
    public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, parent only lends layout params; with true, the tile is added
        // to it.
        return ViewDataBinding.<GridItemCheerleaderBinding>inflateInternal(inflater, R.layout.grid_item_cheerleader, parent, attachToParent, component);
    }

    @NonNull
    public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent leaves the tile without container layout params until the caller adds it.
        return ViewDataBinding.<GridItemCheerleaderBinding>inflateInternal(inflater, R.layout.grid_item_cheerleader, null, false, component);
    }

    public static GridItemCheerleaderBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GridItemCheerleaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of grid_item_cheerleader.
        return (GridItemCheerleaderBinding)bind(component, view, R.layout.grid_item_cheerleader);
    }
}
