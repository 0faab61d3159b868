/*
 * Declares the abstract base binding for list_item_content. It exposes three views from the layout
 * as public final fields and two bindable variables, an IMedia item and a ContentViewModel vm. A
 * subclass passes the looked-up views into the constructor, which stores them once, so the fields
 * never change after construction. Each variable has a getter here and an abstract setter
 * implemented by the subclass. The inflate and bind overloads create or attach to the layout, with
 * the short forms supplying DataBindingUtil's default component.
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
import com.vallavel.alliance.data.models.interfaces.IMedia;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout;

/**
 * Base binding for the list_item_content layout. It exposes its views with ids and the bound item, vm.
 */
public abstract class ListItemContentBinding extends ViewDataBinding {

    /**
     * Fresco's image view for the article picture.
     */
    @NonNull
    public final SimpleDraweeView listItemArticleImage;

    @NonNull
    public final CardView listItemArticleImageContainer;

    @NonNull
    public final ContentLinearLayout listItemContentCard;

    /**
     * Both variables start null and are read back through getItem and getVm.
     */
    @Bindable
    protected IMedia mItem;

    @Bindable
    protected ContentViewModel mVm;

    /**
     * Views arrive in the order image, image container, card; a subclass must pass them in this
     * order for each to land in the right field.
     */
    protected ListItemContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        SimpleDraweeView listItemArticleImage,
        CardView listItemArticleImageContainer,
        ContentLinearLayout listItemContentCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleImage = listItemArticleImage;
        this.listItemArticleImageContainer = listItemArticleImageContainer;
        this.listItemContentCard = listItemContentCard;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable IMedia item);

    @Nullable
    public IMedia getItem() {
        return mItem;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setVm(@Nullable ContentViewModel vm);

    @Nullable
    public ContentViewModel getVm() {
        // Returns null until setVm has stored a model.
        return mVm;
    }

    @NonNull
    public static ListItemContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Resolves the layout by R.layout.list_item_content and returns the binding that
        // inflateInternal creates for its root.
        return ViewDataBinding.<ListItemContentBinding>inflateInternal(inflater, R.layout.list_item_content, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemContentBinding>inflateInternal(inflater, R.layout.list_item_content, null, false, component);
    }

    public static ListItemContentBinding bind(@NonNull View view) {
        // Shortcut that supplies the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemContentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_content.
        return (ListItemContentBinding)bind(component, view, R.layout.list_item_content);
    }
}
