/*
 * Drives the app to ComponentDrawerActivity through Start, then exercises the drawer screen and
 * the favourite-team picker. It checks the menu's text colour, a submenu leaf that selects a tab
 * in the same screen, and a persona switch. It checks the account center's greeting and cards for
 * each persona, and the picker storing the favourite. A click can start a new screen, so each test
 * carries on with the activity Start.after returns rather than the old one.
 */
package com.vallavel.alliance.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.splash.Start
import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The drawer screen reached from the start: its account center, menu, tabs and persona switcher;
 * the favourite-team picker. On a phone's height: the account center, personas and menu share it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h740dp")
class MainScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /**
     * One test switches to Tigers; resetting lets the next start from the persona the load gives,
     * so the Lions greeting holds in any test order.
     */
    @Before fun fresh() = AppPersonaProvider.reset()

    /**
     * Depth-first: returns the first ViewPager under view, or null when the tree holds none.
     */
    private fun pager(view: View): ViewPager? = view as? ViewPager
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }

    @Test
    fun drawerMenuOpensASubmenuLeafOnItsTabAndSwitchesPersona() {
        var screen = Start.until("ComponentDrawerActivity")
        // isShown is false when the view or any parent is hidden.
        assertFalse(screen.findViewById<View>(R.id.main_bottom_nav).isShown) // a drawer release
        Start.openDrawer(screen)
        // a persona menu without list_text_color falls back to PrimaryMenuText, not white on the white drawer
        val home = screen.findViewById<RecyclerView>(R.id.menu_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        assertNotEquals(Color.WHITE, home.findViewById<TextView>(R.id.menu_item_label).currentTextColor)
        // Clicking Team only expands its submenu and starts nothing, so a plain click is enough;
        // the Roster leaf does start an activity, so it goes through after.
        Start.click(screen, "Team")
        screen = Start.after(screen) { Start.click(screen, "Roster") }
        assertEquals("ComponentDrawerActivity", screen.javaClass.simpleName)
        // The Roster leaf lands on the pager's second page, index 1, in a new drawer screen rather
        // than a different activity.
        assertEquals(1, pager(screen.window.decorView)!!.currentItem)
        Start.openDrawer(screen)
        screen = Start.after(screen) { Start.click(screen, "Tigers") }
        assertTrue(AppRunner.describe(screen).contains("Tigers win the opener")) // the Tigers' first screen: their Team tabs
    }

    @Test
    fun drawerAccountCenterGreetsEachPersonaShowsItsCardsAndATapOpensTheAccountLink() {
        var screen = Start.until("ComponentDrawerActivity")
        // A local function reading the var screen at each call, so after screen is reassigned it
        // reads the new screen's list.
        fun cards() = (screen.findViewById<RecyclerView>(R.id.account_center_menu).adapter as ListAdapter<*, *>)
            .currentList.map { (it as MarketingCard).id }
        Start.openDrawer(screen)
        assertTrue(AppRunner.describe(screen).contains("Lions Account | Hello, fan | Sign in to your account"))
        // Each persona has its own cards: mc-6 for Lions, mc-5 for Tigers after the switch.
        assertEquals(listOf("mc-6"), cards())
        screen = Start.after(screen) { Start.click(screen, "Tigers") }
        Start.openDrawer(screen)
        assertTrue(AppRunner.describe(screen).contains("Tigers Account | Hello, fan | Sign in to your account"))
        assertEquals(listOf("mc-5"), cards())
        // Tapping the greeting follows the account link, which is expected to start
        // PreferencesActivity.
        assertEquals("PreferencesActivity", Start.after(screen) { Start.click(screen, "Hello, fan") }.javaClass.simpleName)
    }

    @Test
    fun personaPickerSetsTheFavourite() {
        Start.until("ComponentDrawerActivity")
        // The drawer screen is reached first so persona data is loaded; until keeps following if
        // the intent's activity forwards before the picker shows.
        val picker = Start.until("PersonaPickerActivity", Start.run(Intent(AppRunner.app, PersonaPickerActivity::class.java)))
        // Picking Tigers leaves the picker for the drawer screen and stores the persona's
        // lower-case id.
        Start.until("ComponentDrawerActivity", Start.after(picker) { Start.click(picker, "Tigers") })
        assertEquals("tigers", PreferenceUtil.getString("favorite_persona_id"))
    }
}
