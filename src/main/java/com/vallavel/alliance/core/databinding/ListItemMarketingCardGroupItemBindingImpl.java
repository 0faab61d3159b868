/*
 * Binds one MarketingCard and its MarketingCardGroup to a card layout root and a bare image view.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * reads the card's image url and accessibility text and the group's aspect ratio, and takes the
 * list width and height resources from MarketingCardHelper. It pushes all of them to the two views
 * in one pass. The click listener is set only after invalidateAll, and each tap passes the current
 * card and group, with the root's context, to MarketingCardClickHandler.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

/**
 * Binding of the list_item_marketing_card_group_item layout: one card of a group of several, its bare image, sized
 * as MarketingCardHelper says for the group. The root tracks the card's view and a tap opens it.
 */
public class ListItemMarketingCardGroupItemBindingImpl extends ListItemMarketingCardGroupItemBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id here, so mapBindings locates both views without this table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills two slots.
     */
    public ListItemMarketingCardGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: root 0 and the image 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view is handed to the base class, since it exposes none.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // The lookup tag is cleared once the view is held.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with 0x4 and schedules the first bind, which also sets
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops pending 0x1 or 0x2 bits, yet card and group still rebind
                // because 0x4 falls inside the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.item or BR.group yields false and no change; a wrong non-null type
        // throws ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCard) variable);
        }
        else if (BR.group == variableId) {
            setGroup((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCard Item) {
        // Written before the flag is raised, so the pending bind reads this card.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setGroup(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Group) {
        // Bit 0x2 also redraws the image, since its ratio and size come from the group.
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.group);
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
            // Reading and clearing the flags under the lock lets a setter that runs during the
            // bind raise a new bit and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.content.MarketingCard item = mItem;
        com.vallavel.alliance.data.models.content.MarketingCardGroup group = mGroup;
        java.lang.String itemImageUrl = null;
        java.lang.String itemAccessibilityText = null;
        java.lang.Double groupGetAspectRatio = null;
        // Stays 0 unless the group supplies a ratio; safeUnbox also maps a null ratio to 0.
        double androidxDatabindingViewDataBindingSafeUnboxGroupGetAspectRatio = 0;
        int marketingCardHelperGetListCardWidthResGroup = 0;
        int marketingCardHelperGetListCardHeightResGroup = 0;

        // The image needs both the card (its url) and the group (its ratio and size), so a change
        // of either rebinds the whole card.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no card, the url and accessibility text stay null.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                }
                // The MarketingCardHelper calls below receive the group even when it is null.
                if (group != null) {
                    // read group.getAspectRatio()
                    groupGetAspectRatio = group.getAspectRatio();
                }


                // read MarketingCardHelper.getListCardWidthRes(group)
                marketingCardHelperGetListCardWidthResGroup = com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardWidthRes(group);


                // read MarketingCardHelper.getListCardHeightRes(group)
                marketingCardHelperGetListCardHeightResGroup = com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardHeightRes(group);


                // read androidx.databinding.ViewDataBinding.safeUnbox(group.getAspectRatio())
                androidxDatabindingViewDataBindingSafeUnboxGroupGetAspectRatio = androidx.databinding.ViewDataBinding.safeUnbox(groupGetAspectRatio);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 4
            if(getBuildSdkInt() >= 4) {

                // Set only when getBuildSdkInt() reports level 4 or higher.
                this.mboundView1.setContentDescription(itemAccessibilityText);
            }
            this.mboundView0.setMarketingCardGroup(group);
            this.mboundView0.setMarketingCard(item);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.mboundView1, itemImageUrl, androidxDatabindingViewDataBindingSafeUnboxGroupGetAspectRatio);
            // Resource ids from MarketingCardHelper give the image its width and height for this
            // group.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setDatabindingLayoutWidthAndHeight(this.mboundView1, marketingCardHelperGetListCardWidthResGroup, marketingCardHelperGetListCardHeightResGroup);
        }
        // Example: setGroup alone leaves 0x2; the views rebind, but the listener is not
        // reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.vallavel.alliance.data.models.content.MarketingCard item = mItem;
        // group
        com.vallavel.alliance.data.models.content.MarketingCardGroup group = mGroup;



        // The card and group come from the fields at tap time and may be null; sourceId and the
        // clicked view go unused.
        com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), item, group);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): group
        flag 2 (0x4L): null
    flag mapping end*/
}
