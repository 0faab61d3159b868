/*
 * Binds one schedule-game row to a Game item and a Component. Each setter stores its value, sets a
 * dirty bit under the object lock and requests a rebind. executeBindings then takes and clears the
 * bits, derives five strings from the item (three of them through GameListHelper, two of which
 * also take the component), and writes them into four text views and the root's content
 * description. The constructor maps the tagged views first and then invalidates, so the first pass
 * always runs.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;

/**
 * Binding of the list_item_schedule_game layout: a team schedule game: the two teams, the score or time, the secondary label and the spoken description. Every value is read from the item, so a null
 * item clears the row.
 */
public class ListItemScheduleGameBindingImpl extends ListItemScheduleGameBinding {

    /**
     * Both are null: this layout has no included layouts and no views found only by id, so
     * mapBindings fills just the tagged slots.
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
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ListItemScheduleGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root 0 and the bound views 1..4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemScheduleGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view; the binding is then attached to the
        // root by setRootTag, which lets bind() find it later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first bind runs through the normal rebind request, not inline.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of flag 2; executeBindings tests mask 0x7, so this bit alone
                // forces the full rebind, the same work as an item or component change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this is true until the first executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell that this layout does not declare that
        // variable.
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.data.models.content.Game) variable);
        }
        else if (BR.component == variableId) {
            setComponent((com.vallavel.alliance.data.models.configuration.Component) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vallavel.alliance.data.models.content.Game Item) {
        // The field is written before the lock; only the dirty bit is set inside it. Example:
        // setItem then setComponent before a frame gives flags 0x1 | 0x2 = 0x3 and one
        // executeBindings pass.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // notifyPropertyChanged first tells observers of this binding, then the rebind is
        // scheduled.
        super.requestRebind();
    }
    @Override
    public void setComponent(@Nullable com.vallavel.alliance.data.models.configuration.Component Component) {
        this.mComponent = Component;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.component);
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
            // Taking and clearing the flags together means a setter called during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so a concurrent setter may be seen here
        // and bound again on the next pass.
        com.vallavel.alliance.data.models.content.Game item = mItem;
        com.vallavel.alliance.data.models.configuration.Component component = mComponent;
        java.lang.String itemTeamOneName = null;
        java.lang.String itemTeamTwoName = null;
        java.lang.String gameListHelperGetCombinedScoreStringOrTimeItem = null;
        java.lang.String gameListHelperGetSecondaryLabelComponentItem = null;
        java.lang.String gameListHelperGetGameContentDescriptionComponentItem = null;

        // 0x7 means item and component changed or everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {



                // component is not null-checked and goes to the helpers as is; a null item leaves
                // all five strings null.
                if (item != null) {
                    // read item.getTeamOneName()
                    itemTeamOneName = item.getTeamOneName();
                    // read item.getTeamTwoName()
                    itemTeamTwoName = item.getTeamTwoName();
                    // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getCombinedScoreStringOrTime(item)
                    gameListHelperGetCombinedScoreStringOrTimeItem = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getCombinedScoreStringOrTime(item);
                    // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSecondaryLabel(component, item)
                    gameListHelperGetSecondaryLabelComponentItem = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getSecondaryLabel(component, item);
                    // read com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameContentDescription(component, item)
                    gameListHelperGetGameContentDescriptionComponentItem = com.vallavel.alliance.ui.util.listhelpers.GameListHelper.getGameContentDescription(component, item);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTeamOneName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTeamTwoName);
            // Example: with a null item, all four text views get null text and the root gets a
            // null content description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, gameListHelperGetCombinedScoreStringOrTimeItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, gameListHelperGetSecondaryLabelComponentItem);
            // api target 4
            if(getBuildSdkInt() >= 4) {

                // Content descriptions need API 4 or above, hence the build check around this
                // call.
                this.mboundView0.setContentDescription(gameListHelperGetGameContentDescriptionComponentItem);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): component
        flag 2 (0x4L): null
    flag mapping end*/
}
