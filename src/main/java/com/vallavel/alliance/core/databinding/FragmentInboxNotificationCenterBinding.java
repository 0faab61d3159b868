/*
 * Gives a typed handle to the fragment_inbox_notification_center layout. It exposes the
 * RecyclerView and holds four values for the layout's expressions: three nullable Booleans and an
 * InboxViewModel. Setters are abstract and left to a generated subclass, while getters read the
 * protected fields directly. As a result, a getter reports the last value set even before the
 * views are rebound. Every inflate and bind overload reaches a ViewDataBinding helper keyed by
 * R.layout.fragment_inbox_notification_center, with DataBindingUtil's default component filled in
 * when none is given.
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

import com.vallavel.alliance.components.inbox.InboxViewModel;
import com.vallavel.alliance.core.R;

/**
 * Base binding for the fragment_inbox_notification_center layout. It exposes its view with ids and the bound isLoading, isEmpty, showHeader, vm.
 */
public abstract class FragmentInboxNotificationCenterBinding extends ViewDataBinding {

    /**
     * Set once by the subclass; code that fills or scrolls the list reaches the RecyclerView
     * through this field.
     */
    @NonNull
    public final RecyclerView notificationCenter;

    @Bindable
    protected Boolean mIsLoading;

    @Bindable
    protected Boolean mIsEmpty;

    /**
     * A boxed Boolean has three states: true, false and null. It is null until setShowHeader runs.
     */
    @Bindable
    protected Boolean mShowHeader;

    /**
     * Holds null until setVm is called; the subclass decides how the layout reads from it.
     */
    @Bindable
    protected InboxViewModel mVm;

    protected FragmentInboxNotificationCenterBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        RecyclerView notificationCenter) {
        // The subclass chooses the observed-field count; this class only forwards it.
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationCenter = notificationCenter;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);

    @Nullable
    public Boolean getIsLoading() {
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

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setShowHeader(@Nullable Boolean showHeader);

    @Nullable
    public Boolean getShowHeader() {
        return mShowHeader;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setVm(@Nullable InboxViewModel vm);

    @Nullable
    public InboxViewModel getVm() {
        // Returns the same reference given to setVm, not a copy.
        return mVm;
    }

    @NonNull
    public static FragmentInboxNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInboxNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout id ties the binding to this layout's root; with attachToParent true the root
        // is added to parent.
        return ViewDataBinding.<FragmentInboxNotificationCenterBinding>inflateInternal(inflater, R.layout.fragment_inbox_notification_center, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentInboxNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInboxNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent means no layout params from a container, so the caller attaches the returned
        // root.
        return ViewDataBinding.<FragmentInboxNotificationCenterBinding>inflateInternal(inflater, R.layout.fragment_inbox_notification_center, null, false, component);
    }

    public static FragmentInboxNotificationCenterBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInboxNotificationCenterBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of fragment_inbox_notification_center.
        return (FragmentInboxNotificationCenterBinding)bind(component, view, R.layout.fragment_inbox_notification_center);
    }
}
