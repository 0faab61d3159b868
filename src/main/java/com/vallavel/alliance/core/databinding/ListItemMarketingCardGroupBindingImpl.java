/*
 * Binds one MarketingCardGroup to three views: a group layout root, a header text view and a card
 * RecyclerView. setItem stores the group, sets its dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock, reads the header text, its
 * accessibility text and whether the small header shows, and pushes them to the views. The header
 * colour comes from a fixed style key and is applied only after invalidateAll, while the item path
 * runs on every change.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Binding of the list_item_marketing_card_group layout: a group of several cards shows its small
 * header and hands the group to the root, which lists its cards.
 */
public class ListItemMarketingCardGroupBindingImpl extends ListItemMarketingCardGroupBinding {

    /**
     * Null because the layout pulls in no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the card list is found by its id; it lands in slot 2, which the private constructor
        // hands to the base class.
        sViewsWithIds.put(R.id.marketing_card_group_cards, 2);
    }
    // views
    @NonNull
    private final com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardGroupLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListItemMarketingCardGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: root 0, the header 1 and the card list 2 (by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields are tracked, matching onFieldChange, which reports no
        // change.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardGroupLayout) bindings[0];
        // The tag served only to locate the view while mapping and is cleared once the view is
        // held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-bind flag and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 is overwritten by 0x2, yet the item is still
                // bound, because executeBindings tests the mask 0x3, which covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.item returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A non-null value of another type throws ClassCastException here; null is accepted
            // and clears the group.
            setItem((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item) {
        // The field is written before the flag is set, so the scheduled bind reads the new group.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed under the lock, so a setter running meanwhile sets a
            // fresh bit and triggers its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHeader = null;
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
        java.lang.String itemHeaderTitleAccessibilityText = null;
        boolean itemHasSmallHeader = false;
        int itemHasSmallHeaderViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, both texts stay null and hasSmallHeader stays false, so the header
                // is hidden.
                if (item != null) {
                    // read item.header
                    itemHeader = item.getHeader();
                    // read item.getHeaderTitleAccessibilityText()
                    itemHeaderTitleAccessibilityText = item.getHeaderTitleAccessibilityText();
                    // read item.hasSmallHeader()
                    itemHasSmallHeader = item.hasSmallHeader();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Example: hasSmallHeader true gives View.VISIBLE; false, or no item, gives
                // View.GONE.
                if(itemHasSmallHeader) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.hasSmallHeader() ? View.VISIBLE : View.GONE
                itemHasSmallHeaderViewVISIBLEViewGONE = ((itemHasSmallHeader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 4
            if(getBuildSdkInt() >= 4) {

                // Runs only when getBuildSdkInt() reports level 4 or higher.
                this.mboundView1.setContentDescription(itemHeaderTitleAccessibilityText);
            }
            // The root lists the group's cards, each with its tap and view tracking.
            this.mboundView0.setMarketingCardGroup(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemHeader);
            this.mboundView1.setVisibility(itemHasSmallHeaderViewVISIBLEViewGONE);
        }
        // Only invalidateAll (or the all-ones start) sets 0x2, so setItem alone (0x1) never
        // reapplies the colour.
        if ((dirtyFlags & 0x2L) != 0) {

            // The colour is looked up by this style key string, passed as it stands.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.mboundView1, "style_config.card_header_color");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.hasSmallHeader() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.hasSmallHeader() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
