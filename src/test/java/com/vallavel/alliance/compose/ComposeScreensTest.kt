/*
 * Shows component screens of the sample persona as FragmentProvider builds them, and drives them
 * through Compose semantics with no Compose test rule. show hosts the fragment in a bare
 * FragmentActivity, and frames advances the main looper so recompositions run. nodes flattens the
 * semantics tree, and click invokes a labelled node's click action before running frames again.
 * Checks read texts from that tree and results outside it: the started intent and the tracking
 * parameters in the main store.
 */
package com.vallavel.alliance.compose

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.FragmentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Compose component screens of the sample persona, shown as FragmentProvider gives them. */
@RunWith(RobolectricTestRunner::class)
class ComposeScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists when frames runs and when
     * nodes reads it.
     */
    private fun show(key: String): Fragment {
        AppRunner.loadApp()
        val fragment = FragmentProvider.getFragmentForComponentKey(AppRunner.app, key)
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        frames()
        return fragment
    }

    /** Runs the main looper with the clock moving, so Compose's frames (recompositions) happen. */
    private fun frames() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    /**
     * The fragment's root view holds the Compose host as its first child. The tree is flattened
     * depth-first with each parent before its children, so first finds the outermost match.
     */
    private fun Fragment.nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return all(((view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode)
    }

    /**
     * A node's text strings are joined with a comma and space, or give an empty string when there
     * are none; a node holding two strings therefore matches neither one alone.
     */
    private val SemanticsNode.text get() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    private fun Fragment.click(label: String) {
        // Matches only nodes that carry exactly this text and also have a click action, which
        // skips plain text nodes with the same label; first throws if none matches.
        nodes().first { it.text == label && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        frames()
    }

    /**
     * The component's template renders with the user's data (merged once the user document loads,
     * as the splash does); a syntax error shows the parser's error.
     */
    @Test
    fun liquidTestRendersTemplates() {
        // Starts Firestore, with an empty callback, before the screen loads, so the user's data
        // can be merged into the template's values.
        FirebaseFirestoreProvider.getProvider().initializeFirestore { }
        val screen = show("liquid_test")
        screen.click("Submit")
        assertTrue(screen.nodes().any { it.text == "Hello fan of en" })
        // Types an if tag with no condition into the first editable node, replacing its text, so
        // the next submit meets a syntax error.
        screen.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("{% if %}"))
        frames()
        screen.click("Submit")
        assertTrue(screen.nodes().any { it.text.startsWith("ERROR: ") })
    }

    @Test
    fun simpleScreenShowsItsTextsAndLaunchesAButtonUrl() {
        val screen = show("simple_screen")
        val texts = screen.nodes().map { it.text }
        assertTrue(texts.toString(), texts.containsAll(listOf("Game Day", "Sunday at the stadium",
            "Gates open two hours before kickoff.", "Tickets", "Parking", "Schedule")))
        screen.click("Parking")
        // The button's url is started from the application context, so it is read from the
        // application's shadow.
        assertEquals("https://localhost:18082/parking", shadowOf(AppRunner.app).nextStartedActivity.dataString)
        // The click is recorded in the main store's tracking state as the button's name and the
        // labels below.
        val tracked = CoreModule.mainStore.state.trackingState.parameters
        assertEquals(mapOf("click_tracking_name" to "Parking", "click_tracking_labels" to "game_day"), tracked)
    }
}
