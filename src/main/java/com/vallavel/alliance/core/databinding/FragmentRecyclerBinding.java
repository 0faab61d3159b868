/*
 * Gives a typed handle to the fragment_recycler layout, exposing its RecyclerView,
 * SwipeRefreshLayout and TabLayout and holding two nullable Boolean values, isLoading and isEmpty,
 * for the layout's expressions. The setters are abstract, so a generated subclass stores each
 * value and rebinds, while the getters read the protected fields. Every inflate and bind overload
 * reaches a ViewDataBinding helper keyed by R.layout.fragment_recycler. When no component is
 * given, DataBindingUtil's default component is filled in.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.vallavel.alliance.core.R;

/**
 * Base binding for the fragment_recycler layout. It exposes its views with ids and the bound isLoading, isEmpty.
 */
public abstract class FragmentRecyclerBinding extends ViewDataBinding {

    /**
     * Final and set by the subclass; callers attach adapters and layout managers through it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Exposed so callers can reach the refresh container directly, apart from any binding
     * expression.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TabLayout tabs;

    /**
     * Null until setIsLoading runs, so callers of getIsLoading must handle null.
     */
    @Bindable
    protected Boolean mIsLoading;

    @Bindable
    protected Boolean mIsEmpty;

    /**
     * The three views arrive in the order recyclerView, swipeRefreshLayout, tabs. Their types
     * differ, so a swapped order fails to compile.
     */
    protected FragmentRecyclerBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        RecyclerView recyclerView,
        SwipeRefreshLayout swipeRefreshLayout,
        TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabs = tabs;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);

    @Nullable
    public Boolean getIsLoading() {
        // Returns the last value given to setIsLoading, or null.
        return mIsLoading;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setIsEmpty(@Nullable Boolean isEmpty);

    @Nullable
    public Boolean getIsEmpty() {
        return mIsEmpty;
    }

    @NonNull
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, parent only lends layout params; with true, the root is added
        // to it.
        return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, R.layout.fragment_recycler, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent leaves the root detached, so the caller must add it.
        return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, R.layout.fragment_recycler, null, false, component);
    }

    public static FragmentRecyclerBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecyclerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of fragment_recycler.
        return (FragmentRecyclerBinding)bind(component, view, R.layout.fragment_recycler);
    }
}
