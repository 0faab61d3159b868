/*
 * Declares the typed references to the fragment_screen_debug_list layout's views: a LinearLayout,
 * three Buttons and a RecyclerView. It also provides the static ways to inflate or bind that
 * layout. The layout has no bound variables, so a subclass only passes the five views to the
 * constructor. All of the inflate and bind overloads end in ViewDataBinding's inflateInternal or
 * bind with this layout's resource id. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.core.R;

/**
 * Base binding for the fragment_screen_debug_list layout. It exposes its views with ids.
 */
public abstract class FragmentScreenDebugListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout developerButtonContainer;

    @NonNull
    public final Button developerButtonOne;

    @NonNull
    public final Button developerButtonThree;

    @NonNull
    public final Button developerButtonTwo;

    @NonNull
    public final RecyclerView developerDebugList;

    /**
     * _localFieldCount is passed through as the number of observed fields the subclass tracks.
     */
    protected FragmentScreenDebugListBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        LinearLayout developerButtonContainer,
        Button developerButtonOne,
        Button developerButtonThree,
        Button developerButtonTwo,
        RecyclerView developerDebugList) {
        // The subclass must pass the views in the parameter order shown. Swapping two of the three
        // Button arguments would still compile but would store the wrong button in a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.developerButtonContainer = developerButtonContainer;
        this.developerButtonOne = developerButtonOne;
        this.developerButtonThree = developerButtonThree;
        this.developerButtonTwo = developerButtonTwo;
        this.developerDebugList = developerDebugList;
    }

    @NonNull
    public static FragmentScreenDebugListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScreenDebugListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, the parent only supplies layout params.
        return ViewDataBinding.<FragmentScreenDebugListBinding>inflateInternal(inflater, R.layout.fragment_screen_debug_list, parent, attachToParent, component);
    }

    /**
     * Delegates to the overload below with the default component, so no parent is involved.
     */
    @NonNull
    public static FragmentScreenDebugListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScreenDebugListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root gets no parent layout params.
        return ViewDataBinding.<FragmentScreenDebugListBinding>inflateInternal(inflater, R.layout.fragment_screen_debug_list, null, false, component);
    }

    /**
     * For a view already inflated from this layout; it looks up the binding using the default
     * component.
     */
    public static FragmentScreenDebugListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentScreenDebugListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of fragment_screen_debug_list.
        return (FragmentScreenDebugListBinding)bind(component, view, R.layout.fragment_screen_debug_list);
    }
}
