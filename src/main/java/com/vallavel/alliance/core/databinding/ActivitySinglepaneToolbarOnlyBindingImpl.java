/*
 * Maps the inflated single-pane layout to typed fields and forwards all binding work to its one
 * include. The public constructor gathers three slots with mapBindings. The private constructor
 * passes the actionbar and the fragment container to the base class, registers the actionbar as a
 * contained binding and marks itself dirty. Invalidate, pending checks, lifecycle changes and
 * rebinds are then passed on to the actionbar. The binding's own single flag only records that a
 * refresh was requested.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Binding of the activity layout of single-pane screens: the included actionbar binding and the fragment
 * container. It binds no expressions itself; rebinds are passed on to the toolbar.
 */
public class ActivitySinglepaneToolbarOnlyBindingImpl extends ActivitySinglepaneToolbarOnlyBinding {

    /**
     * The only included layout is the actionbar, so this holds just one entry.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots. The actionbar include sits under the root in slot 0
        // and fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"actionbar"},
            new int[] {1},
            new int[] {com.vallavel.alliance.core.R.layout.actionbar});
        // The container is found by id rather than by tag and fills slot 2, matching the
        // FrameLayout cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySinglepaneToolbarOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: root 0, the included actionbar 1 and the fragment container 2 (by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The casts depend on the slot order fixed above. Zero observed fields are declared, since
     * nothing here is observed.
     */
    private ActivitySinglepaneToolbarOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ActionbarBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // As a contained binding, the actionbar sends its rebind requests through this binding.
        setContainedBinding(this.mainToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag that mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidating the toolbar as well makes a full refresh reach the included views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mainToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while this binding's flag is set or while the toolbar still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout declares no variables, so no id is taken.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this binding.
        mainToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock, then flushes the toolbar's pending bindings, since that is
     * where all the bound expressions live.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mainToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
