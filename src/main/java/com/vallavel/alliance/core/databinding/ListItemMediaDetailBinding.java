/*
 * Connects the list_item_media_detail layout to one LinearLayout container and two bound values, a
 * Media item and a ContentViewModel. Each value has its own abstract setter, implemented by a
 * subclass, and a getter that reads the protected field back. Instances come only from the static
 * inflate and bind overloads. These all resolve R.layout.list_item_media_detail and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.Media;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;

/**
 * Base binding for the list_item_media_detail layout. It exposes its view with ids and the bound item, vm.
 */
public abstract class ListItemMediaDetailBinding extends ViewDataBinding {

    /**
     * The only view with an id in this layout, so it is the only view field.
     */
    @NonNull
    public final LinearLayout listItemArticleDetailContainer;

    @Bindable
    protected Media mItem;

    @Bindable
    protected ContentViewModel mVm;

    /**
     * Since only one view has an id, only listItemArticleDetailContainer follows the three values
     * passed to ViewDataBinding.
     */
    protected ListItemMediaDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        LinearLayout listItemArticleDetailContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemArticleDetailContainer = listItemArticleDetailContainer;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(@Nullable Media item);

    @Nullable
    public Media getItem() {
        return mItem;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setVm(@Nullable ContentViewModel vm);

    /**
     * Returns the last value stored by setVm, or null if none has been stored.
     */
    @Nullable
    public ContentViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Routes through the four-argument form so that the default DataBindingComponent is used.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true the inflated root is added to parent at once. When it is
        // false, parent only supplies layout parameters.
        return ViewDataBinding.<ListItemMediaDetailBinding>inflateInternal(inflater, R.layout.list_item_media_detail, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the parentless path below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root stays detached and its XML layout parameters remain
        // unresolved until something adds it.
        return ViewDataBinding.<ListItemMediaDetailBinding>inflateInternal(inflater, R.layout.list_item_media_detail, null, false, component);
    }

    public static ListItemMediaDetailBinding bind(@NonNull View view) {
        // Supplies the default component to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemMediaDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_media_detail.
        return (ListItemMediaDetailBinding)bind(component, view, R.layout.list_item_media_detail);
    }
}
