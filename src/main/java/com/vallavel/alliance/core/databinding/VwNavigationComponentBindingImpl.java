package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Binding of the navigation drawer pane: the account center header (included), the persona
 * list, the menu list and the footer image of the menu view model, whose tap opens the footer
 * deep link. rightAligned is held for NavigationDrawerHelper, which moves the pane to the
 * right; no view reads it here.
 */
public class VwNavigationComponentBindingImpl extends VwNavigationComponentBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"nav_account_center"},
            new int[] {2},
            new int[] {com.vallavel.alliance.core.R.layout.nav_account_center});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.persona_container, 3);
        sViewsWithIds.put(R.id.persona_container_settings_button, 4);
        sViewsWithIds.put(R.id.menu_recycler_view, 5);
        sViewsWithIds.put(R.id.background_audio, 6);
    }
    // views
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mFooterClickCallback;

    public VwNavigationComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: pane 0, footer image 1, header 2; persona list, settings button, menu list and audio button by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VwNavigationComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (NavAccountCenterBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.menuFooterImage.setTag(null);
        this.navDrawerPane.setTag(null);
        setContainedBinding(this.navigationHeader);
        setRootTag(root);
        // listeners
        mFooterClickCallback = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        navigationHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.components.menu.AllianceMenuViewModel) variable);
        }
        else if (BR.rightAligned == variableId) {
            setRightAligned((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.vallavel.alliance.components.menu.AllianceMenuViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setRightAligned(@Nullable java.lang.Boolean RightAligned) {
        this.mRightAligned = RightAligned;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rightAligned);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationHeader.setLifecycleOwner(lifecycleOwner);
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
        java.lang.String vmFooterImageUrl = null;
        int vmFooterImageUrlJavaLangObjectNullViewVISIBLEViewGONE = 0;
        com.vallavel.alliance.components.menu.AllianceMenuViewModel vm = mVm;

        // 0x5 means vm changed or everything was invalidated. With no vm or no footer image the
        // footer is hidden.
        if ((dirtyFlags & 0x5L) != 0) {



                if (vm != null) {
                    // read vm.footerImageUrl
                    vmFooterImageUrl = vm.getFooterImageUrl();
                }


                // read vm.footerImageUrl != null ? View.VISIBLE : View.GONE
                vmFooterImageUrlJavaLangObjectNullViewVISIBLEViewGONE = (((vmFooterImageUrl) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.loadFrescoImage(this.menuFooterImage, vmFooterImageUrl);
            this.menuFooterImage.setVisibility(vmFooterImageUrlJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // The listener is attached only on a full invalidate. It reads mVm when tapped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.menuFooterImage.setOnClickListener(mFooterClickCallback);
        }
        executeBindingsOn(navigationHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.components.menu.AllianceMenuViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // A tap with no vm is ignored.
        if (vmJavaLangObjectNull) {



            vm.onFooterDeepLinkClick(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): rightAligned
        flag 2 (0x4L): null
    flag mapping end*/
}
