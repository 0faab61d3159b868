package com.vallavel.alliance.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.splash.Start
import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer screen reached from the start: its menu, tabs and persona switcher; the favourite-team picker. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    @Before fun fresh() = AppPersonaProvider.reset()

    private fun pager(view: View): ViewPager? = view as? ViewPager
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }

    @Test
    fun drawerMenuOpensASubmenuLeafOnItsTabAndSwitchesPersona() {
        var screen = Start.until("ComponentDrawerActivity")
        assertFalse(screen.findViewById<View>(R.id.main_bottom_nav).isShown) // a drawer release
        Start.openDrawer(screen)
        Start.click(screen, "Team")
        screen = Start.after(screen) { Start.click(screen, "Roster") }
        assertEquals("ComponentDrawerActivity", screen.javaClass.simpleName)
        assertEquals(1, pager(screen.window.decorView)!!.currentItem)
        Start.openDrawer(screen)
        screen = Start.after(screen) { Start.click(screen, "Tigers") }
        assertTrue(AppRunner.describe(screen).contains("Welcome, Tigers fans!"))
    }

    @Test
    fun personaPickerSetsTheFavourite() {
        Start.until("ComponentDrawerActivity")
        val picker = Start.until("PersonaPickerActivity", Start.run(Intent(AppRunner.app, PersonaPickerActivity::class.java)))
        Start.until("ComponentDrawerActivity", Start.after(picker) { Start.click(picker, "Tigers") })
        assertEquals("tigers", PreferenceUtil.getString("favorite_persona_id"))
    }
}
