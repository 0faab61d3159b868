package com.vallavel.alliance.debug

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.RoutingProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /** Routes an internal deep link as RoutingActivity does and runs the screen it opens. */
    private fun open(host: String): Activity {
        RoutingProvider.getInstance(AppRunner.app).handleDeepLinkImpl(AppRunner.app, Intent(Intent.ACTION_VIEW, Uri.parse("alliance://$host")))
        AppRunner.settle(20)
        return AppRunner.run(shadowOf(AppRunner.app).nextStartedActivity)
    }

    private fun rows(activity: Activity): List<String> {
        AppRunner.settle()
        val lists = (activity as FragmentActivity).window.decorView.let { d ->
            val out = mutableListOf<RecyclerView>()
            fun walk(v: android.view.View) { if (v is RecyclerView && v.id == R.id.developer_debug_list && v.isShown) out += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(d); out
        }
        return lists.flatMap { AppRunner.visibleTexts(it) }
    }

    @Test
    fun explore() {
        for (h in listOf("debug_tools", "_", "debug", "sdkInfo", "userDataMapsDebug", "logging-debug", "remoteConfigInfo", "hivemind-debug", "firestoreInfo", "firebase-messaging-debug", "rover-judo-debug", "tm-ignite-debug", "advanced-settings")) {
            try {
                val a = open(h)
                println("### $h -> " + AppRunner.describe(a))
                println("### rows " + rows(a))
            } catch (e: Throwable) { println("### $h FAILED $e"); e.printStackTrace(System.out) }
        }
    }
}
