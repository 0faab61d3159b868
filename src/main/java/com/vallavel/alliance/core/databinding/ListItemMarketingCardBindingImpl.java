/*
 * Binds a MarketingCardGroup to a card list item: top and bottom header texts, a header image, the
 * first card's image with its size and aspect ratio, paddings and margins picked from dimension
 * resources by the group's boolean getters, visibilities and content descriptions. setItem marks
 * dirty bit 0x1 and invalidateAll marks 0x2. executeBindings snapshots and clears those bits under
 * the lock, computes every value from the item and applies them, with text colors and click
 * listeners applied only on 0x2. Four click listeners carry source ids 1 to 4 into
 * _internalCallbackOnClick, which routes them to MarketingCardClickHandler with the group read at
 * click time.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemMarketingCardBindingImpl extends ListItemMarketingCardBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 11 of the bindings array is reserved for the view with this id; the constructor
        // passes bindings[11] to the superclass as the CardView, and it is the one mapped view
        // whose tag is not cleared below.
        sViewsWithIds.put(R.id.list_item_marketing_card_cardview, 11);
    }
    // views
    @NonNull
    private final com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Four click listeners, one per clickable view, each built in the constructor with its own
     * source id.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback18;

    public ListItemMarketingCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indexes 0 to 11, match the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemMarketingCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.listItemArticleImage.setTag(null);
        this.listItemMarketingCardImageHeader.setTag(null);
        this.marketingGroupHeaderBottom.setTag(null);
        this.marketingGroupHeaderTop.setTag(null);
        this.mboundView0 = (com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 4);
        mCallback16 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 3);
        // invalidateAll runs last, after every view and listener field is assigned, because the
        // first executeBindings uses all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing drops a pending 0x1 without loss, since every
                // value-driven block tests mask 0x3 and still rereads mItem.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x2 left by the constructor until the first
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An argument of another type makes this cast throw ClassCastException; an unknown id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.MarketingCardGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.MarketingCardGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Only 0x1 is added, so a new item redoes every value-driven setter but not the text
        // colors and click listeners, which depend on 0x2 alone.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is constructed with zero observed local fields, so no field change can
        // reach this method and it reports none.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setItem arriving during the
        // pass sets 0x1 anew and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double androidxDatabindingViewDataBindingSafeUnboxItemGetAspectRatio = 0;
        java.lang.String javaLangStringFirstCardAccessibilityText = null;
        // mItem is read once into a local so every value in this pass comes from the same group
        // even if setItem runs meanwhile.
        com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
        java.lang.Double itemGetAspectRatio = null;
        float thisMboundView6AndroidStringDimenMcardCtaPaddingMcardCtaPaddingSmall = 0f;
        java.lang.String javaLangStringItemGetCTAWithChevron = null;
        java.lang.String javaLangStringItemGetHeaderTitleAccessibilityText = null;
        java.lang.String javaLangStringItemGetHeaderImageAccessibilityText = null;
        boolean itemShowCTA = false;
        float thisMboundView7AndroidStringDimenMcardTitlePaddingMcardNoTitlePadding = 0f;
        float thisMarketingGroupHeaderTopAndroidStringDimenMcardSmallMarginLargeHeaderMcardNoLargeHeaderMargin = 0f;
        float thisMboundView2AndroidStringDimenMcardTitlePaddingMcardNoTitlePadding = 0f;
        java.lang.String javaLangStringItemGetHeaderTwo = null;
        boolean itemHasSmallHeader = false;
        boolean itemHasLargeHeader = false;
        boolean itemShouldShowImageTitle = false;
        int androidxDatabindingViewDataBindingAsIntItemShouldShowTextTitleAndroidViewViewGONEVISIBLE = 0;
        int androidxDatabindingViewDataBindingAsIntItemShowCTAAndroidViewViewGONEVISIBLEA = 0;
        int itemHasLargeHeaderViewVISIBLEViewGONE = 0;
        int itemHasSmallHeaderViewVISIBLEViewGONE = 0;
        boolean itemShouldShowTextTitle = false;
        com.vallavel.alliance.data.models.content.MarketingCard itemFirstCard = null;
        java.lang.String firstCardImageUrl = null;
        int androidxDatabindingViewDataBindingAsIntItemShouldShowImageTitleAndroidViewViewGONEVISIBLE1 = 0;
        float listItemArticleImageAndroidStringDimenMcardTitleMarginMcardNoTitleMargin = 0f;
        int listItemArticleImageBindingWide = 0;
        java.lang.String javaLangStringItemGetHeaderImageUrl = null;
        int listItemArticleImageBindingHeight = 0;
        boolean itemGetShowAsCard = false;
        java.lang.String javaLangStringItemGetHeader = null;
        // Mask 0x3 covers both a new item (0x1) and a full invalidation (0x2), so after
        // invalidateAll alone the group still in mItem is reread.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null item every boolean stays false and strings, firstCard and the aspect
                // ratio stay null, which selects the false branch of every choice below: all five
                // toggled views GONE, the no-title and no-large-header dimensions, and
                // mcard_cta_padding_small.
                if (item != null) {
                    // read item.getShowAsCard()
                    itemGetShowAsCard = item.getShowAsCard();
                    // read item.hasLargeHeader()
                    itemHasLargeHeader = item.hasLargeHeader();
                    // read item.headerTwo
                    javaLangStringItemGetHeaderTwo = item.getHeaderTwo();
                    // read item.getHeaderImageAccessibilityText()
                    javaLangStringItemGetHeaderImageAccessibilityText = item.getHeaderImageAccessibilityText();
                    // read item.shouldShowTextTitle
                    itemShouldShowTextTitle = item.getShouldShowTextTitle();
                    // read item.headerImageUrl
                    javaLangStringItemGetHeaderImageUrl = item.getHeaderImageUrl();
                    // read item.getAspectRatio()
                    itemGetAspectRatio = item.getAspectRatio();
                    // read item.getCTAWithChevron()
                    javaLangStringItemGetCTAWithChevron = item.getCTAWithChevron();
                    // read item.firstCard
                    itemFirstCard = item.getFirstCard();
                    // read item.showCTA
                    itemShowCTA = item.showCTA();
                    // read item.shouldShowImageTitle
                    itemShouldShowImageTitle = item.getShouldShowImageTitle();
                    // read item.getHeaderTitleAccessibilityText()
                    javaLangStringItemGetHeaderTitleAccessibilityText = item.getHeaderTitleAccessibilityText();
                    // read item.hasSmallHeader()
                    itemHasSmallHeader = item.hasSmallHeader();
                    // read item.header
                    javaLangStringItemGetHeader = item.getHeader();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemGetShowAsCard) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasLargeHeader) {
                        dirtyFlags |= 0xa8L;
                }
                else {
                        dirtyFlags |= 0x54L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShouldShowTextTitle) {
                        dirtyFlags |= 0x208000L;
                }
                else {
                        dirtyFlags |= 0x104000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowCTA) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShouldShowImageTitle) {
                        dirtyFlags |= 0x20800L;
                }
                else {
                        dirtyFlags |= 0x10400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasSmallHeader) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read MarketingCardHelper.getListCardHeightRes(item)
                listItemArticleImageBindingHeight = com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardHeightRes(item);


                // read MarketingCardHelper.getListCardWidthRes(item)
                listItemArticleImageBindingWide = com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper.getListCardWidthRes(item);


                // read item.getShowAsCard() ? @dimen/mcard_title_margin : @dimen/mcard_no_title_margin
                listItemArticleImageAndroidStringDimenMcardTitleMarginMcardNoTitleMargin = ((itemGetShowAsCard) ? (mboundView1.getResources().getDimension(R.dimen.mcard_title_margin)) : (mboundView1.getResources().getDimension(R.dimen.mcard_no_title_margin)));


                // read item.hasLargeHeader() ? @dimen/mcard_small_margin_large_header : @dimen/mcard_no_large_header_margin
                thisMarketingGroupHeaderTopAndroidStringDimenMcardSmallMarginLargeHeaderMcardNoLargeHeaderMargin = ((itemHasLargeHeader) ? (marketingGroupHeaderTop.getResources().getDimension(R.dimen.mcard_small_margin_large_header)) : (marketingGroupHeaderTop.getResources().getDimension(R.dimen.mcard_no_large_header_margin)));


                // read item.hasLargeHeader() ? View.VISIBLE : View.GONE
                itemHasLargeHeaderViewVISIBLEViewGONE = ((itemHasLargeHeader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read item.hasLargeHeader() ? @dimen/mcard_cta_padding_large : @dimen/mcard_cta_padding_small
                thisMboundView6AndroidStringDimenMcardCtaPaddingMcardCtaPaddingSmall = ((itemHasLargeHeader) ? (mboundView6.getResources().getDimension(R.dimen.mcard_cta_padding_large)) : (mboundView6.getResources().getDimension(R.dimen.mcard_cta_padding_small)));


                // read item.shouldShowTextTitle ? @dimen/mcard_title_padding : @dimen/mcard_no_title_padding
                thisMboundView2AndroidStringDimenMcardTitlePaddingMcardNoTitlePadding = ((itemShouldShowTextTitle) ? (mboundView2.getResources().getDimension(R.dimen.mcard_title_padding)) : (mboundView2.getResources().getDimension(R.dimen.mcard_no_title_padding)));


                // read item.shouldShowTextTitle ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAsIntItemShouldShowTextTitleAndroidViewViewGONEVISIBLE = ((itemShouldShowTextTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.getAspectRatio())
                androidxDatabindingViewDataBindingSafeUnboxItemGetAspectRatio = androidx.databinding.ViewDataBinding.safeUnbox(itemGetAspectRatio);


                // read (item.showCTA) ? (View.VISIBLE) : (View.GONE)
                androidxDatabindingViewDataBindingAsIntItemShowCTAAndroidViewViewGONEVISIBLEA = ((itemShowCTA) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (item.shouldShowImageTitle) ? (mboundView7.getResources().getDimension (R.dimen.mcard_title_padding)) : (mboundView7.getResources().getDimension( R.dimen.mcard_no_title_padding))
                thisMboundView7AndroidStringDimenMcardTitlePaddingMcardNoTitlePadding = ((itemShouldShowImageTitle) ? (mboundView7.getResources().getDimension (R.dimen.mcard_title_padding)) : (mboundView7.getResources().getDimension( R.dimen.mcard_no_title_padding)));


                // read (item.shouldShowImageTitle) ? (View.VISIBLE) : (View.GONE)
                androidxDatabindingViewDataBindingAsIntItemShouldShowImageTitleAndroidViewViewGONEVISIBLE1 = ((itemShouldShowImageTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read item.hasSmallHeader() ? (View.VISIBLE) : (View.GONE)
                itemHasSmallHeaderViewVISIBLEViewGONE = ((itemHasSmallHeader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read firstCard != null
                if (itemFirstCard != null) {
                    // read firstCard.imageUrl
                    firstCardImageUrl = itemFirstCard.getImageUrl();
                    // read firstCard.accessibilityText
                    javaLangStringFirstCardAccessibilityText = itemFirstCard.getAccessibilityText();
                }
        }
        // Everything in this block uses values computed above from the item alone, so it runs
        // whenever 0x1 or 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // Content descriptions are set only when getBuildSdkInt() reports 4 or more; below
            // that the four views keep whatever description they already had.
            if(getBuildSdkInt() >= 4) {

                // The first card's accessibility text describes the card image; it is null when
                // the group has no first card.
                this.listItemArticleImage.setContentDescription(javaLangStringFirstCardAccessibilityText);
                this.mboundView3.setContentDescription(javaLangStringItemGetHeaderTitleAccessibilityText);
                // The CTA text with chevron serves as the description of mboundView6, which also
                // shows the same string as its text.
                this.mboundView6.setContentDescription(javaLangStringItemGetCTAWithChevron);
                this.mboundView7.setContentDescription(javaLangStringItemGetHeaderImageAccessibilityText);
            }
            // A null firstCard gives a null URL here, and a null aspect ratio arrives as 0 because
            // safeUnbox maps a null Double to 0.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, firstCardImageUrl, androidxDatabindingViewDataBindingSafeUnboxItemGetAspectRatio);
            // Width and height come from MarketingCardHelper.getListCardWidthRes and
            // getListCardHeightRes, which receive the item even when it is null.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setDatabindingLayoutWidthAndHeight(this.listItemArticleImage, listItemArticleImageBindingWide, listItemArticleImageBindingHeight);
            // The header image gets the constant 7.111 in the argument position where the first
            // card image gets its unboxed aspect ratio, so it does not follow
            // item.getAspectRatio().
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemMarketingCardImageHeader, javaLangStringItemGetHeaderImageUrl, 7.111);
            // The bottom header shows only with a large header and the top header only with a
            // small header; each still receives its text while hidden.
            this.marketingGroupHeaderBottom.setVisibility(itemHasLargeHeaderViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marketingGroupHeaderBottom, javaLangStringItemGetHeaderTwo);
            // Left margin of the top header is mcard_small_margin_large_header when
            // hasLargeHeader() is true, else mcard_no_large_header_margin; for example, a group
            // with only a large header hides the top header yet still gives it the large-header
            // margin.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setLayoutMarginLeft(this.marketingGroupHeaderTop, thisMarketingGroupHeaderTopAndroidStringDimenMcardSmallMarginLargeHeaderMcardNoLargeHeaderMargin);
            this.marketingGroupHeaderTop.setVisibility(itemHasSmallHeaderViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marketingGroupHeaderTop, javaLangStringItemGetHeader);
            // The root layout receives both the group and its first card, which may be null.
            this.mboundView0.setMarketingCardGroup(item);
            this.mboundView0.setMarketingCard(itemFirstCard);
            // The same dimension goes on all four padding sides of mboundView1: mcard_title_margin
            // when getShowAsCard() is true, else mcard_no_title_margin, both read through
            // mboundView1's resources.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, listItemArticleImageAndroidStringDimenMcardTitleMarginMcardNoTitleMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, listItemArticleImageAndroidStringDimenMcardTitleMarginMcardNoTitleMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, listItemArticleImageAndroidStringDimenMcardTitleMarginMcardNoTitleMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView1, listItemArticleImageAndroidStringDimenMcardTitleMarginMcardNoTitleMargin);
            // shouldShowTextTitle drives both the visibility of mboundView2 and its bottom
            // padding, mcard_title_padding or mcard_no_title_padding.
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingAsIntItemShouldShowTextTitleAndroidViewViewGONEVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView2, thisMboundView2AndroidStringDimenMcardTitlePaddingMcardNoTitlePadding);
            // showCTA decides only visibility; the bottom padding set below depends on
            // hasLargeHeader(), picking mcard_cta_padding_large or mcard_cta_padding_small.
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingAsIntItemShowCTAAndroidViewViewGONEVISIBLEA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringItemGetCTAWithChevron);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView6, thisMboundView6AndroidStringDimenMcardCtaPaddingMcardCtaPaddingSmall);
            // shouldShowImageTitle drives the visibility and bottom padding of mboundView7 with
            // the same pair of title padding dimensions used for mboundView2.
            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingAsIntItemShouldShowImageTitleAndroidViewViewGONEVISIBLE1);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView7, thisMboundView7AndroidStringDimenMcardTitlePaddingMcardNoTitlePadding);
        }
        // Text colors and listeners depend only on the 0x2 bit, so they are applied once per full
        // invalidation and not on each setItem.
        if ((dirtyFlags & 0x2L) != 0) {

            // Both headers get their color from the same key string passed to
            // setComponentTextColor.
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.marketingGroupHeaderBottom, "style_config.card_header_color");
            com.vallavel.alliance.ui.adapters.binders.CustomBindingAdapters.setComponentTextColor(this.marketingGroupHeaderTop, "style_config.card_header_color");
            // The listeners read mItem when clicked, so they stay correct after the item changes
            // without being reattached.
            this.mboundView1.setOnClickListener(mCallback16);
            // mboundView6 (id 2) and mboundView7 (id 3) are the only clickable views whose clicks
            // pass just the group, not the first card.
            this.mboundView6.setOnClickListener(mCallback17);
            this.mboundView7.setOnClickListener(mCallback18);
            this.mboundView9.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 4 lead to the same handler call with the first card and the group; ids 2 and 3
        // pass only the group, null or not. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
                // item.firstCard
                com.vallavel.alliance.data.models.content.MarketingCard itemFirstCard = null;
                // item != null
                boolean itemJavaLangObjectNull = false;



                // Unlike cases 2 and 3, this case calls the handler only for a non-null group,
                // because it must read getFirstCard() from it; the first card is read at click
                // time and may itself be null.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    itemFirstCard = item.getFirstCard();


                    com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), itemFirstCard, item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;



                com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardCTAClink(getRoot().getContext(), item);
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;



                com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardHeaderImageClick(getRoot().getContext(), item);
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.vallavel.alliance.data.models.content.MarketingCardGroup item = mItem;
                // item.firstCard
                com.vallavel.alliance.data.models.content.MarketingCard itemFirstCard = null;
                // item != null
                boolean itemJavaLangObjectNull = false;



                // Same guard and call as case 1, so clicks on mboundView9 and mboundView1 behave
                // alike.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    itemFirstCard = item.getFirstCard();


                    com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler.handleMarketingCardClick(getRoot().getContext(), itemFirstCard, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
