/*
 * Gives a typed handle to the fragment_empty_pager layout, exposing its ViewPager and holding two
 * nullable Boolean values, isLoading and isEmpty, for the layout's expressions. The setters are
 * abstract, so a generated subclass does the storing and rebinding, while the getters here just
 * read the protected fields. Every inflate and bind overload reaches a ViewDataBinding helper
 * keyed by R.layout.fragment_empty_pager. When no component is given, DataBindingUtil's default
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
import androidx.viewpager.widget.ViewPager;

import com.vallavel.alliance.core.R;

/**
 * Base binding for the fragment_empty_pager layout. It exposes its view with ids and the bound isLoading, isEmpty.
 */
public abstract class FragmentEmptyPagerBinding extends ViewDataBinding {

    /**
     * Handed in by the subclass when it builds the binding; it is final, so it always points at
     * the same ViewPager.
     */
    @NonNull
    public final ViewPager pager;

    @Bindable
    protected Boolean mIsLoading;

    /**
     * Like mIsLoading, it stays null until its setter is called.
     */
    @Bindable
    protected Boolean mIsEmpty;

    protected FragmentEmptyPagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored before any setter can run, so the pager is available as soon as construction
        // ends.
        this.pager = pager;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);

    @Nullable
    public Boolean getIsLoading() {
        // Returns the last value given to setIsLoading, or null if none was given.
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
    public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, parent only lends layout params; with true, the root is also
        // added to it.
        return ViewDataBinding.<FragmentEmptyPagerBinding>inflateInternal(inflater, R.layout.fragment_empty_pager, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentEmptyPagerBinding>inflateInternal(inflater, R.layout.fragment_empty_pager, null, false, component);
    }

    public static FragmentEmptyPagerBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEmptyPagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of fragment_empty_pager.
        return (FragmentEmptyPagerBinding)bind(component, view, R.layout.fragment_empty_pager);
    }
}
