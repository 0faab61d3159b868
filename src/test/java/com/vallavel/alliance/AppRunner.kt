package com.vallavel.alliance

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File

/**
 * Runs the app as Android would under Robolectric: the Application from the manifest (created by
 * Robolectric before each test), the server stand-ins on localhost, then an activity and every
 * activity it starts, running the main looper until the screen settles.
 */
object AppRunner {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun startServers() {
        // The runtime's default handler, which Crashlytics hands an uncaught exception on to; with
        // none set Crashlytics ends the JVM, so a background failure would end the whole run.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
        }
        StandInServer.start()
    }

    /** Starts androidx.startup's provider (Robolectric creates no manifest providers). */
    fun startProviders() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Loads the release and persona through the data layer's own entry, as the splash does. */
    fun loadApp() {
        startProviders()
        if (!CoreModule.hasAppLoaded()) AppPersonaProvider.getAppAndPersona(forceReload = true) { _, _ -> }
        until { CoreModule.hasAppLoaded() }
    }

    /** Runs the main looper and the app's background work until the condition holds (at most ~60 s). */
    fun until(condition: () -> Boolean) {
        for (i in 1..1200) if (condition()) return else settle(1)
        assertTrue(condition())
    }

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Starts the intent's activity and follows the activities it starts; returns the last one. */
    fun run(intent: Intent, rounds: Int = 40): Activity {
        var activity = start(intent)
        var quiet = 0
        for (round in 1..rounds) {
            settle()
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next == null) {
                if (++quiet == 3) break
            } else {
                quiet = 0
                activity = start(next)
            }
        }
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val cls = Class.forName(name) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Lets background work (network, IO dispatchers) finish and the main looper run what it posts. */
    fun settle(times: Int = 10) {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        awaitBackground()
    }

    /**
     * Runs the main looper until no background thread of the app has been running at two looks in a
     * row (at most 20 s): a network call, a parse or a disk write takes as long as the machine's
     * load makes it, so no fixed wait is enough.
     */
    fun awaitBackground() {
        val end = System.currentTimeMillis() + 20_000
        var idle = 0
        while (idle < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            idle = if (Thread.getAllStackTraces().keys.any { it.isAppWork() }) 0 else idle + 1
        }
        if (idle < 2) System.err.println("Still running after 20 s: " + Thread.getAllStackTraces().keys.filter { it.isAppWork() }.map { it.name })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The JVM's, the test host's, the stand-in server's and the native renderer's own threads, which always show as running. */
    private val hostThreads = setOf("Signal Dispatcher", "Reference Handler", "Notification Thread", "Attach Listener",
        "surefire-forkedjvm-command-thread", "HTTP-Dispatcher", "RenderThread")

    private fun Thread.isAppWork() = this !== Thread.currentThread() && name !in hostThreads &&
        (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)

    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun describe(activity: Activity): String {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible }?.joinToString { it.javaClass.simpleName } ?: ""
        return "activity: ${activity.javaClass.name}\nfragments: $fragments\ntexts: " +
            visibleTexts(activity.window.decorView).joinToString(" | ")
    }

    /** Draws the activity's window as the screen shows it (needs native graphics). */
    fun draw(activity: Activity): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    fun screenshot(activity: Activity, file: File) {
        file.parentFile?.mkdirs()
        file.outputStream().use { draw(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
