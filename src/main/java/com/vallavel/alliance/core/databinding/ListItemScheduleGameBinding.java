/*
 * Declares the typed binding for the list_item_schedule_game layout, holding the two values it
 * binds: a Game item and a Component. Callers set both through the abstract setters; the subclass
 * stores them in mItem and mComponent and schedules a rebind, and the getters read those fields
 * back. The inflate and bind overloads without a component argument use DataBindingUtil's default
 * component. They forward to the overloads that pass the layout id to ViewDataBinding.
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
import com.vallavel.alliance.data.models.configuration.Component;
import com.vallavel.alliance.data.models.content.Game;

/**
 * Base binding for the list_item_schedule_game layout: a team schedule game: the two teams, the score or time, the secondary label and the spoken description.
 */
public abstract class ListItemScheduleGameBinding extends ViewDataBinding {

    @Bindable
    protected Game mItem;

    /**
     * This Component is the configuration model, unrelated to the Object component argument of
     * inflate and bind, which is a DataBindingComponent.
     */
    @Bindable
    protected Component mComponent;

    protected ListItemScheduleGameBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable Game item);

    /**
     * Returns the stored value only; the views reflect it after the scheduled rebind runs.
     */
    @Nullable
    public Game getItem() {
        return mItem;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setComponent(@Nullable Component component);

    @Nullable
    public Component getComponent() {
        return mComponent;
    }

    @NonNull
    public static ListItemScheduleGameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScheduleGameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ListItemScheduleGameBinding>inflateInternal(inflater, R.layout.list_item_schedule_game, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemScheduleGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScheduleGameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attaching, so the root gets no parent layout params.
        return ViewDataBinding.<ListItemScheduleGameBinding>inflateInternal(inflater, R.layout.list_item_schedule_game, null, false, component);
    }

    public static ListItemScheduleGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemScheduleGameBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_schedule_game.
        return (ListItemScheduleGameBinding)bind(component, view, R.layout.list_item_schedule_game);
    }
}
