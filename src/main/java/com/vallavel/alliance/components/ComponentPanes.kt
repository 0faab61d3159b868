package com.vallavel.alliance.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment

/**
 * Builds the pane of a component screen. Web view intents (they carry "webview_type") get their
 * web view fragment; any other key gets the fragment FragmentProvider maps the component to. The
 * launching intent's extras and the group uuid become the fragment's arguments.
 */
fun createPaneForComponentKeyAndIntent(
    context: Context,
    intent: Intent?,
    key: String?,
    guid: String?
): AllianceFragment {
    val extras = Bundle()
    intent?.extras?.let { extras.putAll(it) }
    guid?.let { extras.putString("group_uuid", it) }
    return when {
        extras.containsKey("webview_type") -> FragmentProvider.getWebViewFragment(context, extras)
        key != null -> FragmentProvider.getFragmentForComponentKey(context, key, extras)
        else -> AllianceFragment()
    }
}

/**
 * Hands a new intent to a paging pane so that it shows the tab the intent names: "select" (tab
 * key), "position" (one-indexed), "menu_tab_info" (JSON), or else the intent's deep link.
 */
fun handlePagingIfSupported(fragment: Fragment, intent: Intent?) {
    val pagingFragment = fragment as? ComponentPagingFragment ?: return
    val extras = intent?.extras
    val pager = pagingFragment.mViewPager
    when {
        extras?.containsKey("select") == true -> pager.setPagerPositionByKey(extras.getString("select", ""))
        extras?.containsKey("position") == true ->
            pager.setPagerPositionOneIndexed(extras.getString("position", "1").toIntOrNull() ?: 1)
        extras?.containsKey("menu_tab_info") == true -> {
            val info = MenuUtil.getMenuInfoFromString(extras.getString("menu_tab_info"))
            pager.setPagerPositionByComponentKeyAndGuid(info?.componentLookupKey, info?.guid)
        }
        intent?.data != null -> pager.setToUriPosition(intent.data!!)
    }
}
