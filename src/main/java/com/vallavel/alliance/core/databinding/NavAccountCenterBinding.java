/*
 * Declares the typed binding for the nav_account_center layout, exposing its menu view and an
 * AccountCenterViewModel held in mVm. VwNavigationComponentBindingImpl includes this layout as its
 * navigation header. It registers the header as a contained binding, forwards invalidateAll,
 * pending-binding checks and the lifecycle owner to it, and runs its bindings at the end of its
 * own executeBindings. The overloads without a component use DataBindingUtil's default component
 * and forward to those passing the layout id to ViewDataBinding.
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

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.MiniMenuRecycler;

/**
 * Base binding for the nav_account_center layout. It exposes its view with ids and the bound vm.
 */
public abstract class NavAccountCenterBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view with that id; it is final, so rebinding never
     * swaps it.
     */
    @NonNull
    public final MiniMenuRecycler accountCenterMenu;

    /**
     * Null until setVm runs; getVm returns it as stored.
     */
    @Bindable
    protected AccountCenterViewModel mVm;

    /**
     * The subclass passes the view mapped for accountCenterMenu, and the base class stores it
     * without checks.
     */
    protected NavAccountCenterBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        MiniMenuRecycler accountCenterMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCenterMenu = accountCenterMenu;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setVm(@Nullable AccountCenterViewModel vm);

    @Nullable
    public AccountCenterViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static NavAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<NavAccountCenterBinding>inflateInternal(inflater, R.layout.nav_account_center, parent, attachToParent, component);
    }

    @NonNull
    public static NavAccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root carries no parent layout params until it is added.
        return ViewDataBinding.<NavAccountCenterBinding>inflateInternal(inflater, R.layout.nav_account_center, null, false, component);
    }

    public static NavAccountCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavAccountCenterBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of nav_account_center.
        return (NavAccountCenterBinding)bind(component, view, R.layout.nav_account_center);
    }
}
