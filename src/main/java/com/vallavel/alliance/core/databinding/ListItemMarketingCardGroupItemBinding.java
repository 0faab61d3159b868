/*
 * Connects the list_item_marketing_card_group_item layout to code. It has two bindable variables,
 * a MarketingCard item and its MarketingCardGroup, and exposes no views with ids. The static
 * inflate and bind methods pass this layout's resource id to the data binding runtime. The
 * overloads without a component read the default component and call the deprecated forms. A caller
 * sets the item and the group with separate abstract setters.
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
import com.vallavel.alliance.data.models.content.MarketingCard;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;

/**
 * Base binding for the list_item_marketing_card_group_item layout. It exposes the bound card and its group.
 */
public abstract class ListItemMarketingCardGroupItemBinding extends ViewDataBinding {

    @Bindable
    protected MarketingCard mItem;

    @Bindable
    protected MarketingCardGroup mGroup;

    /**
     * Only the root and the local field count reach ViewDataBinding, because no view fields are
     * exposed.
     */
    protected ListItemMarketingCardGroupItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable MarketingCard item);

    @Nullable
    public MarketingCard getItem() {
        return mItem;
    }

    /**
     * Separate from setItem, so a caller sets the group with its own call.
     */
    public abstract void setGroup(@Nullable MarketingCardGroup group);

    /**
     * Reads the field directly, giving whatever the subclass last stored there.
     */
    @Nullable
    public MarketingCardGroup getGroup() {
        return mGroup;
    }

    @NonNull
    public static ListItemMarketingCardGroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes DataBindingUtil's default component, null unless one was set, to the
        // four-argument overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMarketingCardGroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root is added to parent during inflation. With false it
        // only takes parent's layout params.
        return ViewDataBinding.<ListItemMarketingCardGroupItemBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_item, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemMarketingCardGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMarketingCardGroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent, so the root stays detached and without parent layout params until the caller
        // adds it.
        return ViewDataBinding.<ListItemMarketingCardGroupItemBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_item, null, false, component);
    }

    public static ListItemMarketingCardGroupItemBinding bind(@NonNull View view) {
        // Uses the same default component lookup as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemMarketingCardGroupItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_marketing_card_group_item.
        return (ListItemMarketingCardGroupItemBinding)bind(component, view, R.layout.list_item_marketing_card_group_item);
    }
}
