/*
 * Declares the typed binding for list_item_schedule_game_league. It carries the same two bound
 * values as the team schedule row, a Game item and a Component, but points at its own layout id.
 * Subclasses implement the setters, keeping the values in mItem and mComponent and scheduling a
 * rebind, and the getters return those fields. Overloads lacking a component argument fetch
 * DataBindingUtil's default component, which is null unless one was set. They forward to the
 * overloads that call ViewDataBinding with the layout id.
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
 * Base binding for the list_item_schedule_game_league layout: a league scores game: the two teams, the status and the date.
 */
public abstract class ListItemScheduleGameLeagueBinding extends ViewDataBinding {

    /**
     * Null until setItem runs; getItem returns it as stored.
     */
    @Bindable
    protected Game mItem;

    /**
     * The configuration Component, not the DataBindingComponent passed as an Object to inflate and
     * bind.
     */
    @Bindable
    protected Component mComponent;

    /**
     * _localFieldCount sizes the per-field listener slots the base class keeps for observed
     * fields.
     */
    protected ListItemScheduleGameLeagueBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable Game item);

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
    public static ListItemScheduleGameLeagueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScheduleGameLeagueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout inflates under parent and is attached only when attachToParent is true.
        return ViewDataBinding.<ListItemScheduleGameLeagueBinding>inflateInternal(inflater, R.layout.list_item_schedule_game_league, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemScheduleGameLeagueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemScheduleGameLeagueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemScheduleGameLeagueBinding>inflateInternal(inflater, R.layout.list_item_schedule_game_league, null, false, component);
    }

    public static ListItemScheduleGameLeagueBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemScheduleGameLeagueBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_schedule_game_league.
        return (ListItemScheduleGameLeagueBinding)bind(component, view, R.layout.list_item_schedule_game_league);
    }
}
