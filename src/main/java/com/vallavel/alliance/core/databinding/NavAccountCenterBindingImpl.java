/*
 * Binds the account center header to an AccountCenterViewModel. It shows a heading joined from two
 * title fields of the vm's state, two text lines taken from LiveData in that state, and a click on
 * the header that calls the vm. Four bits in mDirtyFlags drive executeBindings. Each LiveData line
 * has its own bit, which onFieldChange sets when that LiveData changes; setVm sets the vm bit and
 * invalidateAll sets the full bit. Each text is recomputed and written only when a bit it depends
 * on is set. Whenever a line's block runs, that line's LiveData registration is pointed at the
 * current state's object.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Binding of the account center header of the navigation drawer: the headings, the two greeting
 * lines (LiveData, so a post redraws them) and a tap on the header, handed to the vm.
 */
public class NavAccountCenterBindingImpl extends NavAccountCenterBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The mini menu has an id rather than a binding tag, so mapBindings finds it through this
        // map and puts it in slot 5, and the constructor passes that slot to the base class as
        // accountCenterMenu.
        sViewsWithIds.put(R.id.account_center_menu, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public NavAccountCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: root 0, the header 1 and its texts 2..4, the mini menu 5 (by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NavAccountCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 is vm.state.firstLine and 1 is vm.state.secondLine.
        super(bindingComponent, root, 2
            , (com.vallavel.alliance.ui.views.widgets.MiniMenuRecycler) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // The full bit set here is the only bit that attaches the click listener, so the header
        // gets its listener in this first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. 0x8 is part of every mask tested in executeBindings,
                // so it alone reruns every block, reads vm.state again and re-registers both
                // LiveData slots.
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
        // Only vm is known here, and any other id returns false. A value that is not an
        // AccountCenterViewModel fails the cast.
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.components.accountcenter.AccountCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.vallavel.alliance.components.accountcenter.AccountCenterViewModel Vm) {
        // Sets only the vm bit 0x4. That bit is in the masks 0xd, 0xe and 0xc, so the next pass
        // reads the state, both lines and the headings again. The click listener is not attached
        // again, but a click reads mVm when it happens.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the slots passed to updateLiveDataRegistration: 0 for the first
        // line and 1 for the second. Returning true makes the base class schedule a rebind.
        // LiveData changes reach this method only while a lifecycle owner is set on the binding.
        switch (localFieldId) {
            case 0 :
                return onChangeVmStateFirstLine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmStateSecondLine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmStateFirstLine(androidx.lifecycle.MutableLiveData<java.lang.String> VmStateFirstLine, int fieldId) {
        // A LiveData change is reported with BR._all, so only that id marks the line dirty. Any
        // other id is ignored and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStateSecondLine(androidx.lifecycle.MutableLiveData<java.lang.String> VmStateSecondLine, int fieldId) {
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
            mDirtyFlags = 0;
        }
        java.lang.String vmStateTitleFirstVmStateTitleSecond = null;
        java.lang.String vmStateTitleFirst = null;
        java.lang.String vmStateTitleSecond = null;
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel vm = mVm;
        com.vallavel.alliance.components.accountcenter.AccountCenterState vmState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStateFirstLine = null;
        java.lang.String vmStateFirstLineGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStateSecondLine = null;
        java.lang.String vmStateSecondLineGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // With a null vm or state both LiveData references stay null, and both line texts
                // are set to null in this pass.
                if (vm != null) {
                    // read vm.state
                    vmState = vm.getState();
                }
            // 0xd: the first line's LiveData, vm or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vmState != null) {
                        // read vm.state.firstLine
                        vmStateFirstLine = vmState.getFirstLine();
                    }
                    // Called before the value is read, so observer slot 0 follows whichever
                    // LiveData the current state holds, including after a new vm is set.
                    updateLiveDataRegistration(0, vmStateFirstLine);


                    // If the LiveData holds no value yet, getValue gives null and the text is
                    // cleared.
                    if (vmStateFirstLine != null) {
                        // read vm.state.firstLine.getValue()
                        vmStateFirstLineGetValue = vmStateFirstLine.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vmState != null) {
                        // read vm.state.secondLine
                        vmStateSecondLine = vmState.getSecondLine();
                    }
                    // Slot 1 works the same way as slot 0, for the second line.
                    updateLiveDataRegistration(1, vmStateSecondLine);


                    if (vmStateSecondLine != null) {
                        // read vm.state.secondLine.getValue()
                        vmStateSecondLineGetValue = vmStateSecondLine.getValue();
                    }
            }
            // The headings are plain fields: they are read again only when vm is set or on a full
            // invalidate.
            if ((dirtyFlags & 0xcL) != 0) {

                    // The two titles are joined with no separator, and the result goes to the
                    // first text view; for example, Good and Morning give GoodMorning.
                    if (vmState != null) {
                        // read vm.state.titleFirst
                        vmStateTitleFirst = vmState.getTitleFirst();
                        // read vm.state.titleSecond
                        vmStateTitleSecond = vmState.getTitleSecond();
                    }


                    // read (vm.state.titleFirst) + (vm.state.titleSecond)
                    vmStateTitleFirstVmStateTitleSecond = (vmStateTitleFirst) + (vmStateTitleSecond);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The same listener object is attached only on a full invalidate, so setVm never
            // attaches it again.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmStateTitleFirstVmStateTitleSecond);
        }
        // Each setText uses the mask that computed its value, so a view is written only when its
        // value was recomputed. Example: a change to secondLine gives flags 0x2, which matches
        // only 0xe, so only the last text view changes.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmStateFirstLineGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmStateSecondLineGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.vallavel.alliance.components.accountcenter.AccountCenterViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // A tap with no vm is ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // sourceId is not checked, since mCallback1 is the only click callback here. The vm
            // receives the root view's context.
            vm.handleAccountClick(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.state.firstLine
        flag 1 (0x2L): vm.state.secondLine
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
