/*
 * Declares the typed handle for the vw_navigation_component layout. It holds final fields for the
 * views that carry ids, including the included account center header held as its own
 * NavAccountCenterBinding, and two bindable inputs, vm and rightAligned. A subclass receives the
 * views through the constructor and implements the two setters, while the getters just return the
 * stored fields. The static inflate and bind methods load the layout or attach to an existing one
 * and return it as this type. The variants without a component argument use DataBindingUtil's
 * default component.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallavel.alliance.components.menu.AllianceMenuViewModel;
import com.vallavel.alliance.core.R;

/**
 * Base binding for the vw_navigation_component layout. It exposes its views with ids and the bound vm, rightAligned.
 */
public abstract class VwNavigationComponentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backgroundAudio;

    @NonNull
    public final SimpleDraweeView menuFooterImage;

    @NonNull
    public final RecyclerView menuRecyclerView;

    @NonNull
    public final LinearLayout navDrawerPane;

    /**
     * The header is an included layout, so it is held as its own binding object rather than as a
     * plain view.
     */
    @NonNull
    public final NavAccountCenterBinding navigationHeader;

    @NonNull
    public final RecyclerView personaContainer;

    @NonNull
    public final ImageView personaContainerSettingsButton;

    @Bindable
    protected AllianceMenuViewModel mVm;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean mRightAligned;

    /**
     * _localFieldCount is passed through as the number of observed fields the subclass tracks.
     */
    protected VwNavigationComponentBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        ImageView backgroundAudio,
        SimpleDraweeView menuFooterImage,
        RecyclerView menuRecyclerView,
        LinearLayout navDrawerPane,
        NavAccountCenterBinding navigationHeader,
        RecyclerView personaContainer,
        ImageView personaContainerSettingsButton) {
        // The field count is forwarded unchanged, and the views are stored once the base class is
        // set up; being final, they never change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundAudio = backgroundAudio;
        this.menuFooterImage = menuFooterImage;
        this.menuRecyclerView = menuRecyclerView;
        this.navDrawerPane = navDrawerPane;
        this.navigationHeader = navigationHeader;
        this.personaContainer = personaContainer;
        this.personaContainerSettingsButton = personaContainerSettingsButton;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setVm(@Nullable AllianceMenuViewModel vm);

    /**
     * Returns mVm as a subclass setter stored it, or null until a setter runs.
     */
    @Nullable
    public AllianceMenuViewModel getVm() {
        return mVm;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setRightAligned(@Nullable Boolean rightAligned);

    @Nullable
    public Boolean getRightAligned() {
        return mRightAligned;
    }

    @NonNull
    public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, the parent only supplies layout params.
        return ViewDataBinding.<VwNavigationComponentBinding>inflateInternal(inflater, R.layout.vw_navigation_component, parent, attachToParent, component);
    }

    /**
     * Same as the parentless variant below, with DataBindingUtil's default component.
     */
    @NonNull
    public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root gets no parent layout params.
        return ViewDataBinding.<VwNavigationComponentBinding>inflateInternal(inflater, R.layout.vw_navigation_component, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static VwNavigationComponentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result of the base class bind is cast to this type.
     */
    @Deprecated
    public static VwNavigationComponentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of vw_navigation_component.
        return (VwNavigationComponentBinding)bind(component, view, R.layout.vw_navigation_component);
    }
}
