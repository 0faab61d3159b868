/*
 * Hosts a tabbed ViewPager whose pages are child fragments built from the "tabs" navigation menu
 * of a component. onCreateView inflates the binding and finds the pager and tab strip.
 * onViewCreated links the tabs to the pager, attaches the adapter and a page listener, then loads
 * the component named by the "component_lookup_key" argument. Loading rebuilds the shared
 * `fragments` list, which the inner adapter reads for count, titles, items and ids. After each
 * rebuild, the "select", "position" or "menu_tab_info" arguments choose which page is shown.
 */
package com.vallavel.alliance.ui.fragments.component

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentPagingBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager
import com.google.android.material.tabs.TabLayout

import kotlin.jvm.JvmStatic

import timber.log.Timber

open class ComponentPagingFragment : AllianceFragment() {
    /**
     * Created in onViewCreated before loadComponent runs; reloadTabs notifies it, so tabs can't be
     * rebuilt before the view exists.
     */
    private lateinit var mPagerAdapter: PagerFragmentAdapter

    lateinit var mViewPager: AllianceViewPager
    lateinit var mTabs: TabLayout

    /**
     * Ordered page list shared by the adapter and the page listener, where an index equals a pager
     * position; created in onCreate and refilled by reloadTabs.
     */
    private lateinit var fragments: MutableList<AllianceFragment>

    private var mLookupKey: String? = null

    lateinit var binding: FragmentPagingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHasChildrenFragments = true

        fragments = mutableListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate and set up the view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paging, container, false)
        // The loader stays visible until loadComponent finds a component, so a missing key or
        // component leaves it showing.
        binding?.setIsLoading(true)
        binding?.setIsEmpty(false)

        mRootViewGroup = binding.root
        mViewPager = mRootViewGroup!!.findViewById(R.id.pager_with_tabs)
        mTabs = mRootViewGroup!!.findViewById(R.id.tabs)

        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTabs.setupWithViewPager(mViewPager)

        // Create an adapter that when requested, will return a fragment representing an object in
        // the collection.
        mPagerAdapter = PagerFragmentAdapter(childFragmentManager)

        // Set up the ViewPager, attaching the adapter.
        mViewPager.adapter = mPagerAdapter

        // Add tracking support
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mViewPager.isEnabled = true //re-enable every time a new page is selected

                handlePageClickTracking(position)
            }

            private fun handlePageClickTracking(position: Int) {
                // The bounds check covers positions the pager reports while the list is being
                // cleared or rebuilt; pages without a deep link are not tracked.
                if (fragments.size > position) {
                    val mPagingDeepLink = fragments[position].mPagingDeepLink
                    if (mPagingDeepLink != null) {
                        RoutingProvider.getInstance().handleClickTracking(mPagingDeepLink)
                    }
                }
            }
        })

        // With no arguments at all nothing is loaded, and the loader stays up.
        arguments?.let {
            mLookupKey = it.getString("component_lookup_key", null)
            mLookupKey?.let {
                loadComponent(it)
            } ?: let {
                Timber.wtf("You shouldn't be able to get to this component if it doesn't exist")

                Toast.makeText(context, "This shouldn't happen.", Toast.LENGTH_LONG).show()
            }
        }
    }

    open fun loadComponent(key: String) {
        // With "group_uuid" set, the key is looked up within that group first and then without it;
        // with no "group_uuid", the key alone is used.
        AppPersonaProvider.getAppAndPersona { _: AppStoreRelease, _: Persona ->
            val component =
                arguments
                    ?.getString("group_uuid")
                    ?.let {
                        ComponentProvider.component(key, it)
                            ?: ComponentProvider.component(key)
                    }
                    ?: ComponentProvider.component(key)
            // If no component matches, the view keeps its loading state and no tabs are built.
            if (component != null) {
                mComponent = component

                getConfigurations(component)

                reloadTabs(component.navigation("tabs")?.menu)

                // hide the loader; show the empty state when the tab menu is empty
                binding?.setIsLoading(false)
                // A missing tabs menu counts as not empty (false); only a present but empty list
                // shows the empty state.
                binding?.setIsEmpty(component.navigation("tabs")?.menu?.isEmpty() ?: false)

                setOptionsMenu(component.navigation("top_bar_links")?.menu)
                setLeftOptionsMenu(component.navigation("alt_links")?.menu)

                loadInterstitialAdForComponent(component)
            }
        }
    }

    /**
     * Hook for subclasses, called before tabs are built; it does nothing by default.
     */
    open fun getConfigurations(component: Component) {
    }

    open fun reloadTabs(menuTreeItems: List<MenuTreeItem>?) {
        fragments.clear()
        // Pages from an earlier build, or restored with the view, are removed, so the pager shows
        // only the new ones.
        childFragmentManager.fragments.takeIf { it.isNotEmpty() }?.let { stale ->
            childFragmentManager.beginTransaction().apply { stale.forEach { remove(it) } }.commitAllowingStateLoss()
        }
        menuTreeItems?.apply {
            // At least 4 pages are kept off screen: 2 tabs give 4, 7 tabs give 7, so every page
            // stays alive.
            mViewPager.offscreenPageLimit = Math.max(4, size)

            val tabInfoList = MenuUtil.getMenuTabInfoList(context, this)
            mViewPager.setTabUris(tabInfoList)

            // Items that yield no fragment are skipped, so a page position can differ from its
            // index in the menu.
            forEach {
                addTabForMenuItem(it)
            }
        }

        // Called after the list is rebuilt; old pages are dropped through getItemPosition
        // returning POSITION_NONE.
        mPagerAdapter.notifyDataSetChanged()

        // Handle going to a specific selection
        arguments?.apply {
            // Only the first of these keys present is used: "select" wins over "position", which
            // wins over "menu_tab_info".
            if (containsKey("select")) {
                setDisplayedPositionByKey(getString("select", ""))
            } else if (containsKey("position")) {
                // The value is a one-indexed string: "3" shows the third page, and a non-numeric
                // value falls back to 1.
                setDisplayedPositionByPosition(getString("position", "1").toIntOrNull() ?: 1)
            } else if (containsKey("menu_tab_info")) {
                setDisplayedPositionByMenuInfo(getString("menu_tab_info", ""))
            }
        }
    }

    private fun setDisplayedPositionByKey(select: String) {
        mViewPager.setPagerPositionByKey(select)
    }

    private fun setDisplayedPositionByPosition(position: Int) {
        mViewPager.setPagerPositionOneIndexed(position)
    }

    private fun setDisplayedPositionByMenuInfo(menuInfo: String) {
        // Strings without "{" are ignored and the current page is kept.
        if (!menuInfo.contains("{")) {
            // not json, return
            return
        }

        // parse json to info object
        try {
            val info = MenuUtil.getMenuInfoFromString(menuInfo)
            // A null result passes null key and guid to the pager.
            mViewPager.setPagerPositionByComponentKeyAndGuid(info?.componentLookupKey, info?.guid)
        } catch (e: Exception) {
            Timber.w("Failed to parse menu info")
        }
    }

    private fun addTabForMenuItem(item: MenuTreeItem) {
        try {
            val uri = Uri.parse(item.deepLink)
            // A detached fragment has no context; the item is skipped and no tab is added.
            val context = context ?: return // doesn't blow up if its destroyed

            uri?.let {
                item.lookupKey ?: return
                it.host?.let {
                    val fragment = FragmentProvider.getFragmentForComponentKey(context, it, getMenuTreeItemArguments(uri))
                    fragment.apply {
                        mPagingTitle = item.displayName
                        mPagingDeepLink = item.deepLinkUri()
                        setViewPager(this@ComponentPagingFragment.mViewPager)
                        fragments.add(this)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while building a page drops only that tab; the others are still added.
            Timber.w("Failed adding tab to menu item")
        }
    }

    /**
     * returns whether or not we're on the first tab for this fragment
     */
    fun isOnFirstTab(): Boolean {
        // Before onCreateView the lateinit pager is unset and access throws; that case counts as
        // being on the first tab.
        return try {
            mViewPager.currentItem == 0
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Shows first tab.  Does nothing if fragment is in illegal state.
     */
    fun goToFirstTab() {
        try {
            mViewPager.setCurrentItem(0, true)
        } catch (e: Exception) {
            Timber.w("Failed to go to first tab")
        }
    }

    private fun getMenuTreeItemArguments(uri: Uri): Bundle {
        val args = Bundle()
        uri.queryParameterNames.forEach { args.putString(it, uri.getQueryParameter(it)) }

        // map component_lookup_key to component_uri_lookup_key
        if (args.containsKey("component_lookup_key")) {
            args.putString(
                "component_uri_lookup_key",
                args.getString("component_lookup_key"),
            )
        }

        args.putString("route_url", uri.toString())
        return args
    }

    /**
     * Reads `fragments` directly, so it reflects every change once notified; only the current page
     * is resumed, and the others stay started.
     */
    protected inner class PagerFragmentAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getPageTitle(position: Int): CharSequence? {
            return if (fragments.size > position) {
                fragments[position].mPagingTitle
            } else {
                ""
            }
        }

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): AllianceFragment = fragments[position]

        /**
         * Ids come from object identity, so a rebuilt page at the same position gets a new id and
         * is not mistaken for the old fragment that the manager holds.
         */
        override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

        override fun getItemPosition(obj: Any): Int {
            // Matches by identity rather than by equals; pages no longer in the list give
            // POSITION_NONE so the pager destroys them.
            val index = fragments.indexOfFirst { it === obj }
            return if (index >= 0) index else POSITION_NONE
        }
    }

    override fun onDestroyView() {
        // Clears each page's pager reference before the view it belongs to is destroyed.
        fragments.forEach { it.setViewPager(null) }
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): ComponentPagingFragment {
            // With the default empty bundle there is no lookup key, so onViewCreated shows the
            // toast instead of loading.
            val fragment = ComponentPagingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Overridden to only log, so this fragment loads no ad of its own through this path.
     */
    override fun loadAd() {
        Timber.v("Paging fragments do not load ads")
    }
}
