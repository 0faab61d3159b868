/*
 * Ties the list_item_marketing_card_video layout to Java code. It exposes three views, a CardView
 * container, a SimpleDraweeView header image and an AllianceMarketingVideoView, and one
 * MarketingCardGroup value. Every inflate and bind overload ends in a ViewDataBinding call that
 * names R.layout.list_item_marketing_card_video. The overloads without a component first fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setItem and the rebinding,
 * while getItem only reads back the protected mItem.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;
import com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView;

/**
 * Base binding for the list_item_marketing_card_video layout. It exposes its views with ids and the bound item.
 */
public abstract class ListItemMarketingCardVideoBinding extends ViewDataBinding {

    /**
     * Assigned once by the constructor from the already inflated view tree. Being final, it keeps
     * pointing at the same widget for the life of the binding.
     */
    @NonNull
    public final CardView listItemArticleImageContainer;

    @NonNull
    public final SimpleDraweeView listItemMarketingCardImageHeader;

    @NonNull
    public final AllianceMarketingVideoView marketingCardVideo;

    @Bindable
    protected MarketingCardGroup mItem;

    /**
     * ViewDataBinding uses _localFieldCount to size its tracking of observed local fields. The
     * three views arrive already resolved, in the same order as the fields.
     */
    protected ListItemMarketingCardVideoBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        CardView listItemArticleImageContainer,
        SimpleDraweeView listItemMarketingCardImageHeader,
        AllianceMarketingVideoView marketingCardVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleImageContainer = listItemArticleImageContainer;
        this.listItemMarketingCardImageHeader = listItemMarketingCardImageHeader;
        this.marketingCardVideo = marketingCardVideo;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable MarketingCardGroup item);

    /**
     * A plain read with no rebinding. The result is null when nothing has been set or when null
     * was passed to setItem.
     */
    @Nullable
    public MarketingCardGroup getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemMarketingCardVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Hands over whatever DataBindingComponent was registered through
        // DataBindingUtil.setDefaultComponent, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMarketingCardVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout by its id and returns the binding built for it. The
        // explicit type argument returns that result as this class with no cast.
        return ViewDataBinding.<ListItemMarketingCardVideoBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_video, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemMarketingCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, the same way the three-argument form does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMarketingCardVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToParent false, the root's XML layout parameters are not
        // resolved against any container.
        return ViewDataBinding.<ListItemMarketingCardVideoBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_video, null, false, component);
    }

    public static ListItemMarketingCardVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from this layout, because the layout id decides
     * which binding class is produced.
     */
    @Deprecated
    public static ListItemMarketingCardVideoBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_marketing_card_video.
        return (ListItemMarketingCardVideoBinding)bind(component, view, R.layout.list_item_marketing_card_video);
    }
}
