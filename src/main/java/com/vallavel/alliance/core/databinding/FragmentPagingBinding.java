/*
 * Gives a typed handle to the fragment_paging layout, exposing its AllianceViewPager and TabLayout
 * and holding two nullable Boolean values, isLoading and isEmpty, for the layout's expressions.
 * The setters are abstract, so a generated subclass stores each value and rebinds, while the
 * getters read the protected fields. Every inflate and bind overload reaches a ViewDataBinding
 * helper keyed by R.layout.fragment_paging. When no component is given, DataBindingUtil's default
 * component is filled in.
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

import com.google.android.material.tabs.TabLayout;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager;

/**
 * Base binding for the fragment_paging layout. It exposes its views with ids and the bound isLoading, isEmpty.
 */
public abstract class FragmentPagingBinding extends ViewDataBinding {

    /**
     * Handed in by the subclass and final, so it always points at the same AllianceViewPager.
     */
    @NonNull
    public final AllianceViewPager pagerWithTabs;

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
     * The two view parameters have different types, so passing them in the wrong order does not
     * compile.
     */
    protected FragmentPagingBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        AllianceViewPager pagerWithTabs,
        TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerWithTabs = pagerWithTabs;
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
    public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root joins parent; with false, parent only lends layout
        // params.
        return ViewDataBinding.<FragmentPagingBinding>inflateInternal(inflater, R.layout.fragment_paging, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent leaves the root detached and without container layout params.
        return ViewDataBinding.<FragmentPagingBinding>inflateInternal(inflater, R.layout.fragment_paging, null, false, component);
    }

    public static FragmentPagingBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPagingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of fragment_paging.
        return (FragmentPagingBinding)bind(component, view, R.layout.fragment_paging);
    }
}
