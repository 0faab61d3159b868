/*
 * Binds a Media item to a list row made of a container, an image, a tag row and a title text, and
 * styles the row differently when the item is currently playing. setItem sets dirty bit 0x1, setVm
 * sets 0x2, and invalidateAll (called from the constructor) sets 0x4. executeBindings redraws the
 * views when bit 0x1 or 0x4 is set, and attaches the row's click listener only on 0x4. The view
 * model is never drawn: it is read only when the row is clicked, and _internalCallbackOnClick then
 * passes the current item to its handleItemClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implements the click Listener interface so that the row's OnClickListener can call back into
 * _internalCallbackOnClick with source id 1.
 */
public class ListItemMediaDetailBindingImpl extends ListItemMediaDetailBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views need ids here: every bound view sits in the bindings array only because it
        // carries a binding expression.
        sViewsWithIds = null;
    }
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mItemClickCallback;

    public ListItemMediaDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots. Slot 0 is the row container given to the superclass, slot 1
        // the image, slot 2 the tag row and slot 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemMediaDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the layout binding tag on each located view now that mapBindings has found it.
        this.listItemArticleDetailContainer.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickCallback = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4. Because 0x4 & 0x5 != 0, the first pass
        // binds the (null) item and also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: pending 0x1 or 0x2 bits are dropped, which is harmless because
                // 0x4 redoes every binding that those bits would have triggered.
                mDirtyFlags = 0x4L;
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
        // Accepts BR.item and BR.vm. Any other id returns false, and a value of the wrong type
        // fails at its cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Media) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Media Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Setting the view model marks bit 0x2, which neither the 0x5 nor the 0x4 check in
     * executeBindings matches. The rebind it requests therefore changes no view, and the new vm
     * only matters on the next click.
     */
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. A change to isCurrentlyPlaying or any other item value
        // shows only after setItem is called again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a setter that runs after the
        // snapshot leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemCurrentlyPlayingDetailContainerGetColorFromResourceItemCurrentlyPlayingListMediaBackgroundOnListMediaBackgroundOff = 0;
        java.lang.String itemImageUrl = null;
        com.vallavel.alliance.data.models.content.Media item = mItem;
        boolean itemAccessTags = false;
        int itemCurrentlyPlayingDetailTitleGetColorFromResourceItemCurrentlyPlayingListMediaCurrentTextColorListMediaTextColor = 0;
        java.lang.String mediaListHelperGetDetailAccessibilityTextItem = null;
        int itemCurrentlyPlayingDetailImageGetColorFromResourceItemCurrentlyPlayingListMediaCurrentTextColorAndroidRAttrTransparent = 0;
        java.lang.String itemTitle = null;
        int itemAccessTagsLinearLayoutVISIBLEGONE = 0;
        float itemCurrentlyPlayingDetailImageResourcesGetDimensionItemCurrentlyPlayingDetailContainerResourcesGetDimensionListItemMediaDetailImageBorderWidthDetailContainerResourcesGetDimensionZeroDp = 0;
        boolean itemCurrentlyPlaying = false;

        // With a null item every flag stays false and every string stays null, giving the
        // not-playing colours, a zero-width border, a hidden tag row and no title.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.accessTags
                    itemAccessTags = item.hasAccessTags();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.currentlyPlaying
                    itemCurrentlyPlaying = item.isCurrentlyPlaying();
                }


                if((dirtyFlags & 0x5L) != 0) {
                    if(itemAccessTags) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // For example, isCurrentlyPlaying true gives the "on" background,
                // list_media_current_text_color for the title and the image border, and a border
                // width of list_item_media_detail_image_border_width. False gives the "off"
                // background, list_media_text_color for the title, a transparent border and a
                // width of zero_dp.
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemCurrentlyPlaying) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20L;
                    }
                }
            // read MediaListHelper.getDetailAccessibilityText(item)
            mediaListHelperGetDetailAccessibilityTextItem = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.getDetailAccessibilityText(item);


                // read item.accessTags ? View.VISIBLE : View.GONE
                itemAccessTagsLinearLayoutVISIBLEGONE = ((itemAccessTags) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.currentlyPlaying ? @color/list_media_background_on : @color/list_media_background_off
            itemCurrentlyPlayingDetailContainerGetColorFromResourceItemCurrentlyPlayingListMediaBackgroundOnListMediaBackgroundOff = getColorFromResource(listItemArticleDetailContainer, itemCurrentlyPlaying ? R.color.list_media_background_on : R.color.list_media_background_off);
            // read item.currentlyPlaying ? @color/list_media_current_text_color : @color/list_media_text_color
            itemCurrentlyPlayingDetailTitleGetColorFromResourceItemCurrentlyPlayingListMediaCurrentTextColorListMediaTextColor = getColorFromResource(mboundView3, itemCurrentlyPlaying ? R.color.list_media_current_text_color : R.color.list_media_text_color);
            // read item.currentlyPlaying ? @color/list_media_current_text_color : @android:color/transparent
            itemCurrentlyPlayingDetailImageGetColorFromResourceItemCurrentlyPlayingListMediaCurrentTextColorAndroidRAttrTransparent = getColorFromResource(mboundView1, itemCurrentlyPlaying ? R.color.list_media_current_text_color : android.R.color.transparent);
            // read item.currentlyPlaying ? @dimen/list_item_media_detail_image_border_width : @dimen/zero_dp
            itemCurrentlyPlayingDetailImageResourcesGetDimensionItemCurrentlyPlayingDetailContainerResourcesGetDimensionListItemMediaDetailImageBorderWidthDetailContainerResourcesGetDimensionZeroDp = ((itemCurrentlyPlaying) ? (mboundView1.getResources().getDimension(R.dimen.list_item_media_detail_image_border_width)) : (mboundView1.getResources().getDimension(R.dimen.zero_dp)));
        }



        if ((dirtyFlags & 0x5L) != 0) {

            // The chosen background colour is wrapped as a drawable, because setBackground takes a
            // Drawable and not a colour int.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.listItemArticleDetailContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(itemCurrentlyPlayingDetailContainerGetColorFromResourceItemCurrentlyPlayingListMediaBackgroundOnListMediaBackgroundOff));

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.mboundView1, itemImageUrl);
            // The corner rounding is always list_item_media_detail_image_rounding. Only the border
            // colour and width change with the playing state, so a non-playing image keeps its
            // rounding but shows no visible border.
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setFrescoImageBorders(this.mboundView1, mboundView1.getResources().getDimension(R.dimen.list_item_media_detail_image_rounding), itemCurrentlyPlayingDetailImageGetColorFromResourceItemCurrentlyPlayingListMediaCurrentTextColorAndroidRAttrTransparent, itemCurrentlyPlayingDetailImageResourcesGetDimensionItemCurrentlyPlayingDetailContainerResourcesGetDimensionListItemMediaDetailImageBorderWidthDetailContainerResourcesGetDimensionZeroDp);
            this.mboundView2.setVisibility(itemAccessTagsLinearLayoutVISIBLEGONE);
            // The title is bold only while the item is currently playing. The same flag also picks
            // the title colour on the next line.
            com.vallavel.alliance.ui.adapters.binders.TextBindingAdapters.setTextIsBold(this.mboundView3, itemCurrentlyPlaying);
            this.mboundView3.setTextColor(itemCurrentlyPlayingDetailTitleGetColorFromResourceItemCurrentlyPlayingListMediaCurrentTextColorListMediaTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            if (getBuildSdkInt() >= 4) {
                this.listItemArticleDetailContainer.setContentDescription(mediaListHelperGetDetailAccessibilityTextItem);
            }
        }
        // The listener is attached only on the invalidateAll bit. The callback reads mVm and mItem
        // at click time, so later setItem or setVm calls need no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.listItemArticleDetailContainer.setOnClickListener(mItemClickCallback);
        }
    }
    /**
     * Both fields are copied into locals once, so the null check and the handleItemClick call see
     * the same view model even if setVm runs meanwhile.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.content.Media item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // With no view model bound the tap is dropped. With one bound, handleItemClick receives
        // the current item, which may be null.
        if (vmJavaLangObjectNull) {




            vm.handleItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
