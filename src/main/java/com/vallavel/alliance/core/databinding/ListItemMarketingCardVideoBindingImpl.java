/*
 * Binds one MarketingCardGroup item to a marketing card layout made of a header image, a video
 * view, a title container and the card layout itself, and sends taps on the card and the title
 * container to MarketingCardClickHandler. setItem stores the item, sets dirty bit 0x1 and asks for
 * a rebind. executeBindings later takes and clears mDirtyFlags under the instance lock, reads the
 * item's values once and pushes them to the views. Bit 0x2 comes only from invalidateAll, which
 * the constructor calls, and only that bit attaches the click listeners. Taps return through
 * _internalCallbackOnClick with source id 1 for the card and 2 for the title container.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implements the click Listener interface so that the two OnClickListener objects built in the
 * constructor can hand their clicks back here, each tagged with its own source id.
 */
public class ListItemMarketingCardVideoBindingImpl extends ListItemMarketingCardVideoBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image container id is mapped to slot 4, so mapBindings puts that view at index 4 of
        // the bindings array, which is the slot the constructor casts to CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_item_article_image_container, 4);
    }
    @NonNull
    private final com.vallavel.alliance.ui.views.layouts.databinding.VideoMarketingCardLayout videoCardLayout;
    @NonNull
    private final android.widget.LinearLayout titleContainer;
    @Nullable
    private final android.view.View.OnClickListener mCardClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mHeaderClickCallback;

    public ListItemMarketingCardVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 slots, indexed 0 to 4, which the
        // private constructor then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView) bindings[3]
            );
        // Each located view has its layout binding tag cleared, so the tag can be used for other
        // purposes after binding.
        this.listItemMarketingCardImageHeader.setTag(null);
        this.marketingCardVideo.setTag(null);
        this.videoCardLayout = (com.vallavel.alliance.ui.views.layouts.databinding.VideoMarketingCardLayout) bindings[0];
        this.videoCardLayout.setTag(null);
        this.titleContainer = (android.widget.LinearLayout) bindings[1];
        this.titleContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCardClickCallback = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        mHeaderClickCallback = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        // Sets flags to 0x2 so the first executeBindings both binds the still-null item (0x2 & 0x3
        // != 0) and attaches the listeners (0x2 & 0x2 != 0).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits, including the all-ones initial value
                // of the field, are replaced by 0x2, which by itself is enough to redo every
                // binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so a pending setItem (0x1) or invalidateAll (0x2)
            // each make this return true until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id returns false so the caller knows the variable
        // was not handled, and a value of the wrong type fails at the cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        // executeBindings reads mItem after its own locked snapshot, so it sees this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a MarketingCardGroup never
        // trigger a rebind by themselves. setItem must be called again to refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setItem that lands after the
        // snapshot sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHeaderImageUrl = null;
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
        java.lang.Double marketingCardVideoScale = null;
        com.vallavel.alliance.data.models.content.MarketingCard itemFirstCard = null;
        float titleContainerViewTitleContainerResourcesGetDimensionViewTitleContainerResourcesGetDimensionTitleContainerPadding = 0;
        java.lang.String itemAccessibilityText = null;
        int titleContainerViewTitleContainerResourcesGetDimensionViewTitleContainerResourcesGetDimensionTitleContainerPaddingTitleContainerVISIBLEGONE = 0;
        java.lang.String itemHeaderImageAccessibilityText = null;
        java.lang.String itemFirstCardImageUrl = null;
        boolean itemShouldShowImageTitle = false;

        // With a null item every local keeps its default: null URLs and texts, and
        // shouldShowImageTitle false, which leaves the title container GONE with the no-title
        // bottom padding.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.headerImageUrl
                    itemHeaderImageUrl = item.getHeaderImageUrl();
                    // read item.aspectRatio
                    marketingCardVideoScale = item.getAspectRatio();
                    // read item.firstCard
                    itemFirstCard = item.getFirstCard();
                    // read item.accessibilityText
                    itemAccessibilityText = item.getAccessibilityText();
                    // read item.headerImageAccessibilityText
                    itemHeaderImageAccessibilityText = item.getHeaderImageAccessibilityText();
                    // read item.shouldShowImageTitle
                    itemShouldShowImageTitle = item.getShouldShowImageTitle();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(itemShouldShowImageTitle) {
                            dirtyFlags |= 0x28L;
                    }
                    else {
                            dirtyFlags |= 0x14L;
                    }
                }
            // read item.shouldShowImageTitle ? @dimen/mcard_title_padding : @dimen/mcard_no_title_padding
            titleContainerViewTitleContainerResourcesGetDimensionViewTitleContainerResourcesGetDimensionTitleContainerPadding = titleContainer.getResources().getDimension(itemShouldShowImageTitle ? R.dimen.mcard_title_padding : R.dimen.mcard_no_title_padding);


                // read item.shouldShowImageTitle ? View.VISIBLE : View.GONE
                titleContainerViewTitleContainerResourcesGetDimensionViewTitleContainerResourcesGetDimensionTitleContainerPaddingTitleContainerVISIBLEGONE = ((itemShouldShowImageTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // If the group has no first card, the image URL stays null, and that null is what
                // reaches setMarketingVideoUri below.
                if (itemFirstCard != null) {
                    // read item.firstCard.imageUrl
                    itemFirstCardImageUrl = itemFirstCard.getImageUrl();
                }
        }



        if ((dirtyFlags & 0x3L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemMarketingCardImageHeader, itemHeaderImageUrl, 7.111);
            // The video view gets the first card's imageUrl as its source and the group's aspect
            // ratio as its scale. Both may be null.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setMarketingVideoUri(this.marketingCardVideo, itemFirstCardImageUrl, marketingCardVideoScale);
            // The card layout receives both the whole group and its first card. The same two
            // objects are used again when the card is clicked.
            this.videoCardLayout.setMarketingCardGroup(item);
            this.videoCardLayout.setMarketingCard(itemFirstCard);
            this.titleContainer.setVisibility(titleContainerViewTitleContainerResourcesGetDimensionViewTitleContainerResourcesGetDimensionTitleContainerPaddingTitleContainerVISIBLEGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.titleContainer, titleContainerViewTitleContainerResourcesGetDimensionViewTitleContainerResourcesGetDimensionTitleContainerPadding);
            // Content descriptions are only applied when getBuildSdkInt() reports 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.videoCardLayout.setContentDescription(itemAccessibilityText);
                this.titleContainer.setContentDescription(itemHeaderImageAccessibilityText);
            }
        }
        // Listeners are attached only on the invalidateAll bit. A plain setItem (0x1) leaves the
        // listeners already in place, because they read mItem when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.videoCardLayout.setOnClickListener(mCardClickCallback);
            this.titleContainer.setOnClickListener(mHeaderClickCallback);
        }
    }
    /**
     * Reads mItem into a local at click time, so the click acts on whatever item is bound when the
     * view is tapped, not when the listener was attached.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
        // item.getFirstCard()
        com.vallavel.alliance.data.models.content.MarketingCard itemFirstCard = null;
        // item != null
        boolean itemJavaLangObjectNull = false;



        switch(sourceId) {
            // A card tap does nothing when no item is bound. Otherwise it passes the root view's
            // context, the first card (which may be null) and the group to the handler.
            case 1: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // item.getFirstCard()
                    itemFirstCard = item.getFirstCard();
                    com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), itemFirstCard, item);
                }
                break;
            }
            // A title container tap has no null check: the handler receives mItem exactly as it
            // is, even when it is null.
            case 2: {
                // item
                item = mItem;
                com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardHeaderImageClick(getRoot().getContext(), item);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
