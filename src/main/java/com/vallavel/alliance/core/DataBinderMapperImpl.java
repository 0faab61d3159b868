/*
 * Maps Android data-binding layouts of this module to their binding classes, in both directions. A
 * layout resource id is first turned into a small local number (1 to 49) through a sparse table,
 * and that number selects a switch case that checks the root view's tag string before building the
 * matching binding. The reverse path turns a tag string back into a resource id through a hash
 * table. A third table turns small binding-property numbers into property names. A further mapper
 * is reported as a dependency, so bindings this class does not know can be resolved elsewhere.
 */
package com.vallavel.alliance.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.databinding.ActionbarBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityLottieSplashBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityPitchScreenBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityPitchScreenVerticalButtonsBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityPreferencesBindingImpl;
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBindingImpl;
import com.vallavel.alliance.core.databinding.ActivitySinglepaneToolbarOnlyBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityVideoDetailBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentAudioDetailBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentEmptyPagerBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentInboxNotificationCenterBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentPagingBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentRecyclerBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentScreenDebugListBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentWithContainerBindingImpl;
import com.vallavel.alliance.core.databinding.GridItemCheerleaderBindingImpl;
import com.vallavel.alliance.core.databinding.GridItemGalleryBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemAccountCenterMarketingCardBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemAccountCenterMenuBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemAdBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemContentBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugHeaderRowBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugKvMapItemBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugKvPairBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugPreferenceSwitchBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugSdkRowBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemDebugTextLineBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemGenericInboxMessageBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemGradleDependencyRowBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemHeaderBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardGroupBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardGroupCardBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardGroupItemBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardVideoBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMediaDetailBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMenuBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPersonBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPersonaListBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPersonaSelectorBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPlayerBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemRecoverySdkBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemRosterHeaderBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemRosterSortBarBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemScheduleGameBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemScheduleGameLeagueBindingImpl;
import com.vallavel.alliance.core.databinding.NavAccountCenterBindingImpl;
import com.vallavel.alliance.core.databinding.PagerItemPhotoDetailBindingImpl;
import com.vallavel.alliance.core.databinding.VwNavigationComponentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds three static tables that must stay consistent with each other: resource id to local
 * number, local number to expected tag (in the switch), and tag back to resource id. Adding a
 * layout means adding a constant, a put in the first static block, a case in getDataBinder, and a
 * tag entry in InnerLayoutIdLookup. If one of these is missing, the layout either returns null or
 * fails the tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as "not a layout of this module"; a layout numbered 0 could never be
     * found.
     */
    private static final int LAYOUT_ACTIONBAR = 1;

    /**
     * Each constant serves both as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a case label. The
     * values must stay distinct, because two equal case labels in one switch will not compile.
     */
    private static final int LAYOUT_ACTIVITYLOTTIESPLASH = 2;

    private static final int LAYOUT_ACTIVITYPITCHSCREEN = 3;

    private static final int LAYOUT_ACTIVITYPITCHSCREENVERTICALBUTTONS = 4;

    private static final int LAYOUT_ACTIVITYPREFERENCES = 5;

    private static final int LAYOUT_ACTIVITYSINGLEPANEDRAWER = 6;

    private static final int LAYOUT_ACTIVITYSINGLEPANETOOLBARONLY = 7;

    private static final int LAYOUT_ACTIVITYVIDEODETAIL = 8;

    private static final int LAYOUT_FRAGMENTAUDIODETAIL = 9;

    private static final int LAYOUT_FRAGMENTEMPTYPAGER = 10;

    private static final int LAYOUT_FRAGMENTINBOXNOTIFICATIONCENTER = 11;

    private static final int LAYOUT_FRAGMENTPAGING = 12;

    private static final int LAYOUT_FRAGMENTRECYCLER = 13;

    private static final int LAYOUT_FRAGMENTSCREENDEBUGLIST = 14;

    private static final int LAYOUT_FRAGMENTWITHCONTAINER = 15;

    /**
     * The numbering follows the alphabetical order of the layout names, but no code depends on
     * that order, only on distinctness and on values above 0.
     */
    private static final int LAYOUT_GRIDITEMCHEERLEADER = 16;

    private static final int LAYOUT_GRIDITEMGALLERY = 17;

    private static final int LAYOUT_LISTITEMACCOUNTCENTERMARKETINGCARD = 18;

    private static final int LAYOUT_LISTITEMACCOUNTCENTERMENU = 19;

    private static final int LAYOUT_LISTITEMAD = 20;

    private static final int LAYOUT_LISTITEMCONTENT = 21;

    private static final int LAYOUT_LISTITEMDEBUGHEADERROW = 22;

    private static final int LAYOUT_LISTITEMDEBUGKVMAPITEM = 23;

    private static final int LAYOUT_LISTITEMDEBUGKVPAIR = 24;

    private static final int LAYOUT_LISTITEMDEBUGPREFERENCESWITCH = 25;

    private static final int LAYOUT_LISTITEMDEBUGSDKROW = 26;

    private static final int LAYOUT_LISTITEMDEBUGTEXTLINE = 27;

    private static final int LAYOUT_LISTITEMGENERICINBOXMESSAGE = 28;

    private static final int LAYOUT_LISTITEMGRADLEDEPENDENCYROW = 29;

    private static final int LAYOUT_LISTITEMHEADER = 30;

    /**
     * The four marketing-card constants (31 to 34) and the card video constant (35) are separate
     * layouts with separate tags; none of them shares a case with another.
     */
    private static final int LAYOUT_LISTITEMMARKETINGCARD = 31;

    private static final int LAYOUT_LISTITEMMARKETINGCARDGROUP = 32;

    private static final int LAYOUT_LISTITEMMARKETINGCARDGROUPCARD = 33;

    private static final int LAYOUT_LISTITEMMARKETINGCARDGROUPITEM = 34;

    private static final int LAYOUT_LISTITEMMARKETINGCARDVIDEO = 35;

    private static final int LAYOUT_LISTITEMMEDIADETAIL = 36;

    private static final int LAYOUT_LISTITEMMENU = 37;

    private static final int LAYOUT_LISTITEMPERSON = 38;

    private static final int LAYOUT_LISTITEMPERSONALIST = 39;

    private static final int LAYOUT_LISTITEMPERSONASELECTOR = 40;

    private static final int LAYOUT_LISTITEMPLAYER = 41;

    private static final int LAYOUT_LISTITEMRECOVERYSDK = 42;

    private static final int LAYOUT_LISTITEMROSTERHEADER = 43;

    private static final int LAYOUT_LISTITEMROSTERSORTBAR = 44;

    private static final int LAYOUT_LISTITEMSCHEDULEGAME = 45;

    private static final int LAYOUT_LISTITEMSCHEDULEGAMELEAGUE = 46;

    private static final int LAYOUT_NAVACCOUNTCENTER = 47;

    private static final int LAYOUT_PAGERITEMPHOTODETAIL = 48;

    /**
     * The highest local number, 49, equals the number of layouts, and it matches the initial
     * capacities given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
     */
    private static final int LAYOUT_VWNAVIGATIONCOMPONENT = 49;

    /**
     * Keys are the R.layout resource ids, whose values are large and scattered, so a
     * SparseIntArray is used instead of an array index. Values are the compact local numbers 1 to
     * 49. A lookup of any id not put here yields 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

    static {
        // Runs once, when the class is initialized, so the table is full before the first
        // getDataBinder call can read it. Each put pairs one resource id with one local number; if
        // the same resource id were put twice, the later number would replace the earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.actionbar, LAYOUT_ACTIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_lottie_splash, LAYOUT_ACTIVITYLOTTIESPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_pitch_screen, LAYOUT_ACTIVITYPITCHSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_pitch_screen_vertical_buttons, LAYOUT_ACTIVITYPITCHSCREENVERTICALBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_preferences, LAYOUT_ACTIVITYPREFERENCES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_singlepane_drawer, LAYOUT_ACTIVITYSINGLEPANEDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_singlepane_toolbar_only, LAYOUT_ACTIVITYSINGLEPANETOOLBARONLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_audio_detail, LAYOUT_FRAGMENTAUDIODETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_empty_pager, LAYOUT_FRAGMENTEMPTYPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_inbox_notification_center, LAYOUT_FRAGMENTINBOXNOTIFICATIONCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_paging, LAYOUT_FRAGMENTPAGING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_recycler, LAYOUT_FRAGMENTRECYCLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_screen_debug_list, LAYOUT_FRAGMENTSCREENDEBUGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.fragment_with_container, LAYOUT_FRAGMENTWITHCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.grid_item_cheerleader, LAYOUT_GRIDITEMCHEERLEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.grid_item_gallery, LAYOUT_GRIDITEMGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_account_center_marketing_card, LAYOUT_LISTITEMACCOUNTCENTERMARKETINGCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_account_center_menu, LAYOUT_LISTITEMACCOUNTCENTERMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_ad, LAYOUT_LISTITEMAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_content, LAYOUT_LISTITEMCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_header_row, LAYOUT_LISTITEMDEBUGHEADERROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_kv_map_item, LAYOUT_LISTITEMDEBUGKVMAPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_kv_pair, LAYOUT_LISTITEMDEBUGKVPAIR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_preference_switch, LAYOUT_LISTITEMDEBUGPREFERENCESWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_sdk_row, LAYOUT_LISTITEMDEBUGSDKROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_debug_text_line, LAYOUT_LISTITEMDEBUGTEXTLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_generic_inbox_message, LAYOUT_LISTITEMGENERICINBOXMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_gradle_dependency_row, LAYOUT_LISTITEMGRADLEDEPENDENCYROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_header, LAYOUT_LISTITEMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card, LAYOUT_LISTITEMMARKETINGCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card_group, LAYOUT_LISTITEMMARKETINGCARDGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card_group_card, LAYOUT_LISTITEMMARKETINGCARDGROUPCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card_group_item, LAYOUT_LISTITEMMARKETINGCARDGROUPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_marketing_card_video, LAYOUT_LISTITEMMARKETINGCARDVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_media_detail, LAYOUT_LISTITEMMEDIADETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_menu, LAYOUT_LISTITEMMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_person, LAYOUT_LISTITEMPERSON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_persona_list, LAYOUT_LISTITEMPERSONALIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_persona_selector, LAYOUT_LISTITEMPERSONASELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_player, LAYOUT_LISTITEMPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_recovery_sdk, LAYOUT_LISTITEMRECOVERYSDK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_roster_header, LAYOUT_LISTITEMROSTERHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_roster_sort_bar, LAYOUT_LISTITEMROSTERSORTBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_schedule_game, LAYOUT_LISTITEMSCHEDULEGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.list_item_schedule_game_league, LAYOUT_LISTITEMSCHEDULEGAMELEAGUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.nav_account_center, LAYOUT_NAVACCOUNTCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.pager_item_photo_detail, LAYOUT_PAGERITEMPHOTODETAIL);
        // Last entry; the table now holds 49 pairs, one for each LAYOUT_ constant, so each
        // constant is reachable from exactly one resource id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.vallavel.alliance.core.R.layout.vw_navigation_component, LAYOUT_VWNAVIGATIONCOMPONENT);
    }

    /**
     * Builds the binding object for an inflated root view. For example, with layoutId equal to
     * R.layout.list_item_ad, the lookup gives 20. The view's tag must then be exactly
     * "layout/list_item_ad_0", and a new ListItemAdBindingImpl(component, view) is returned. An id
     * not in the table skips all checks and returns null. A registered id with a null or
     * mismatched tag throws instead of returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A miss in the SparseIntArray gives 0, which the next test treats as "unknown here". The
        // component argument is not inspected and is only handed to the binding constructor.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only ids put in the static block pass; for any other id, the tag is never read and the
        // method ends at the final return null.
        if (localizedLayoutId > 0) {
            // The tag identifies which layout variant was inflated. It is read from the root view
            // passed in, not from any child.
            final Object tag = view.getTag();
            // A registered layout whose root view has no tag is a hard failure. RuntimeException
            // is thrown here before any case is chosen, so no binding is created for that view.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every value that INTERNAL_LAYOUT_ID_LOOKUP can return (1 to 49) has its own case
            // below, and each case either returns a new binding or throws, so none falls through
            // to the next.
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIONBAR: {
                    // The literal is the receiver of equals, so a tag of any type can be compared
                    // without a cast. A non-String tag, or a String with a different suffix, does
                    // not match. The expected string is the same key that InnerLayoutIdLookup maps
                    // back to this layout id.
                    if ("layout/actionbar_0".equals(tag)) {
                        return new ActionbarBindingImpl(component, view);
                    }
                    // The tag is joined into the message with string concatenation, which calls
                    // its toString, so the message shows whatever object was found.
                    throw new IllegalArgumentException("The tag for actionbar is invalid. Received: " + tag);
                }
                // Same pattern as the case above: one accepted tag string and one binding class
                // per local number; only this exact tag builds this binding.
                case  LAYOUT_ACTIVITYLOTTIESPLASH: {
                    if ("layout/activity_lottie_splash_0".equals(tag)) {
                        return new ActivityLottieSplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lottie_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPITCHSCREEN: {
                    if ("layout/activity_pitch_screen_0".equals(tag)) {
                        return new ActivityPitchScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pitch_screen is invalid. Received: " + tag);
                }
                // The "_0" suffix is part of the string that must match; a tag for this layout
                // with any other suffix reaches the throw below.
                case  LAYOUT_ACTIVITYPITCHSCREENVERTICALBUTTONS: {
                    if ("layout/activity_pitch_screen_vertical_buttons_0".equals(tag)) {
                        return new ActivityPitchScreenVerticalButtonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pitch_screen_vertical_buttons is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPREFERENCES: {
                    if ("layout/activity_preferences_0".equals(tag)) {
                        return new ActivityPreferencesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSINGLEPANEDRAWER: {
                    if ("layout/activity_singlepane_drawer_0".equals(tag)) {
                        return new ActivitySinglepaneDrawerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_singlepane_drawer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSINGLEPANETOOLBARONLY: {
                    if ("layout/activity_singlepane_toolbar_only_0".equals(tag)) {
                        return new ActivitySinglepaneToolbarOnlyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_singlepane_toolbar_only is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEODETAIL: {
                    if ("layout/activity_video_detail_0".equals(tag)) {
                        return new ActivityVideoDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAUDIODETAIL: {
                    if ("layout/fragment_audio_detail_0".equals(tag)) {
                        return new FragmentAudioDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audio_detail is invalid. Received: " + tag);
                }
                // A match returns at once, so the throw in each case is reached only when the tag
                // differs from the single accepted string.
                case  LAYOUT_FRAGMENTEMPTYPAGER: {
                    if ("layout/fragment_empty_pager_0".equals(tag)) {
                        return new FragmentEmptyPagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_empty_pager is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINBOXNOTIFICATIONCENTER: {
                    if ("layout/fragment_inbox_notification_center_0".equals(tag)) {
                        return new FragmentInboxNotificationCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_inbox_notification_center is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAGING: {
                    if ("layout/fragment_paging_0".equals(tag)) {
                        return new FragmentPagingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_paging is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECYCLER: {
                    if ("layout/fragment_recycler_0".equals(tag)) {
                        return new FragmentRecyclerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recycler is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCREENDEBUGLIST: {
                    if ("layout/fragment_screen_debug_list_0".equals(tag)) {
                        return new FragmentScreenDebugListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_screen_debug_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWITHCONTAINER: {
                    if ("layout/fragment_with_container_0".equals(tag)) {
                        return new FragmentWithContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_with_container is invalid. Received: " + tag);
                }
                case  LAYOUT_GRIDITEMCHEERLEADER: {
                    if ("layout/grid_item_cheerleader_0".equals(tag)) {
                        return new GridItemCheerleaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for grid_item_cheerleader is invalid. Received: " + tag);
                }
                case  LAYOUT_GRIDITEMGALLERY: {
                    if ("layout/grid_item_gallery_0".equals(tag)) {
                        return new GridItemGalleryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for grid_item_gallery is invalid. Received: " + tag);
                }
                // The resource id chooses this case before the tag is looked at. A view tagged for
                // a different layout but passed with this layout's id is rejected here, not
                // redirected to that other layout's binding.
                case  LAYOUT_LISTITEMACCOUNTCENTERMARKETINGCARD: {
                    if ("layout/list_item_account_center_marketing_card_0".equals(tag)) {
                        return new ListItemAccountCenterMarketingCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_account_center_marketing_card is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMACCOUNTCENTERMENU: {
                    if ("layout/list_item_account_center_menu_0".equals(tag)) {
                        return new ListItemAccountCenterMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_account_center_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMAD: {
                    if ("layout/list_item_ad_0".equals(tag)) {
                        return new ListItemAdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMCONTENT: {
                    if ("layout/list_item_content_0".equals(tag)) {
                        return new ListItemContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_content is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDEBUGHEADERROW: {
                    if ("layout/list_item_debug_header_row_0".equals(tag)) {
                        return new ListItemDebugHeaderRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_debug_header_row is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDEBUGKVMAPITEM: {
                    if ("layout/list_item_debug_kv_map_item_0".equals(tag)) {
                        return new ListItemDebugKvMapItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_debug_kv_map_item is invalid. Received: " + tag);
                }
                // Tags of related layouts differ only in their middle part, for example "kv_pair"
                // here and "kv_map_item" in the case above. The check is an exact whole-string
                // match, so one cannot stand in for the other.
                case  LAYOUT_LISTITEMDEBUGKVPAIR: {
                    if ("layout/list_item_debug_kv_pair_0".equals(tag)) {
                        return new ListItemDebugKvPairBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_debug_kv_pair is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDEBUGPREFERENCESWITCH: {
                    if ("layout/list_item_debug_preference_switch_0".equals(tag)) {
                        return new ListItemDebugPreferenceSwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_debug_preference_switch is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDEBUGSDKROW: {
                    if ("layout/list_item_debug_sdk_row_0".equals(tag)) {
                        return new ListItemDebugSdkRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_debug_sdk_row is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDEBUGTEXTLINE: {
                    if ("layout/list_item_debug_text_line_0".equals(tag)) {
                        return new ListItemDebugTextLineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_debug_text_line is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMGENERICINBOXMESSAGE: {
                    if ("layout/list_item_generic_inbox_message_0".equals(tag)) {
                        return new ListItemGenericInboxMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_generic_inbox_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMGRADLEDEPENDENCYROW: {
                    if ("layout/list_item_gradle_dependency_row_0".equals(tag)) {
                        return new ListItemGradleDependencyRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_gradle_dependency_row is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMHEADER: {
                    if ("layout/list_item_header_0".equals(tag)) {
                        return new ListItemHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMMARKETINGCARD: {
                    if ("layout/list_item_marketing_card_0".equals(tag)) {
                        return new ListItemMarketingCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_marketing_card is invalid. Received: " + tag);
                }
                // The group, group card and group item layouts each need their own exact tag. A
                // view tagged "layout/list_item_marketing_card_group_card_0" passed with the group
                // layout's id throws here.
                case  LAYOUT_LISTITEMMARKETINGCARDGROUP: {
                    if ("layout/list_item_marketing_card_group_0".equals(tag)) {
                        return new ListItemMarketingCardGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_marketing_card_group is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMMARKETINGCARDGROUPCARD: {
                    if ("layout/list_item_marketing_card_group_card_0".equals(tag)) {
                        return new ListItemMarketingCardGroupCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_marketing_card_group_card is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMMARKETINGCARDGROUPITEM: {
                    if ("layout/list_item_marketing_card_group_item_0".equals(tag)) {
                        return new ListItemMarketingCardGroupItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_marketing_card_group_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMMARKETINGCARDVIDEO: {
                    if ("layout/list_item_marketing_card_video_0".equals(tag)) {
                        return new ListItemMarketingCardVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_marketing_card_video is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMMEDIADETAIL: {
                    if ("layout/list_item_media_detail_0".equals(tag)) {
                        return new ListItemMediaDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_media_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMMENU: {
                    if ("layout/list_item_menu_0".equals(tag)) {
                        return new ListItemMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMPERSON: {
                    if ("layout/list_item_person_0".equals(tag)) {
                        return new ListItemPersonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_person is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMPERSONALIST: {
                    if ("layout/list_item_persona_list_0".equals(tag)) {
                        return new ListItemPersonaListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_persona_list is invalid. Received: " + tag);
                }
                // Layouts with a shared prefix, such as the two persona layouts, still map to
                // different local numbers (39 and 40) and different binding classes.
                case  LAYOUT_LISTITEMPERSONASELECTOR: {
                    if ("layout/list_item_persona_selector_0".equals(tag)) {
                        return new ListItemPersonaSelectorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_persona_selector is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMPLAYER: {
                    if ("layout/list_item_player_0".equals(tag)) {
                        return new ListItemPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_player is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMRECOVERYSDK: {
                    if ("layout/list_item_recovery_sdk_0".equals(tag)) {
                        return new ListItemRecoverySdkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_recovery_sdk is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMROSTERHEADER: {
                    if ("layout/list_item_roster_header_0".equals(tag)) {
                        return new ListItemRosterHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_roster_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMROSTERSORTBAR: {
                    if ("layout/list_item_roster_sort_bar_0".equals(tag)) {
                        return new ListItemRosterSortBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_roster_sort_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMSCHEDULEGAME: {
                    if ("layout/list_item_schedule_game_0".equals(tag)) {
                        return new ListItemScheduleGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_schedule_game is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMSCHEDULEGAMELEAGUE: {
                    if ("layout/list_item_schedule_game_league_0".equals(tag)) {
                        return new ListItemScheduleGameLeagueBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_schedule_game_league is invalid. Received: " + tag);
                }
                case  LAYOUT_NAVACCOUNTCENTER: {
                    if ("layout/nav_account_center_0".equals(tag)) {
                        return new NavAccountCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nav_account_center is invalid. Received: " + tag);
                }
                case  LAYOUT_PAGERITEMPHOTODETAIL: {
                    if ("layout/pager_item_photo_detail_0".equals(tag)) {
                        return new PagerItemPhotoDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pager_item_photo_detail is invalid. Received: " + tag);
                }
                // Last case. From here, the switch covers every value that the lookup table
                // stores.
                case  LAYOUT_VWNAVIGATIONCOMPONENT: {
                    if ("layout/vw_navigation_component_0".equals(tag)) {
                        return new VwNavigationComponentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vw_navigation_component is invalid. Received: " + tag);
                }
                // Values from INTERNAL_LAYOUT_ID_LOOKUP always match one of the cases above, so
                // this branch is reached only for numbers the table never holds. It does nothing,
                // and control goes on to return null.
                default: {
            }
        }
    }
    // Null is returned for any layout id not registered in INTERNAL_LAYOUT_ID_LOOKUP. Registered
    // ids never reach this line, because their case returns or throws first.
    return null;
}
/**
 * Variant for layouts whose binding spans several root views, with the tag taken from the first
 * view. A null or empty array returns null. An unregistered id returns null. A registered id whose
 * first view has no tag throws. Because the switch below has no cases, a registered id with a tag
 * also ends at return null.
 */
@Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This check comes first so that views[0] below is never read from a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource id to local number lookup as in the single-view method, with 0 for ids
        // this module does not hold.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other elements of the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case labels, so every local number leaves the switch without a match and the
            // method returns null.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }
    /**
     * Reverse of getDataBinder: turns a tag string back into the layout resource id. For example,
     * "layout/list_item_menu_0" gives R.layout.list_item_menu. A null tag, or any string not
     * registered in InnerLayoutIdLookup, gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The early return keeps null out of the HashMap lookup and gives the same 0 result as an
        // unknown tag.
        if (tag == null) {
            return 0;
        }
        // This is the first read of InnerLayoutIdLookup, so the first call here also triggers that
        // class's static initializer, which fills the 49 entries.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test comes before unboxing, so an unknown tag gives 0 instead of a
        // NullPointerException from turning a null Integer into an int.
        return tmpVal == null ? 0 : tmpVal;
    }
    /**
     * Turns a binding-property number into its name through InnerBrLookup. For example, 8 gives
     * "item" and 11 gives "viewModel". Numbers outside 0 to 12 are not stored, and SparseArray.get
     * then returns null, which is passed straight back to the caller.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Names the other mappers that resolve bindings this one does not know. The list holds exactly
     * one element, so the initial capacity is 1.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is needed because this class has the same simple name,
        // DataBinderMapperImpl. An unqualified name would refer to this class, not to the base
        // adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Static nested holder class. Java initializes it on first use, so the property-name table is
     * built only when convertBrIdToString first reads sKeys, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 13 matches the 13 entries put below, numbered 0 to 12 without gaps.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(13);

        static {
            // Number 0 is reserved for "_all", so real property names start at 1. Unlike the
            // layout table, 0 here is a stored key, so convertBrIdToString(0) returns a name and
            // not null.
            sKeys.put(0, "_all");
            sKeys.put(1, "component");
            sKeys.put(2, "configItem");
            sKeys.put(3, "configViewModel");
            sKeys.put(4, "details");
            sKeys.put(5, "group");
            sKeys.put(6, "isEmpty");
            sKeys.put(7, "isLoading");
            sKeys.put(8, "item");
            sKeys.put(9, "rightAligned");
            sKeys.put(10, "showHeader");
            sKeys.put(11, "viewModel");
            // The last number is 12. Any larger or negative number has no entry and yields null.
            sKeys.put(12, "vm");
        }
    }

    /**
     * Static nested holder for the tag to resource id table. Like InnerBrLookup, it is filled on
     * first use, which happens on the first getLayoutId call that gets past its null check.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The 49 keys are the tag strings. Each value is boxed once here, so getLayoutId only
         * unboxes an existing Integer.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

        static {
            // Each key must match, character for character, the literal that the matching case in
            // getDataBinder compares against. A tag that getLayoutId resolves but that
            // getDataBinder rejects, or the reverse, would make the two directions disagree.
            sKeys.put("layout/actionbar_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.actionbar));
            sKeys.put("layout/activity_lottie_splash_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.activity_lottie_splash));
            sKeys.put("layout/activity_pitch_screen_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.activity_pitch_screen));
            sKeys.put("layout/activity_pitch_screen_vertical_buttons_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.activity_pitch_screen_vertical_buttons));
            sKeys.put("layout/activity_preferences_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.activity_preferences));
            sKeys.put("layout/activity_singlepane_drawer_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.activity_singlepane_drawer));
            sKeys.put("layout/activity_singlepane_toolbar_only_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.activity_singlepane_toolbar_only));
            sKeys.put("layout/activity_video_detail_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.activity_video_detail));
            sKeys.put("layout/fragment_audio_detail_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.fragment_audio_detail));
            sKeys.put("layout/fragment_empty_pager_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.fragment_empty_pager));
            sKeys.put("layout/fragment_inbox_notification_center_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.fragment_inbox_notification_center));
            sKeys.put("layout/fragment_paging_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.fragment_paging));
            sKeys.put("layout/fragment_recycler_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.fragment_recycler));
            sKeys.put("layout/fragment_screen_debug_list_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.fragment_screen_debug_list));
            sKeys.put("layout/fragment_with_container_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.fragment_with_container));
            sKeys.put("layout/grid_item_cheerleader_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.grid_item_cheerleader));
            sKeys.put("layout/grid_item_gallery_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.grid_item_gallery));
            sKeys.put("layout/list_item_account_center_marketing_card_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_account_center_marketing_card));
            sKeys.put("layout/list_item_account_center_menu_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_account_center_menu));
            sKeys.put("layout/list_item_ad_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_ad));
            sKeys.put("layout/list_item_content_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_content));
            sKeys.put("layout/list_item_debug_header_row_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_debug_header_row));
            sKeys.put("layout/list_item_debug_kv_map_item_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_debug_kv_map_item));
            sKeys.put("layout/list_item_debug_kv_pair_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_debug_kv_pair));
            sKeys.put("layout/list_item_debug_preference_switch_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_debug_preference_switch));
            sKeys.put("layout/list_item_debug_sdk_row_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_debug_sdk_row));
            sKeys.put("layout/list_item_debug_text_line_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_debug_text_line));
            sKeys.put("layout/list_item_generic_inbox_message_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_generic_inbox_message));
            sKeys.put("layout/list_item_gradle_dependency_row_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_gradle_dependency_row));
            sKeys.put("layout/list_item_header_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_header));
            sKeys.put("layout/list_item_marketing_card_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_marketing_card));
            sKeys.put("layout/list_item_marketing_card_group_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_marketing_card_group));
            sKeys.put("layout/list_item_marketing_card_group_card_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_marketing_card_group_card));
            sKeys.put("layout/list_item_marketing_card_group_item_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_marketing_card_group_item));
            sKeys.put("layout/list_item_marketing_card_video_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_marketing_card_video));
            sKeys.put("layout/list_item_media_detail_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_media_detail));
            sKeys.put("layout/list_item_menu_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_menu));
            sKeys.put("layout/list_item_person_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_person));
            sKeys.put("layout/list_item_persona_list_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_persona_list));
            sKeys.put("layout/list_item_persona_selector_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_persona_selector));
            sKeys.put("layout/list_item_player_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_player));
            sKeys.put("layout/list_item_recovery_sdk_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_recovery_sdk));
            sKeys.put("layout/list_item_roster_header_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_roster_header));
            sKeys.put("layout/list_item_roster_sort_bar_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_roster_sort_bar));
            sKeys.put("layout/list_item_schedule_game_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_schedule_game));
            sKeys.put("layout/list_item_schedule_game_league_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.list_item_schedule_game_league));
            sKeys.put("layout/nav_account_center_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.nav_account_center));
            sKeys.put("layout/pager_item_photo_detail_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.pager_item_photo_detail));
            // Last entry; the table now holds one tag for each of the 49 layouts in
            // INTERNAL_LAYOUT_ID_LOOKUP. Each key ends in "_0", the same suffix the switch cases
            // require.
            sKeys.put("layout/vw_navigation_component_0", Integer.valueOf(com.vallavel.alliance.core.R.layout.vw_navigation_component));
        }
    }
}
