/*
 * Types the views of the actionbar layout (the toolbar, its left menu item container, the logo and
 * the title) and the ActionbarViewModel variable the layout binds. Every static inflate overload
 * ends in inflateInternal with R.layout.actionbar, differing only in parent, attach flag and
 * binding component, while bind wraps a view already inflated from that layout. Subclasses supply
 * setViewModel and the rebinding; getViewModel only reads the stored field.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallavel.alliance.components.actionbar.ActionbarViewModel;
import com.vallavel.alliance.core.R;

/**
 * Base binding for the actionbar layout. It exposes its views with ids and the bound viewModel.
 */
public abstract class ActionbarBinding extends ViewDataBinding {

    /**
     * Final and non-null: the constructor assigns each view once from the mapped layout, so these
     * references stay fixed for the life of the binding.
     */
    @NonNull
    public final Toolbar mainToolbar;

    @NonNull
    public final LinearLayout toolbarLeftMenuItems;

    @NonNull
    public final SimpleDraweeView toolbarLogo;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Backing field of the layout's viewModel variable, matching BR.viewModel (11); it stays null
     * until setViewModel is given a value.
     */
    @Bindable
    protected ActionbarViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it;
     * the four view arguments must already be the layout's own views.
     */
    protected ActionbarBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        Toolbar mainToolbar,
        LinearLayout toolbarLeftMenuItems,
        SimpleDraweeView toolbarLogo,
        TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainToolbar = mainToolbar;
        this.toolbarLeftMenuItems = toolbarLeftMenuItems;
        this.toolbarLogo = toolbarLogo;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ActionbarViewModel viewModel);

    @Nullable
    public ActionbarViewModel getViewModel() {
        // Null before the first setViewModel call or after null is passed to it.
        return mViewModel;
    }

    @NonNull
    public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the component DataBindingUtil holds by default, which is null if none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root is added to parent; with false, parent only supplies
        // the root's layout params.
        return ViewDataBinding.<ActionbarBinding>inflateInternal(inflater, R.layout.actionbar, parent, attachToParent, component);
    }

    @NonNull
    public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and false, the root stays detached and gets no parent layout params.
        return ViewDataBinding.<ActionbarBinding>inflateInternal(inflater, R.layout.actionbar, null, false, component);
    }

    public static ActionbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionbarBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of actionbar.
        return (ActionbarBinding)bind(component, view, R.layout.actionbar);
    }
}
