package com.vallavel.alliance.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ProcessLifecycleInitializer
import com.vallavel.alliance.AppRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs an intent's activity and those it starts, letting the main looper's clock move on (the
 * splash loads 200 ms after it shows); records the activities it passed through.
 */
object Start {
    /** The activities passed through (finished ones too: their windows can still be drawn). */
    val shown = mutableListOf<Activity>()
    val visited get() = shown.map { it.javaClass.simpleName }
    lateinit var controller: ActivityController<out Activity>

    fun run(intent: Intent = AppRunner.launcherIntent().also { startProviders() }, rounds: Int = 60): Activity {
        shown.clear()
        var activity = start(intent)
        var quiet = 0
        for (round in 1..rounds) {
            settle()
            val next = shadowOf(AppRunner.app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next == null) { if (++quiet == 6) break } else { quiet = 0; activity = start(next) }
        }
        return activity
    }

    /** Follows [screen] on, waiting (generous limit) until it is [name]: under load the loads can outlast the quiet rounds. */
    fun until(name: String, screen: Activity = run()): Activity {
        var current = screen
        repeat(40) { if (current.javaClass.simpleName != name) current = after(current) {} }
        return current
    }

    /** Like run, from a click (or any action) on the current screen that starts activities. */
    fun after(activity: Activity, action: () -> Unit): Activity {
        action(); settle()
        val next = shadowOf(AppRunner.app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: return activity
        return run(next)
    }

    /**
     * androidx.startup's AppInitializer outlives Robolectric's per-test app, so after the first test
     * its provider runs no initializer: ProcessLifecycleOwner is attached to this app here.
     */
    fun startProviders() {
        AppRunner.startProviders()
        ProcessLifecycleInitializer().create(AppRunner.app)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val name = intent.component?.className ?: AppRunner.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        return controller.get().also { shown += it }
    }

    fun settle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(40) }
        AppRunner.awaitBackground()
    }

    /** Opens the screen's navigation drawer, as a swipe from the start edge would. */
    fun openDrawer(activity: Activity) {
        views(activity.window.decorView).filterIsInstance<DrawerLayout>().first().openDrawer(GravityCompat.START, false)
        settle()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the first shown view with this text, or its nearest parent that listens to clicks. */
    fun click(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" in " + AppRunner.describe(activity))
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
