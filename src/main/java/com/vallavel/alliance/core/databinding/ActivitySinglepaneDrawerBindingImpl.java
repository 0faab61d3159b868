/*
 * Maps the inflated drawer activity layout to typed fields and keeps its two included bindings in
 * step with it. The public constructor gathers six slots through mapBindings. The private
 * constructor hands the drawer, bottom navigation, container and both includes to the base class,
 * registers the includes as contained bindings and marks itself dirty. After that, every
 * invalidate, pending check, lifecycle change and rebind is forwarded to the navigation pane and
 * the actionbar. The binding's own single dirty bit is set by invalidateAll and cleared at the
 * start of executeBindings.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Binding of the drawer activity: the content column with the included actionbar, the fragment
 * container and the bottom navigation, and the included navigation drawer pane. It binds no
 * expressions itself; rebinds and the lifecycle owner are passed on to both includes.
 */
public class ActivitySinglepaneDrawerBindingImpl extends ActivitySinglepaneDrawerBinding {

    /**
     * Records which slots hold included layouts, keyed by the slot of the view that contains them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots. Each setIncludes call takes the containing slot, the
        // include's layout name, its own slot and its layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The navigation pane include sits directly under the drawer in slot 0 and fills slot 3.
        sIncludes.setIncludes(0, new String[] {"vw_navigation_component"},
            new int[] {3},
            new int[] {com.vallavel.alliance.core.R.layout.vw_navigation_component});
        // The actionbar include sits in the content column in slot 1 and fills slot 2.
        sIncludes.setIncludes(1, new String[] {"actionbar"},
            new int[] {2},
            new int[] {com.vallavel.alliance.core.R.layout.actionbar});
        // These views are found by id rather than by binding tag. The container fills slot 4 and
        // the bottom navigation fills slot 5, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_container, 4);
        sViewsWithIds.put(R.id.main_bottom_nav, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySinglepaneDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: drawer 0, content column 1, actionbar 2, drawer pane 3, container 4, bottom nav 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The casts rely on mapBindings filling the slots as listed, so moving a view to another slot
     * makes a cast fail with ClassCastException. Zero observed fields are declared because nothing
     * here is observed.
     */
    private ActivitySinglepaneDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (ActionbarBinding) bindings[2]
            , (VwNavigationComponentBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.drawerLayout.setTag(null);
        // Contained bindings send their rebind requests through this binding instead of scheduling
        // their own.
        setContainedBinding(this.mainToolbar);
        setContainedBinding(this.navigationComponent);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding so a later bind or getBinding on the root can find
        // it.
        setRootTag(root);
        // Schedules the first bind.
        invalidateAll();
    }

    /**
     * Invalidating both includes here means a full refresh also reaches the included views, not
     * just this binding's flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        navigationComponent.invalidateAll();
        mainToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Both includes are checked because this binding has no expressions of its own, so any real
     * pending work lives in them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationComponent.hasPendingBindings()) {
            return true;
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

    /**
     * Both includes get the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationComponent.setLifecycleOwner(lifecycleOwner);
        mainToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No fields are registered for observation, so no change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock, then runs any pending bindings of the navigation pane and
     * then of the actionbar.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigationComponent);
        executeBindingsOn(mainToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
