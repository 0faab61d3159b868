/*
 * Robolectric tests that drive the app's debug screens. The debug tools pager's first tab holds
 * the debug-mode switch. Its second tab lists SDK debug entries, and tapping one fires a VIEW
 * intent that route resolves to an activity. The user-data route lists the local maps, and
 * ConfigOutputUtil's persona dump masks configuration values. The servers start once per class in
 * servers(); open, tab, rows and route come from DebugScreens and give the opened activity, a
 * tab's page paired with its row texts, and the routed intent.
 */
package com.vallavel.alliance.debug

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.debug.DebugScreens.open
import com.vallavel.alliance.debug.DebugScreens.route
import com.vallavel.alliance.debug.DebugScreens.rows
import com.vallavel.alliance.debug.DebugScreens.tab
import com.vallavel.alliance.sdks.ticketmaster2.ui.debug.IgniteDebugActivity
import com.vallavel.alliance.splash.Start
import com.vallavel.alliance.sys.debug.user.UserDataDebugScreenActivity
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ConfigOutputUtil
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug screens, each opened from its internal deep link through RoutingProvider. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /**
     * Flattens a view tree depth first, each view before its children, so a filter over it finds
     * widgets nested at any depth; a view that is not a ViewGroup yields just itself.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun debugModeSwitchTogglesDebugMode() {
        val screen = open("debug_tools")
        val before = DebugUtil.isDebug()
        // The switch must start in the state DebugUtil reports, and single() fails if the first
        // tab holds zero switches or more than one.
        val switch = tab(screen, 0).first.all().filterIsInstance<SwitchMaterial>().single()
        assertEquals(before, switch.isChecked)
        switch.performClick()
        AppRunner.settle()
        // One click must flip the in-memory flag, the switch and the stored preference together.
        assertEquals(!before, DebugUtil.isDebug())
        assertEquals(!before, switch.isChecked)
        assertEquals(!before, PreferenceUtil.getBoolean("preference_enable_debug_mode"))
    }

    @Test
    fun sdkTabLaunchesAnSdkDebugScreen() {
        // The splash's "tmignite" initializer registers the ticketing SDK provider.
        Start.until("ComponentDrawerActivity")
        val screen = open("debug_tools")
        val (page, rows) = tab(screen, 1)
        assertTrue(rows.contains("Ticketmaster Ignite SDK"))
        // The click goes to the label's parent row view, not to the TextView; first throws if no
        // text view carries the label.
        page.all().filterIsInstance<android.widget.TextView>().first { it.text == "Ticketmaster Ignite SDK" }.let { (it.parent as View).performClick() }
        // The started intent may be recorded on the activity's shadow or on the application's, so
        // the activity is checked first and the application second.
        val link = shadowOf(screen).nextStartedActivity ?: shadowOf(AppRunner.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The VIEW intent's data string is itself a deep link, and routing and running it must
        // yield the SDK's debug activity.
        assertTrue(AppRunner.run(route(link.dataString!!)) is IgniteDebugActivity)
    }

    @Test
    fun userDataScreenListsBothMaps() {
        val link = route("alliance://userDataMapsDebug")
        // The local user map is seeded before the screen runs, so its key and its value each
        // appear as a row.
        UserProvider.localUserData = mutableMapOf("app" to mutableMapOf<String, Any?>("favorite" to "lions"))
        val screen = AppRunner.run(link)
        assertTrue(screen is UserDataDebugScreenActivity)
        val rows = rows(screen.window.decorView)
        assertTrue(rows.toString(), rows.containsAll(listOf("Local Firebase Map", "Local User Map", "favorite", "lions")))
        // The Firebase map's heading must come above the local user map's heading.
        assertTrue(rows.indexOf("Local Firebase Map") < rows.indexOf("Local User Map"))
    }

    /** The developer screen's data dump shows a key's first ten characters and hides passwords. */
    @Test
    fun dataDumpShortensKeysAndHidesPasswords() {
        AppRunner.loadApp()
        val persona = AppPersonaProvider.currentPersona
        // Both configurations go into the first component of the current persona, keyed by system
        // name and holding the same 16-character value, so only the name decides how each is
        // printed.
        persona.components.first().configurations.putAll(listOf("api_key", "api_key_password").associateWith {
            Configuration().apply { systemName = it; value = "secret-value-123" }
        })
        val dump = ConfigOutputUtil.outputPersona(persona)
        // The value is cut to its first ten characters: secret-value-123 prints as secret-val,
        // after an empty middle field.
        assertTrue(dump, dump.contains("Configuration: api_key -  - secret-val\n"))
        // The name ending in _password prints {HIDDEN} instead of any part of the value.
        assertTrue(dump, dump.contains("Configuration: api_key_password -  - {HIDDEN}\n"))
    }
}
