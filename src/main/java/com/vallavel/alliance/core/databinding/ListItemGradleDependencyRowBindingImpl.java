/*
 * Binds an SdkInformation to a list row showing name, version and path, with two layouts whose
 * visibility follows whether a path exists and whether hasDebugScreen() is true. Setting the item
 * marks bit 0x1 and a full invalidation marks 0x2. executeBindings copies and clears those flags
 * under the lock, derives VISIBLE or GONE from the item, then writes texts and visibilities. The
 * container click listener is attached on full invalidation and passes the item read at click time
 * to DebugBMSHelper.onDebugItemPressed.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

public class ListItemGradleDependencyRowBindingImpl extends ListItemGradleDependencyRowBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback28;

    public ListItemGradleDependencyRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: bindings[0] is the clickable container, 1 and 2 the name and
        // version texts, 3 the layout shown only when a path exists, 4 the path text and 5 the
        // layout shown only when hasDebugScreen() is true.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemGradleDependencyRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.debugSdkContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing is harmless because each check that covers the
                // item bit uses mask 0x3, so the texts and visibilities are still rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the 0x2 left by the constructor until the first
            // executeBindings clears the flags.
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
            // An argument of another type makes this cast throw ClassCastException; an unknown id
            // returns false and leaves the binding untouched.
            setItem((com.vallavel.alliance.sys.debug.base.data.SdkInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.vallavel.alliance.sys.debug.base.data.SdkInformation Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only bit 0x1 is added, so a new item updates texts and visibility without
            // reattaching the click listener, which depends on 0x2.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemPath = null;
        java.lang.String javaLangStringItemName = null;
        boolean itemHasDebugScreen = false;
        int androidxDatabindingViewDataBindingAsIntItemPathAndroidViewViewGONEVISIBLE = 0;
        boolean itemPathJavaLangObjectNull = false;
        java.lang.String javaLangStringItemVersion = null;
        int androidxDatabindingViewDataBindingAsIntItemHasDebugScreenAndroidViewViewGONEVISIBLE = 0;
        com.vallavel.alliance.sys.debug.base.data.SdkInformation item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and both booleans stay false, so the
                // row blanks its texts and hides both layouts.
                if (item != null) {
                    // read Item.path
                    javaLangStringItemPath = item.getPath();
                    // read Item.hasDebugScreen()
                    itemHasDebugScreen = item.hasDebugScreen();
                    // read Item.name
                    javaLangStringItemName = item.getName();
                    // read Item.version
                    javaLangStringItemVersion = item.getVersion();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasDebugScreen) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Item.hasDebugScreen() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAsIntItemHasDebugScreenAndroidViewViewGONEVISIBLE = ((itemHasDebugScreen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Item.path != null
                itemPathJavaLangObjectNull = (javaLangStringItemPath) != (null);


            if((dirtyFlags & 0x3L) != 0) {
                if(itemPathJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read Item.path != null ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAsIntItemPathAndroidViewViewGONEVISIBLE = ((itemPathJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The container listener is set regardless of hasDebugScreen(), so a row whose
            // debug-screen layout is hidden still passes its item to onDebugItemPressed when
            // clicked.
            this.debugSdkContainer.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringItemVersion);
            // Example: a path of null with hasDebugScreen() true gives mboundView3 GONE and
            // mboundView5 VISIBLE, while mboundView4 still receives the null path as its text.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingAsIntItemPathAndroidViewViewGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringItemPath);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingAsIntItemHasDebugScreenAndroidViewViewGONEVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vallavel.alliance.sys.debug.base.data.SdkInformation item = mItem;

        // mItem is read when the click happens, so the most recently set item is passed, and it is
        // null if none was ever set.
        com.vallavel.alliance.sys.debug.base.util.DebugBMSHelper.onDebugItemPressed(getRoot().getContext(), item);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.hasDebugScreen() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.hasDebugScreen() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.path != null ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.path != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
