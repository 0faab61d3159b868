/*
 * Binds one Persona to a row made of a logo view and one text view. setItem records the change as
 * bit 0x1, and invalidateAll records it as bit 0x2. Either path ends in requestRebind, and
 * executeBindings later swaps the bits out under the lock. It then reads the logo URL and display
 * name once and writes them to the two views. Only mDirtyFlags is guarded by the lock, and the
 * item is read into a local once per pass.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

/**
 * Binding of the list_item_persona_list layout: a persona (team) row: its logo and display name. Every value is read from the item, so a null
 * item clears the row.
 */
public class ListItemPersonaListBindingImpl extends ListItemPersonaListBinding {

    /**
     * No included layouts and no id-only views, so both tables passed to mapBindings are null.
     */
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 receives the logo URL and slot 2 the display name in executeBindings.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ListItemPersonaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root 0 and the bound views 1..2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means nothing is observed, which leaves onFieldChange with no work.
     * Clearing each captured view's tag and tagging the root with this binding lets the binding be
     * found from its root view.
     */
    private ListItemPersonaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first pass so the row is filled even before any item is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR; 0x2 alone satisfies the 0x3 mask, so
                // losing 0x1 changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.item. A non-Persona value under that id throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.configuration.Persona) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.configuration.Persona Item) {
        // Stores first, then flags bit 0x1. For example, flags 0x0 become 0x1, which passes the
        // 0x3 check on the next pass.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered through the binding's property-change callbacks hear about item
        // before the views update.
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
            dirtyFlags = mDirtyFlags;
            // Bits raised while this pass runs survive the reset and trigger another pass.
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.data.models.configuration.Persona item = mItem;
        java.lang.String itemLogoUrl = null;
        java.lang.String itemDisplayName = null;

        // 0x3 means item changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getLogoUrl()
                    itemLogoUrl = item.getLogoUrl();
                    // read item.getDisplayName()
                    itemDisplayName = item.getDisplayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.mboundView1, itemLogoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDisplayName);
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
