/*
 * Binds the list_item_menu layout to a MenuItem and an AllianceMenuViewModel. It exposes four
 * views by id: two AllianceImageView widgets, a TextView label and the RelativeLayout that wraps
 * the row. Each property is set through an abstract setter in a subclass and read back through a
 * getter on its protected field. Instances come only from the static inflate and bind methods. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which call ViewDataBinding with R.layout.list_item_menu.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.menu.AllianceMenuViewModel;
import com.vallavel.alliance.components.menu.MenuItem;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceImageView;

/**
 * Base binding for the list_item_menu layout. It exposes its views with ids and the bound configViewModel, configItem.
 */
public abstract class ListItemMenuBinding extends ViewDataBinding {

    /**
     * Has the same type as menuItemImage; the two are told apart only by their ids in the layout.
     */
    @NonNull
    public final AllianceImageView groupState;

    @NonNull
    public final AllianceImageView menuItemImage;

    /**
     * The row's text view, fixed at construction like every other view field.
     */
    @NonNull
    public final TextView menuItemLabel;

    /**
     * The RelativeLayout around the row's image and label views.
     */
    @NonNull
    public final RelativeLayout menuItemWrapper;

    @Bindable
    protected AllianceMenuViewModel mConfigViewModel;

    @Bindable
    protected MenuItem mConfigItem;

    /**
     * The views arrive as groupState, menuItemImage, menuItemLabel, menuItemWrapper. A subclass
     * must keep that order, because the first two share the type AllianceImageView and a swap
     * would still compile.
     */
    protected ListItemMenuBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        AllianceImageView groupState,
        AllianceImageView menuItemImage,
        TextView menuItemLabel,
        RelativeLayout menuItemWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupState = groupState;
        this.menuItemImage = menuItemImage;
        this.menuItemLabel = menuItemLabel;
        this.menuItemWrapper = menuItemWrapper;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setConfigViewModel(@Nullable AllianceMenuViewModel configViewModel);

    /**
     * Reads mConfigViewModel directly; null until a view model has been set.
     */
    @Nullable
    public AllianceMenuViewModel getConfigViewModel() {
        return mConfigViewModel;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setConfigItem(@Nullable MenuItem configItem);

    /**
     * Reads mConfigItem directly, with no rebinding.
     */
    @Nullable
    public MenuItem getConfigItem() {
        return mConfigItem;
    }

    @NonNull
    public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Same path as the four-argument form, with the default component filled in.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates list_item_menu and returns its binding, typed here as
        // ListItemMenuBinding.
        return ViewDataBinding.<ListItemMenuBinding>inflateInternal(inflater, R.layout.list_item_menu, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the parentless overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToParent false, the caller must add the returned root
        // itself.
        return ViewDataBinding.<ListItemMenuBinding>inflateInternal(inflater, R.layout.list_item_menu, null, false, component);
    }

    public static ListItemMenuBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the layout id selecting the binding class for list_item_menu.
     */
    @Deprecated
    public static ListItemMenuBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of list_item_menu.
        return (ListItemMenuBinding)bind(component, view, R.layout.list_item_menu);
    }
}
