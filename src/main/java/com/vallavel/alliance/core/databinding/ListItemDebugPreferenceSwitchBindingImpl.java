/*
 * Binds a debug switch row: a title, an optional value text and a SwitchMaterial whose checked
 * state follows the item. Besides the item itself, two LiveData fields of the item are observed
 * through local field slots 0 (value) and 1 (checked), so a change in either redraws only the
 * views that depend on it. Bits in mDirtyFlags: 0x1 value LiveData changed, 0x2 checked LiveData
 * changed, 0x4 item replaced, 0x8 full rebind. A tap on the row container (callback 1) and a tap
 * on the switch itself (callback 2) both call the item's onToggle when the item and onToggle are
 * present.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;

public class ListItemDebugPreferenceSwitchBindingImpl extends ListItemDebugPreferenceSwitchBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    /**
     * All bits set keeps hasPendingBindings true until the constructor's invalidateAll narrows the
     * flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ListItemDebugPreferenceSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the container at 0, the two text views at 1 and 2, and the switch at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemDebugPreferenceSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two LiveData slots used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.debugSdkContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0xc, 0xd, 0xe, 0x8) includes 0x8, so a full
                // rebind refreshes all views and attaches both listeners.
                mDirtyFlags = 0x8L;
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
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitch Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 falls inside 0xc, 0xd and 0xe, so a new item refreshes the title, the value and
            // the checked state, and moves the LiveData observation to the new item's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for value, 1 for
        // checked.
        switch (localFieldId) {
            case 0 :
                return onChangeItemValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemValue(androidx.lifecycle.MutableLiveData<java.lang.String> ItemValue, int fieldId) {
        // Only a whole-object change (BR._all) raises the bit and returns true; any other field id
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a LiveData update during this pass raises fresh bits
            // and brings another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitch item = mItem;
        androidx.lifecycle.MutableLiveData<java.lang.String> itemValue = null;
        java.lang.String ItemValueGetValue = null;
        boolean ItemCheckedGetValueSafeUnbox = false;
        int vmMediaTagsVISIBLEVmGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemChecked = null;

        // 0xf covers every bit, so any change at all enters the compute block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is item replaced or full rebind; the title depends on nothing else.
            if ((dirtyFlags & 0xcL) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
            // 0xd adds the value LiveData bit, so the text and its visibility also follow new
            // values posted to item.value.
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }
                // Registration runs on each pass that reaches this block, so the observer follows
                // whatever LiveData the current item returns.
                updateLiveDataRegistration(0, itemValue);

                if (itemValue != null) {
                    // read ItemValue.getValue()
                    ItemValueGetValue = itemValue.getValue();
                }


                // read ItemValue.getValue() != null
                boolean ItemValueGetValueJavaLangObjectNull = false;



                // A non-null value makes the text VISIBLE and a null one makes it GONE; for
                // example, an item whose value LiveData holds null hides the row's second line.
                ItemValueGetValueJavaLangObjectNull = (ItemValueGetValue) != (null);
            if((dirtyFlags & 0xdL) != 0) {
                if(ItemValueGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ItemValue.getValue() != null ? View.VISIBLE : View.GONE
                vmMediaTagsVISIBLEVmGONE = ((ItemValueGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe adds the checked LiveData bit, so the switch follows updates posted to
            // item.checked.
            if ((dirtyFlags & 0xeL) != 0) {
                if (item != null) {
                    // read item.checked
                    itemChecked = item.getChecked();
                }

                    updateLiveDataRegistration(1, itemChecked);
                    // safeUnbox turns a null Boolean into false, so a missing item, a missing
                    // LiveData or an unset value all show the switch off.
                    ItemCheckedGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemChecked != null ? itemChecked.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.debugSdkContainer.setOnClickListener(mCallback20);
            // The switch has its own listener, so a tap on it runs onToggle itself instead of only
            // the container's.
            this.mboundView3.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemValueGetValue);
            this.mboundView2.setVisibility(vmMediaTagsVISIBLEVmGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, ItemCheckedGetValueSafeUnbox);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 2: {
                // item
                com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitch item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onToggle != null
                boolean itemOnToggleJavaLangObjectNull = false;
                // item.onToggle
                com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitchOnToggle itemOnToggle = null;



                // A null item or a null onToggle turns the tap into a no-op; the item is read at
                // tap time, not when the listener was attached.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    itemOnToggle = item.getOnToggle();
                    itemOnToggleJavaLangObjectNull = (itemOnToggle) != (null);
                    if (itemOnToggleJavaLangObjectNull) {

                        itemOnToggle.onToggle();
                    }
                }
                break;
            }
            case 1: {
                // sourceId == 1
                // item
                com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitch item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onToggle != null
                boolean itemOnToggleJavaLangObjectNull = false;
                // item.onToggle
                com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitchOnToggle itemOnToggle = null;



                // Same path as the switch tap: both ids reach the same onToggle.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    itemOnToggle = item.getOnToggle();
                    itemOnToggleJavaLangObjectNull = (itemOnToggle) != (null);
                    if (itemOnToggleJavaLangObjectNull) {

                        itemOnToggle.onToggle();
                    }
                }
                break;
            }
        }
        return;
    }
}
