/*
 * Binds one media item and a content view model to a list card: the image, the tag row and its
 * background, the media-type icon, the type text, the title, the time-since text and the card's
 * content description. Calling setItem or setVm stores the value, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and pushes fresh values
 * into the views. Bit 0x1 marks the item, 0x2 the view model and 0x4 a full rebind, which also
 * attaches the click listener. A card click reaches _internalCallbackOnClick through mCallback32,
 * which hands the current item to the view model if one is set.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ListItemContentBindingImpl extends ListItemContentBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image container has an id but no binding expression, so it is listed here to give
        // mapBindings a fixed slot, index 8, for it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_article_image_container, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    /**
     * Starting with every bit set makes hasPendingBindings report true until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ListItemContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array, indices 0 to 8, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout) bindings[0]
            );
        // mapBindings found these views through their tags, so each tag is cleared once the view
        // is held in a field.
        this.listItemArticleImage.setTag(null);
        this.listItemContentCard.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Tagging the root with this binding lets a later lookup from the view return this same
        // instance.
        setRootTag(root);
        // listeners
        mCallback32 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // This runs last because the rebind it schedules reads the view fields and mCallback32
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet 0x4 still passes the 0x5 test in executeBindings
                // (0x4 & 0x5 = 0x4), so a full rebind refreshes every view as well as attaching
                // the listener.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row collapse into one pass.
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
        // Unknown variable ids return false so the caller can tell the layout does not declare
        // that variable; a value of the wrong type fails at the cast.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.interfaces.IMedia) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.data.viewmodel.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.interfaces.IMedia Item) {
        // The field is written before the dirty bit is raised, so the pass that the bit triggers
        // reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.vallavel.alliance.data.viewmodel.ContentViewModel Vm) {
        // No branch of executeBindings tests bit 0x2, because the view model is read only when a
        // click arrives.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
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
            // Copying and clearing under the lock means a setter that runs while the views are
            // being bound raises fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        com.vallavel.alliance.data.models.interfaces.IMedia item = mItem;
        boolean itemHasAccessTags = false;
        int itemMediaTypeIcon = 0;
        java.lang.String itemTitle = null;
        int vmMediaTagsVISIBLEVmGONE = 0;
        android.graphics.drawable.Drawable listItemTagValueGetDrawableMboundView3ContextItem = null;
        java.lang.String itemTimeSinceField = null;
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        java.lang.String vmGetMediaTagString = null;
        java.lang.String itemMediaTypeInformation = null;

        // The mask 0x5 covers a new item (0x1) and a full rebind (0x4), so every item-derived
        // value is recomputed in either case.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the url, title and icon stay null or 0 and hasAccessTags stays
                // false, so the tag row below resolves to GONE.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.hasAccessTags
                    itemHasAccessTags = item.hasAccessTags();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.mediaTypeIcon
                    itemMediaTypeIcon = item.getMediaTypeIcon();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemHasAccessTags) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read listItemTagValue
                boolean listItemTagValue = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.shouldShowLiveTagBackground(item);
                // read item.timeSinceField
                itemTimeSinceField = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.getTimeSinceField(item);
                // read @com.vallavel.alliance.ui.util.listhelpers.MediaListHelper::getMediaTypeInformation(item)
                itemMediaTypeInformation = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.getMediaTypeInformation(item);
                // read @com.vallavel.alliance.ui.util.listhelpers.MediaListHelper::getAccessibilityText(item)
                vmGetMediaTagString = com.vallavel.alliance.ui.util.listhelpers.MediaListHelper.getAccessibilityText(item);
            if((dirtyFlags & 0x5L) != 0) {
                if(listItemTagValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read itemHasAccessTags ? View.VISIBLE : View.GONE
                vmMediaTagsVISIBLEVmGONE = ((itemHasAccessTags) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read listItemTagValue ? @drawable/tag_live : @drawable/tag_default
                listItemTagValueGetDrawableMboundView3ContextItem = ((listItemTagValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.tag_live)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.tag_default)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.listItemArticleImage, itemImageUrl, 1.778d);
            // The tag row is shown only when the item reports access tags; otherwise it is GONE
            // and takes no space.
            this.mboundView2.setVisibility(vmMediaTagsVISIBLEVmGONE);
            // The tag background is tag_live when MediaListHelper.shouldShowLiveTagBackground
            // returns true for this item, and tag_default otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, listItemTagValueGetDrawableMboundView3ContextItem);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageViewResource(this.mboundView4, itemMediaTypeIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemMediaTypeInformation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemTimeSinceField);
            // The content description is written only when getBuildSdkInt() returns 4 or more.
            if (getBuildSdkInt() >= 4) {
                this.listItemContentCard.setContentDescription(vmGetMediaTagString);
            }
        }
        // The listener object never changes during the binding's life, so it is attached only on
        // the full rebind, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.listItemContentCard.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.data.viewmodel.ContentViewModel vm = mVm;
        // item
        com.vallavel.alliance.data.models.interfaces.IMedia item = mItem;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // When no view model has been set, the click is dropped; the item is passed on as it is,
        // even if it is null.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.handleItemClick(item);
        }
    }
}
