package com.vallavel.alliance.ui.activities.interfaces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment

/**
 * An activity that shows one fragment pane, built from the component key and extras of the intent
 * that opened it.
 */
interface SinglePaneActivity {

    fun onCreatePane(): Fragment

    /**
     * Builds the pane for a component key: a web view of the requested kind when the intent
     * carries a "webview_type" (web view routes), otherwise the fragment registered for the key.
     * The intent's extras, and the group uuid when there is one, become the fragment's arguments.
     */
    fun createPaneForComponentKeyAndIntent(
        context: Context,
        intent: Intent?,
        key: String?,
        guid: String?
    ): AllianceFragment {
        val args = Bundle()
        intent?.extras?.let { args.putAll(it) }
        guid?.let { args.putString("group_uuid", it) }

        return when {
            args.containsKey("webview_type") -> FragmentProvider.getWebViewFragment(context, args)
            key != null -> FragmentProvider.getFragmentForComponentKey(context, key, args)
            else -> AllianceFragment()
        }
    }

    /**
     * A paging pane that is kept for a new intent moves to the tab the intent names: "select"
     * (tab key), "position" (one-indexed), "menu_tab_info" (JSON), or else the intent's deep link.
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
}
