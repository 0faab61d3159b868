/*
 * Keeps the actionbar's toolbar views in step with an ActionbarViewModel. setViewModel and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind, and
 * onFieldChange sets bits when an observed LiveData changes. executeBindings then takes and clears
 * those bits and updates only the views whose masks match. LiveData observation slots 0 to 2 map
 * back to dirty bits through onFieldChange.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Binds the toolbar to its ActionbarViewModel: the logo (a default image for an empty URL), the
 * title text, and which of the two shows. The three values are LiveData, observed while a
 * lifecycle owner is set. Dirty bits: 0x1 logoUrl, 0x2 toolbarText, 0x4 showTitle, 0x8
 * viewModel, 0x10 full invalidate.
 */
public class ActionbarBindingImpl extends ActionbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the left menu row is found by id: executeBindings never sets it, and its slot 3
        // comes after the three tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_left_menu_items, 3);
    }
    // views

    public ActionbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: toolbar 0, logo 1, title 2 and the left menu row 3 (by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Index 3 is passed second because the base constructor takes the left menu row before the
     * logo and title.
     */
    private ActionbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed LiveData fields, slots 0 to 2 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags through which mapBindings located these three views; the left menu row
        // was found by id and keeps its tag.
        this.mainToolbar.setTag(null);
        this.toolbarLogo.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass runs all three update blocks, showing the
        // view model's values or, without one, the null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x10 is in every mask executeBindings tests, so it
                // alone forces a complete rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has work left; it clears the flags to 0 when it takes
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel (11) is accepted; any other id, such as BR.vm (12), returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.vallavel.alliance.components.actionbar.ActionbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.vallavel.alliance.components.actionbar.ActionbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks, so a new view model, or null, rereads and re-registers
            // all three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 logoUrl, 1 toolbarText,
        // 2 showTitle; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLogoUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelToolbarText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowTitle((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLogoUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelLogoUrl, int fieldId) {
        // LiveData changes arrive as BR._all; only then is bit 0x1 set and true returned, which
        // tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarText(androidx.lifecycle.LiveData<java.lang.String> ViewModelToolbarText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTitle(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that lands during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLogoUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLogoUrl = null;
        java.lang.String viewModelToolbarTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelToolbarText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowTitleGetValue = false;
        int viewModelShowTitleViewVISIBLEViewGONE = 0;
        int viewModelShowTitleViewGONEViewVISIBLE = 0;
        com.vallavel.alliance.components.actionbar.ActionbarViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines logoUrl, viewModel and full invalidate; a toolbarText change alone
            // (0x2) skips this block and the logo is not reloaded.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoUrl
                        viewModelLogoUrl = viewModel.getLogoUrl();
                    }
                    // Moves the slot-0 observation to the current logoUrl LiveData, or passes null
                    // when there is no view model.
                    updateLiveDataRegistration(0, viewModelLogoUrl);


                    if (viewModelLogoUrl != null) {
                        // read viewModel.logoUrl.getValue()
                        viewModelLogoUrlGetValue = viewModelLogoUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarText
                        viewModelToolbarText = viewModel.getToolbarText();
                    }
                    // Same for slot 1 with toolbarText; 0x1a selects bits 0x2, 0x8 and 0x10.
                    updateLiveDataRegistration(1, viewModelToolbarText);


                    if (viewModelToolbarText != null) {
                        // read viewModel.toolbarText.getValue()
                        viewModelToolbarTextGetValue = viewModelToolbarText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTitle
                        viewModelShowTitle = viewModel.getShowTitle();
                    }
                    // Slot 2 follows showTitle under mask 0x1c, which also covers a new view model
                    // and full invalidate.
                    updateLiveDataRegistration(2, viewModelShowTitle);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showTitle.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowTitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTitle != null ? viewModelShowTitle.getValue() : null);
                    // The title and the logo take turns: a null or false showTitle shows the logo.
                    viewModelShowTitleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowTitleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // The two visibilities are always opposite, so exactly one of logo and title
                    // is VISIBLE after this block runs.
                    viewModelShowTitleViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowTitleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Reuses mask 0x19, so the image load runs in the same passes that re-read logoUrl.
        if ((dirtyFlags & 0x19L) != 0) {

            // An empty or null URL shows the default logo drawable instead.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImageWithDefault(this.toolbarLogo, viewModelLogoUrlGetValue, "toolbar_logo_default");
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.toolbarLogo.setVisibility(viewModelShowTitleViewGONEViewVISIBLE);
            this.toolbarTitle.setVisibility(viewModelShowTitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, viewModelToolbarTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelLogoUrl
        flag 1 (0x2L): viewModelToolbarText
        flag 2 (0x4L): viewModelShowTitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
