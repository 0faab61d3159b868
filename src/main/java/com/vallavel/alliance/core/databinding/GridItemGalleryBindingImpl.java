/*
 * Shows one Photo as a gallery tile: the image URL is loaded into the drawee view and the title
 * becomes the content description of the root frame, since the tile has no text view. setItem, or
 * setVariable with BR.item, stores the photo and sets bit 0x1, and invalidateAll sets 0x2. The
 * later executeBindings takes both bits under the lock and, when either is set, reads the photo
 * once and applies both values.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

/**
 * Binding of the grid_item_gallery layout: a gallery photo tile. Every value is read from the item, so a null
 * item clears the row.
 */
public class GridItemGalleryBindingImpl extends GridItemGalleryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;

    public GridItemGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root 0 and the bound views 1..1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GridItemGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // Mapping tags are cleared from each view once stored; setRootTag then lets bind() on the
        // root find this binding.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The all-ones initial flags become 0x2 here, so the first pass runs with whatever photo
        // is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only BR.item is accepted; other ids return false, and a value that is not a Photo fails
        // the cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Photo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Photo Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting the bit under the lock before requesting the rebind ensures the pass applies
            // this photo; repeated calls before it just set the same bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no field change is observed and this never asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together, so a photo set during the pass raises its
            // own bit for another pass. Example: 0x2 | 0x1 = 0x3 passes the 0x3 mask.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.Photo item = mItem;
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitle = null;

        // 0x3 means item changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no photo both strings stay null and are still applied, since the push step
                // below does not look at the item.
                if (item != null) {
                    // read item.getImageUrl()
                    itemImageUrl = item.getImageUrl();
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.mboundView1, itemImageUrl);
            // api target 4
            if(getBuildSdkInt() >= 4) {

                // On builds below SDK 4 the description is left untouched, while the image call
                // above still runs.
                this.mboundView0.setContentDescription(itemTitle);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
