/*
 * Declares the typed binding for the pager_item_photo_detail layout, whose one bound value is a
 * Photo kept in mItem. The subclass implements setItem to store it and schedule a rebind, and
 * getItem returns the field. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component. They forward to the overloads that hand the layout id to
 * ViewDataBinding.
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
import com.vallavel.alliance.data.models.content.Photo;

/**
 * Base binding for the pager_item_photo_detail layout: a photo page: the photo and its caption (the title when it has none).
 */
public abstract class PagerItemPhotoDetailBinding extends ViewDataBinding {

    @Bindable
    protected Photo mItem;

    protected PagerItemPhotoDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable Photo item);

    /**
     * Returns the stored Photo even before the rebind it scheduled has updated the views.
     */
    @Nullable
    public Photo getItem() {
        return mItem;
    }

    @NonNull
    public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches to parent only when attachToParent is true; otherwise the parent only supplies
        // layout params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<PagerItemPhotoDetailBinding>inflateInternal(inflater, R.layout.pager_item_photo_detail, parent, attachToParent, component);
    }

    @NonNull
    public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<PagerItemPhotoDetailBinding>inflateInternal(inflater, R.layout.pager_item_photo_detail, null, false, component);
    }

    public static PagerItemPhotoDetailBinding bind(@NonNull View view) {
        // Wraps an already inflated root of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerItemPhotoDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of pager_item_photo_detail.
        return (PagerItemPhotoDetailBinding)bind(component, view, R.layout.pager_item_photo_detail);
    }
}
