package com.vallavel.alliance.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.vallavel.alliance.AppRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs an intent's activity and those it starts, letting the main looper's clock move on (the splash loads 200 ms after it shows). */
object Start {
    fun run(intent: Intent = AppRunner.launcherIntent().also { AppRunner.startProviders() }, rounds: Int = 60): Activity {
        var activity = AppRunner.start(intent)
        var quiet = 0
        for (round in 1..rounds) {
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(40) }
            val next = shadowOf(AppRunner.app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next == null) { if (++quiet == 6) break } else { quiet = 0; activity = AppRunner.start(next) }
        }
        return activity
    }
}
