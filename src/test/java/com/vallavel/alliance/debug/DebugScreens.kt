package com.vallavel.alliance.debug

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.debug.AllianceDebugPagingFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.links.Links
import com.vallavel.alliance.sys.providers.RoutingProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** Test helpers for the debug screens: open one from its internal link, read a list's rows. */
object DebugScreens {
    /** Routes an internal link from a screen, as RoutingActivity does; returns the intent it starts (waiting for the release to load). */
    fun route(uri: String): Intent {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RoutingProvider.getInstance(from).handleDeepLinkImpl(from, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        return Links.next()
    }

    fun open(host: String): Activity = AppRunner.run(route("alliance://$host"))

    fun rows(page: View): List<String> {
        AppRunner.settle()
        val list = page.findViewById<RecyclerView>(R.id.developer_debug_list)
        assertTrue(list.adapter!!.itemCount > 1)
        return AppRunner.visibleTexts(list)
    }

    /** Shows tab [tab] of the debug main screen and returns its page's row texts. */
    fun tab(activity: Activity, tab: Int): Pair<View, List<String>> {
        val paging = (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag("single_pane") as AllianceDebugPagingFragment
        paging.mViewPager.currentItem = tab
        AppRunner.settle()
        val page = (paging.mViewPager.adapter as FragmentPagerAdapter).getItem(tab).requireView()
        return page to rows(page)
    }
}
