/*
 * Renders one DebugInfoListView entry into a debug map row and routes taps on the container to
 * DebugBMSHelper.onDebugItemPressed. setItem sets dirty bit 0x1 and invalidateAll sets 0x2, and
 * each requests a rebind. executeBindings then takes and clears the bits under a lock. Either bit
 * recomputes the title, value, start padding and marker visibility from the item, while the click
 * listener is installed only on a 0x2 pass because it never changes.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Row binding for one entry of a nested debug map: title and value, indented by the entry's
 * depth (on top of the row padding), with a marker when the entry has sub items, plus a tap handler on the container.
 */
public class ListItemDebugKvMapItemBindingImpl extends ListItemDebugKvMapItemBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Marker shown when the entry has sub items and removed from layout otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemDebugKvMapItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: container 0, title 1, value 2, sub-item marker 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the four mapped views; the root container goes to the base class field, the rest to
     * this class.
     */
    private ListItemDebugKvMapItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.debugSdkContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, in which the flags include 0x2, so the listener gets
        // installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending 0x1 is dropped, and the 0x3 test still
                // recomputes everything from mItem.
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
        // The cast throws if variable is not a DebugInfoListView; other ids return false.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.sys.debug.base.data.DebugInfoListView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.sys.debug.base.data.DebugInfoListView Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.item hear about the change before the rebind is scheduled.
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
            // Taking and clearing under the lock means a setItem during this pass sets 0x1 again
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.sys.debug.base.data.DebugInfoListView item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemValue = null;
        // Defaults used when item is null: depth 0 and no sub items.
        int itemDepth = 0;
        boolean itemHasSubItems = false;
        // Start padding in pixels, from getDimension: row padding plus depth times indent.
        // Example: if the row padding resolves to 16 px and the indent to 8 px, depth 2 gives 16 +
        // 2 * 8 = 32 px; depth 0 or a null item leaves just the 16 px row padding.
        float itemDepthDebugSdkContainerResourcesGetDimensionRIdDimenDebugListDepthIndent = 0f;
        // View.VISIBLE when the entry has sub items, otherwise View.GONE, so no space is kept for
        // the hidden marker.
        int itemHasSubItemsViewVISIBLEViewGONE = 0;

        // 0x3 means the item changed or everything was invalidated. A null item gives empty texts,
        // no indent and no marker.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.value
                    itemValue = item.getValue();
                    // read item.depth
                    itemDepth = item.getDepth();
                    // read item.hasSubItems
                    itemHasSubItems = item.getHasSubItems();
                }


                // read @dimen/debug_list_row_padding + item.depth * @dimen/debug_list_depth_indent
                itemDepthDebugSdkContainerResourcesGetDimensionRIdDimenDebugListDepthIndent = (debugSdkContainer.getResources().getDimension(R.dimen.debug_list_row_padding)) + ((itemDepth) * (debugSdkContainer.getResources().getDimension(R.dimen.debug_list_depth_indent)));
                // read item.hasSubItems ? View.VISIBLE : View.GONE
                itemHasSubItemsViewVISIBLEViewGONE = ((itemHasSubItems) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Padding is applied at the start edge, so it sits on the left in left-to-right
            // layouts and on the right in right-to-left ones.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.debugSdkContainer, itemDepthDebugSdkContainerResourcesGetDimensionRIdDimenDebugListDepthIndent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemValue);
            this.mboundView3.setVisibility(itemHasSubItemsViewVISIBLEViewGONE);
        }
        // Set only on a 0x2 pass: mCallback1 never changes, so a plain setItem need not reinstall
        // it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.debugSdkContainer.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.vallavel.alliance.sys.debug.base.data.DebugInfoListView item = mItem;



        // Uses mItem as it is at tap time, which can be newer than what is displayed, or null.
        com.vallavel.alliance.sys.debug.base.util.DebugBMSHelper.onDebugItemPressed(getRoot().getContext(), item);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
