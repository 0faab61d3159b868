/*
 * Connects the list_item_marketing_card_group layout to code. The binding exposes a RecyclerView
 * for the group's cards and a MarketingCardGroup item. Each static inflate and bind method passes
 * this layout's resource id to the data binding runtime. The overloads without a component read
 * the default component and delegate to the deprecated forms. A caller inflates or binds, then
 * sets the item and fills the RecyclerView.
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

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;

/**
 * Base binding for the list_item_marketing_card_group layout. It exposes its views with ids and the bound item.
 */
public abstract class ListItemMarketingCardGroupBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor from the view the subclass passes. It holds the same
     * RecyclerView for the life of the binding.
     */
    @NonNull
    public final RecyclerView marketingCardGroupCards;

    @Bindable
    protected MarketingCardGroup mItem;

    /**
     * The RecyclerView comes after the local field count, which goes unchanged to ViewDataBinding.
     */
    protected ListItemMarketingCardGroupBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        RecyclerView marketingCardGroupCards) {
        super(_bindingComponent, _root, _localFieldCount);
        this.marketingCardGroupCards = marketingCardGroupCards;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable MarketingCardGroup item);

    /**
     * Reads the field directly, so it gives the last stored group, not what is on screen.
     */
    @Nullable
    public MarketingCardGroup getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil's default component is null unless one was set, and it is passed along
        // as it is.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root joins parent during inflation. Otherwise it only takes
        // parent's layout params.
        return ViewDataBinding.<ListItemMarketingCardGroupBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent, so the root gets no parent layout params until it is added.
        return ViewDataBinding.<ListItemMarketingCardGroupBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group, null, false, component);
    }

    public static ListItemMarketingCardGroupBinding bind(@NonNull View view) {
        // Uses the same default component lookup as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemMarketingCardGroupBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_marketing_card_group.
        return (ListItemMarketingCardGroupBinding)bind(component, view, R.layout.list_item_marketing_card_group);
    }
}
