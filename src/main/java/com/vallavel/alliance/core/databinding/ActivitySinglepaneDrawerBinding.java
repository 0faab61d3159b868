/*
 * Holds typed references to the views and included bindings of the drawer activity layout, filled
 * in once by a subclass through the protected constructor. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.activity_singlepane_drawer. The overloads without a component
 * argument pass DataBindingUtil's default component to the matching overload that takes one.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallavel.alliance.core.R;

/**
 * Base binding for the activity_singlepane_drawer layout. It exposes its views with ids.
 */
public abstract class ActivitySinglepaneDrawerBinding extends ViewDataBinding {

    /**
     * Root-level drawer that the activity can open or close.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * Bottom navigation bar view from the layout.
     */
    @NonNull
    public final BottomNavigationView mainBottomNav;

    /**
     * A binding, not a view, because the toolbar comes from an include; its own views are reached
     * through it.
     */
    @NonNull
    public final ActionbarBinding mainToolbar;

    /**
     * Also a binding from an include, so the navigation component's views are reached through it.
     */
    @NonNull
    public final VwNavigationComponentBinding navigationComponent;

    /**
     * Container view taken from the layout by its id.
     */
    @NonNull
    public final FrameLayout rootContainer;

    /**
     * _localFieldCount is passed through as the number of observed fields the subclass tracks.
     */
    protected ActivitySinglepaneDrawerBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        DrawerLayout drawerLayout,
        BottomNavigationView mainBottomNav,
        ActionbarBinding mainToolbar,
        VwNavigationComponentBinding navigationComponent,
        FrameLayout rootContainer) {
        // ViewDataBinding needs the component, root and observed-field count before the fields are
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final and set only here, so they never change after construction.
        this.drawerLayout = drawerLayout;
        this.mainBottomNav = mainBottomNav;
        this.mainToolbar = mainToolbar;
        this.navigationComponent = navigationComponent;
        this.rootContainer = rootContainer;
    }

    @NonNull
    public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, the parent only supplies layout params.
        return ViewDataBinding.<ActivitySinglepaneDrawerBinding>inflateInternal(inflater, R.layout.activity_singlepane_drawer, parent, attachToParent, component);
    }

    /**
     * A null parent and no attachment mean the root gets no parent layout params.
     */
    @NonNull
    public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root gets no parent layout params.
        return ViewDataBinding.<ActivitySinglepaneDrawerBinding>inflateInternal(inflater, R.layout.activity_singlepane_drawer, null, false, component);
    }

    /**
     * Uses the default component; the view must already be the root of this layout.
     */
    public static ActivitySinglepaneDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySinglepaneDrawerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of activity_singlepane_drawer.
        return (ActivitySinglepaneDrawerBinding)bind(component, view, R.layout.activity_singlepane_drawer);
    }
}
