package com.vallavel.alliance.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
    val visited = mutableListOf<String>()
    lateinit var controller: ActivityController<out Activity>

    fun run(intent: Intent = AppRunner.launcherIntent().also { AppRunner.startProviders() }, rounds: Int = 60): Activity {
        visited.clear()
        var activity = start(intent)
        var quiet = 0
        for (round in 1..rounds) {
            settle()
            val next = shadowOf(AppRunner.app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next == null) { if (++quiet == 6) break } else { quiet = 0; activity = start(next) }
        }
        return activity
    }

    /** Like run, from a click (or any action) on the current screen that starts activities. */
    fun after(activity: Activity, action: () -> Unit): Activity {
        action(); settle()
        val next = shadowOf(AppRunner.app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: return activity
        return run(next)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val name = intent.component?.className ?: AppRunner.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        visited += name.substringAfterLast('.')
        controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        return controller.get()
    }

    fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(40) }

    /** Clicks the first shown view with this text, or its nearest clickable parent. */
    fun click(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" shown")
        while (view != null && !view.isClickable) view = view.parent as? View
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
