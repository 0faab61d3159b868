package com.vallavel.alliance.links

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.vallavel.alliance.AppRunner
import org.robolectric.Shadows.shadowOf
import java.net.BindException

/** Test set-up for links: the stand-ins, the app's data loaded through its own providers. */
object Links {
    fun servers() {
        for (i in 1..300) try { return AppRunner.startServers() } catch (e: BindException) { Thread.sleep(1000) }
    }

    fun loadApp() {
        servers()
        AppRunner.loadApp()
    }

    fun open(link: String): Activity = AppRunner.run(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** The next activity started, waiting for background work (a network answer) to start it. */
    fun next(): Intent {
        var next: Intent? = null
        AppRunner.until { shadowOf(AppRunner.app).nextStartedActivity.also { next = it } != null }
        return next!!
    }
}
