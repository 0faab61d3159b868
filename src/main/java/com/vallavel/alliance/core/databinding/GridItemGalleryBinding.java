/*
 * Defines the abstract data-binding base for the grid_item_gallery layout. It carries one bindable
 * Photo that a concrete subclass renders. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view already inflated from
 * it. Each short form fills in DataBindingUtil's default component and forwards to a longer form.
 * The item is read through getItem and written through the abstract setItem.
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
 * Base binding for the grid_item_gallery layout: a gallery photo tile.
 */
public abstract class GridItemGalleryBinding extends ViewDataBinding {

    /**
     * Starts null by Java's field default, and getItem hands it back unchanged.
     */
    @Bindable
    protected Photo mItem;

    /**
     * Only subclasses construct this; _localFieldCount is the number of observable fields the
     * subclass will track.
     */
    protected GridItemGalleryBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable Photo item);

    @Nullable
    public Photo getItem() {
        return mItem;
    }

    @NonNull
    public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root takes layout params from parent but is not added to
        // it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<GridItemGalleryBinding>inflateInternal(inflater, R.layout.grid_item_gallery, parent, attachToParent, component);
    }

    @NonNull
    public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor sized by a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<GridItemGalleryBinding>inflateInternal(inflater, R.layout.grid_item_gallery, null, false, component);
    }

    public static GridItemGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GridItemGalleryBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of grid_item_gallery.
        return (GridItemGalleryBinding)bind(component, view, R.layout.grid_item_gallery);
    }
}
