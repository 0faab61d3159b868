/*
 * Gives typed access to the list_item_marketing_card layout: five views with ids held as final
 * fields, a bindable MarketingCardGroup item, and factory methods that inflate or bind the layout.
 * A subclass passes the views into the constructor and implements setItem. The overloads that take
 * no component forward to the deprecated ones with DataBindingUtil's default component, and those
 * call ViewDataBinding.inflateInternal or bind with R.layout.list_item_marketing_card.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;

/**
 * Base binding for the list_item_marketing_card layout. It exposes its views with ids and the bound item.
 */
public abstract class ListItemMarketingCardBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView listItemArticleImage;

    @NonNull
    public final CardView listItemMarketingCardCardview;

    /**
     * This and listItemArticleImage share the type SimpleDraweeView, so a swapped constructor
     * argument would still compile; match each to its layout id.
     */
    @NonNull
    public final SimpleDraweeView listItemMarketingCardImageHeader;

    @NonNull
    public final TextView marketingGroupHeaderBottom;

    @NonNull
    public final TextView marketingGroupHeaderTop;

    @Bindable
    protected MarketingCardGroup mItem;

    /**
     * _localFieldCount is passed through as the number of observed fields the subclass tracks.
     */
    protected ListItemMarketingCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        SimpleDraweeView listItemArticleImage,
        CardView listItemMarketingCardCardview,
        SimpleDraweeView listItemMarketingCardImageHeader,
        TextView marketingGroupHeaderBottom,
        TextView marketingGroupHeaderTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleImage = listItemArticleImage;
        this.listItemMarketingCardCardview = listItemMarketingCardCardview;
        this.listItemMarketingCardImageHeader = listItemMarketingCardImageHeader;
        this.marketingGroupHeaderBottom = marketingGroupHeaderBottom;
        this.marketingGroupHeaderTop = marketingGroupHeaderTop;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable MarketingCardGroup item);

    /**
     * Returns null before any setItem call or after setItem(null).
     */
    @Nullable
    public MarketingCardGroup getItem() {
        return mItem;
    }

    /**
     * For example, inflate(inflater, recyclerView, false) in an adapter gives the row the
     * RecyclerView's layout params without adding it, since the RecyclerView adds its rows itself.
     */
    @NonNull
    public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, the parent only supplies layout params.
        return ViewDataBinding.<ListItemMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card, parent, attachToParent, component);
    }

    /**
     * Inflates with no parent, so any layout_width and layout_height set on the root are not
     * applied until the view is added somewhere.
     */
    @NonNull
    public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root gets no parent layout params.
        return ViewDataBinding.<ListItemMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card, null, false, component);
    }

    /**
     * Both bind routes end in the same base bind call with this layout id, so the view must come
     * from list_item_marketing_card.
     */
    public static ListItemMarketingCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemMarketingCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_marketing_card.
        return (ListItemMarketingCardBinding)bind(component, view, R.layout.list_item_marketing_card);
    }
}
