/*
 * Binds one MenuItem and an AllianceMenuViewModel to a menu row made of a background layout, an
 * icon, a label, a submenu arrow and a clickable wrapper, and sends taps to the view model.
 * setConfigViewModel sets dirty bit 0x1, setConfigItem sets 0x2, and invalidateAll (called from
 * the constructor) sets 0x4. executeBindings splits its work by mask: 0x6 redraws everything taken
 * from the item, 0x5 applies the view model's text colour, and 0x4 alone sets the icon tint and
 * attaches the click listener. _internalCallbackOnClick hands the item bound at tap time to the
 * view model's handleItemClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implements the click Listener interface so that the wrapper's OnClickListener can call back into
 * _internalCallbackOnClick.
 */
public class ListItemMenuBindingImpl extends ListItemMenuBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view-id map is needed: every bound view is found through its binding expression
        // alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mMenuClickCallback;

    public ListItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots. Slot 0 is the row's root RelativeLayout kept here, and slots
        // 1 to 4 are the views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vallavel.alliance.ui.views.widgets.AllianceImageView) bindings[4]
            , (com.vallavel.alliance.ui.views.widgets.AllianceImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the layout binding tag on each located view once mapBindings has found it.
        this.groupState.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuItemImage.setTag(null);
        this.menuItemLabel.setTag(null);
        this.menuItemWrapper.setTag(null);
        setRootTag(root);
        // listeners
        mMenuClickCallback = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, which matches all three masks (0x5, 0x6
        // and 0x4), so the first pass runs every binding step once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 or 0x2 bits. This is harmless, because
                // 0x4 alone already triggers every binding those bits would have triggered.
                mDirtyFlags = 0x4L;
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
        // Accepts BR.configViewModel and BR.configItem. Any other id returns false, and a value of
        // the wrong type fails at its cast.
        boolean variableSet = true;
        if (BR.configViewModel == variableId) {
            setConfigViewModel((com.vallavel.alliance.components.menu.AllianceMenuViewModel) variable);
        }
        else if (BR.configItem == variableId) {
            setConfigItem((com.vallavel.alliance.components.menu.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfigViewModel(@Nullable com.vallavel.alliance.components.menu.AllianceMenuViewModel ConfigViewModel) {
        // A new view model only refreshes the label's text colour (mask 0x5). Its other use is at
        // click time, where it is read again from the field.
        this.mConfigViewModel = ConfigViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }
    public void setConfigItem(@Nullable com.vallavel.alliance.components.menu.MenuItem ConfigItem) {
        // A new item triggers the whole 0x6 block below but not the text colour, which stays as
        // the view model last set it.
        this.mConfigItem = ConfigItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.configItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. A change inside the item, such as opening its submenu,
        // shows only after setConfigItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step, so a setter that runs after the
        // snapshot leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.menu.AllianceMenuViewModel configViewModel = mConfigViewModel;
        android.graphics.drawable.Drawable groupStateGroupStateContextGetDrawableGroupStateContextGetDrawableConfigItemOpenedRIdDrawableIcUpArrowRIdDrawableIcDownArrow = null;
        float menuItemLabelViewMenuItemLabelResourcesGetDimensionViewMenuItemLabelResourcesGetDimensionConfigItemShouldShowIconRIdDimenListItemMenuImageMarginOnRIdDimenListItemMenuImageMarginOff = 0;
        float menuItemLabelViewMenuItemLabelResourcesGetDimensionViewMenuItemLabelResourcesGetDimensionConfigItemShouldShowIconRIdDimenListItemMenuImageMarginOnRIdDimenListItemMenuImageMarginOffConfigItemIsInGroupViewMenuItemLabelResourcesGetDimensionRIdDimenMenuItemSubmenuTextSizeViewMenuItemLabelResourcesGetDimensionRIdDimenMenuItemTitleTextSize = 0;
        int configViewModelTextColor = 0;
        java.lang.String configItemAccessibilityText = null;
        java.lang.String configItemIconIdentifier = null;
        java.lang.String configItemDisplayName = null;
        int menuBackgroundColor = 0;
        com.vallavel.alliance.components.menu.MenuItem configItem = mConfigItem;
        int menuIconVisibility = 0;
        boolean configItemIsInGroup = false;
        boolean configItemShouldShowIcon = false;
        boolean configItemIsSubmenuOpened = false;
        boolean configItemHasSubmenu = false;
        int configItemHasSubmenuGroupStateVISIBLEGONE = 0;
        boolean configItemIsInGroupViewMenuItemLabelSetAllCapsAllianceRBooleanMenuFontExtraBold = false;

        // With no view model bound, the text colour stays 0 and is still handed to
        // setMenuTextColor below.
        if ((dirtyFlags & 0x5L) != 0) {


                if (configViewModel != null) {
                    // read configViewModel.textColor
                    configViewModelTextColor = configViewModel.getTextColor();
                }
        }
        // iconVisibilityState is given the item even when it is null, while every other item read
        // below is guarded by the null check.
        if ((dirtyFlags & 0x6L) != 0) {



                // read com.vallavel.alliance.ui.util.listhelpers.MenuListHelper.iconVisibilityState(configItem)
                menuIconVisibility = com.vallavel.alliance.ui.util.listhelpers.MenuListHelper.iconVisibilityState(configItem);
                // With a null item all flags stay false and all strings null: no submenu arrow,
                // down-arrow drawable, title text size, all caps, and margin_off padding.
                if (configItem != null) {
                    // read configItem.shouldShowIcon
                    configItemShouldShowIcon = configItem.getShouldShowIcon();
                    // read configItem.accessibilityText
                    configItemAccessibilityText = configItem.getAccessibilityText();
                    // read configItem.iconIdentifier
                    configItemIconIdentifier = configItem.getIconIdentifier();
                    // read configItem.displayName
                    configItemDisplayName = configItem.getDisplayName();
                    // read configItem.backgroundColor
                    menuBackgroundColor = configItem.getBackgroundColor();
                    // read configItem.hasSubmenu
                    configItemHasSubmenu = configItem.hasSubmenu();
                    // read configItem.isSubmenuOpened
                    configItemIsSubmenuOpened = configItem.isSubmenuOpened();
                    // read configItem.isInGroup
                    configItemIsInGroup = configItem.isInGroup();
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(configItemShouldShowIcon) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(configItemHasSubmenu) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(configItemIsSubmenuOpened) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(configItemIsInGroup) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80L;
                    }
                }
            // read configItem.isSubmenuOpened ? @drawable/ic_up_arrow : @drawable/ic_down_arrow
            groupStateGroupStateContextGetDrawableGroupStateContextGetDrawableConfigItemOpenedRIdDrawableIcUpArrowRIdDrawableIcDownArrow = ((configItemIsSubmenuOpened) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(groupState.getContext(), R.drawable.ic_up_arrow)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(groupState.getContext(), R.drawable.ic_down_arrow)));
            // read configItem.shouldShowIcon ? @dimen/list_item_menu_image_margin_on : @dimen/list_item_menu_image_margin_off
            menuItemLabelViewMenuItemLabelResourcesGetDimensionViewMenuItemLabelResourcesGetDimensionConfigItemShouldShowIconRIdDimenListItemMenuImageMarginOnRIdDimenListItemMenuImageMarginOff = menuItemLabel.getResources().getDimension(configItemShouldShowIcon ? R.dimen.list_item_menu_image_margin_on : R.dimen.list_item_menu_image_margin_off);


                // read configItem.hasSubmenu ? View.VISIBLE : View.GONE
                configItemHasSubmenuGroupStateVISIBLEGONE = ((configItemHasSubmenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read !configItem.isInGroup
                configItemIsInGroupViewMenuItemLabelSetAllCapsAllianceRBooleanMenuFontExtraBold = !configItemIsInGroup;


                // For example, an item inside a group gets menu_item_submenu_text_size, and a
                // top-level item gets menu_item_title_text_size.
                if (configItemIsInGroup) {
                    // read configItem.isInGroup ? @dimen/menu_item_submenu_text_size : @dimen/menu_item_title_text_size
                    menuItemLabelViewMenuItemLabelResourcesGetDimensionViewMenuItemLabelResourcesGetDimensionConfigItemShouldShowIconRIdDimenListItemMenuImageMarginOnRIdDimenListItemMenuImageMarginOffConfigItemIsInGroupViewMenuItemLabelResourcesGetDimensionRIdDimenMenuItemSubmenuTextSizeViewMenuItemLabelResourcesGetDimensionRIdDimenMenuItemTitleTextSize = menuItemLabel.getResources().getDimension(R.dimen.menu_item_submenu_text_size);
                }
                else {
                    // read configItem.isInGroup ? @dimen/menu_item_submenu_text_size : @dimen/menu_item_title_text_size
                    menuItemLabelViewMenuItemLabelResourcesGetDimensionViewMenuItemLabelResourcesGetDimensionConfigItemShouldShowIconRIdDimenListItemMenuImageMarginOnRIdDimenListItemMenuImageMarginOffConfigItemIsInGroupViewMenuItemLabelResourcesGetDimensionRIdDimenMenuItemSubmenuTextSizeViewMenuItemLabelResourcesGetDimensionRIdDimenMenuItemTitleTextSize = menuItemLabel.getResources().getDimension(R.dimen.menu_item_title_text_size);
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.groupState, groupStateGroupStateContextGetDrawableGroupStateContextGetDrawableConfigItemOpenedRIdDrawableIcUpArrowRIdDrawableIcDownArrow);
            this.groupState.setVisibility(configItemHasSubmenuGroupStateVISIBLEGONE);
            // The item's background colour goes on the root RelativeLayout, not on the wrapper
            // that receives the clicks.
            com.vallavel.alliance.components.menu.MenuBindingAdapters.setMenuItemBackgroundColor(this.mboundView0, menuBackgroundColor);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageResource(this.menuItemImage, configItemIconIdentifier);
            this.menuItemImage.setVisibility(menuIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.menuItemLabel, menuItemLabelViewMenuItemLabelResourcesGetDimensionViewMenuItemLabelResourcesGetDimensionConfigItemShouldShowIconRIdDimenListItemMenuImageMarginOnRIdDimenListItemMenuImageMarginOffConfigItemIsInGroupViewMenuItemLabelResourcesGetDimensionRIdDimenMenuItemSubmenuTextSizeViewMenuItemLabelResourcesGetDimensionRIdDimenMenuItemTitleTextSize);
            com.vallavel.alliance.components.menu.MenuBindingAdapters.setMenuFont(this.menuItemLabel, configItemIsInGroupViewMenuItemLabelSetAllCapsAllianceRBooleanMenuFontExtraBold);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.menuItemLabel, menuItemLabelViewMenuItemLabelResourcesGetDimensionViewMenuItemLabelResourcesGetDimensionConfigItemShouldShowIconRIdDimenListItemMenuImageMarginOnRIdDimenListItemMenuImageMarginOff);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuItemLabel, configItemDisplayName);
            // setAllCaps is applied only when getBuildSdkInt() is 14 or higher, and the content
            // description only when it is 4 or higher.
            if (getBuildSdkInt() >= 14) {
                this.menuItemLabel.setAllCaps(configItemIsInGroupViewMenuItemLabelSetAllCapsAllianceRBooleanMenuFontExtraBold);
            }
            if (getBuildSdkInt() >= 4) {
                this.menuItemWrapper.setContentDescription(configItemAccessibilityText);
            }
        }
        // The tint key is a fixed string, so it is applied only on invalidateAll. The listener
        // likewise needs only one attach, because the callback reads both fields at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageTintColor(this.menuItemImage, "persona_menu.list_text_color,PrimaryMenuText");
            this.menuItemWrapper.setOnClickListener(mMenuClickCallback);
        }
        // This step runs after the 0x6 block, so the view model's colour is applied to the label
        // after its font and size have been set.
        if ((dirtyFlags & 0x5L) != 0) {

            com.vallavel.alliance.components.menu.MenuBindingAdapters.setMenuTextColor(this.menuItemLabel, configViewModelTextColor);
        }
    }
    /**
     * Both fields are copied once, so the null check and the call below use the same view model
     * even if a setter runs concurrently.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // configItem
        com.vallavel.alliance.components.menu.MenuItem configItem = mConfigItem;
        // configViewModel
        com.vallavel.alliance.components.menu.AllianceMenuViewModel configViewModel = mConfigViewModel;

        // configViewModel != null
        boolean configViewModelJavaLangObjectNull = false;



        configViewModelJavaLangObjectNull = (configViewModel) != (null);
        // With no view model bound the tap does nothing. Otherwise handleItemClick receives the
        // current item, which may be null.
        if (configViewModelJavaLangObjectNull) {




            configViewModel.handleItemClick(configItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
