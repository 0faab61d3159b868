/*
 * Shows a row of tabs over a pager of debug screens. onCreateView inflates the data-bound layout
 * in its loading state and finds the pager and tabs. onViewCreated links the tabs to the pager and
 * attaches an adapter. loadComponent then fills the fragment and title lists and clears the
 * loading flag. The adapter reads both lists by index, so each add helper appends one title and
 * one fragment together.
 */
package com.vallavel.alliance.components.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.components.debug.env.EnvDebugFragment
import com.vallavel.alliance.components.debug.general.DeeplinkDebugFragment
import com.vallavel.alliance.components.debug.info.DebugInfoFragment
import com.vallavel.alliance.components.debug.sdks.SdkDebugToolsFragment
import com.vallavel.alliance.components.debug.utils.DebugUtilsFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentPagingBinding
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager
import com.google.android.material.tabs.TabLayout

class AllianceDebugPagingFragment: AllianceFragment() {
    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): AllianceDebugPagingFragment {
            val frag = AllianceDebugPagingFragment()
            frag.arguments = arguments

            return frag
        }
    }

    lateinit var binding: FragmentPagingBinding
    private var mLookupKey: String? = null

    lateinit var mViewPager: AllianceViewPager
    lateinit var mTabs: TabLayout
    private var mPagerAdapter: PagerFragmentAdapter? = null

    /**
     * fragments and tabTitles are parallel lists: the fragment at index i is shown under the title
     * at index i.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabTitles = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paging, container, false)
        binding.isLoading = true
        binding.isEmpty = false

        mRootViewGroup = binding.root
        mViewPager = mRootViewGroup.findViewById(R.id.pager_with_tabs)
        // Keeps one page on each side of the current one alive, so moving to a neighbouring tab
        // does not rebuild it.
        mViewPager.offscreenPageLimit = 1
        mTabs = mRootViewGroup.findViewById(R.id.tabs)

        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tabs are linked before the adapter is set. TabLayout picks up the adapter when it
        // arrives and builds its tabs from getPageTitle.
        mTabs.setupWithViewPager(mViewPager)
        mPagerAdapter = PagerFragmentAdapter(childFragmentManager)
        mViewPager.adapter = mPagerAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {

                // Selecting any page sets the pager back to enabled.
                mViewPager.isEnabled = true

            }
        })

        loadComponent()
    }

    private fun loadComponent() {
        // reloadTabs must run after the adapter is attached. While mPagerAdapter is still null,
        // the notify step is skipped.
        reloadTabs()

        binding.isLoading = false
        binding.isEmpty = false
    }


    /**
     * With this behaviour, only the visible page reaches RESUMED and the other loaded pages stop
     * at STARTED.
     */
    protected inner class PagerFragmentAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


        /**
         * Indexes inside the fragment list get their title, or "No Title" if the title list is
         * shorter. Any other index gets an empty string. With five tabs, position 4 gives "USER"
         * and position 5 gives "".
         */
        override fun getPageTitle(position: Int): CharSequence {
            if (position < fragments.size) {
                return tabTitles.getOrNull(position) ?: "No Title"
            }

            return ""
        }

        override fun getCount(): Int = fragments.size

        /**
         * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
         * that position. A restored page is reused and the new instance is left unused.
         */
        override fun getItem(position: Int): Fragment = fragments[position]
    }


    private fun reloadTabs() {
        // Both lists are cleared first, so a repeated reload does not duplicate tabs or misalign
        // titles.
        fragments.clear()
        tabTitles.clear()

        addDebugInfoFragment()
        addSdkDebugFragment()
        addDebugUtilsFragment()
        addEnvFragment()
        addUserFragment()

        mPagerAdapter?.notifyDataSetChanged()
    }

    private fun addDebugInfoFragment() {
        val newFragment = DebugInfoFragment.create()
        tabTitles.add("INFO")
        fragments.add(newFragment)
    }

    private fun addSdkDebugFragment() {
        val newFragment = SdkDebugToolsFragment.create()
        tabTitles.add("SDKS")
        fragments.add(newFragment)
    }

    private fun addDebugUtilsFragment() {
        val newFragment = DebugUtilsFragment.create()
        tabTitles.add("UTILS")
        fragments.add(newFragment)
    }

    private fun addEnvFragment() {
        val newFragment = EnvDebugFragment.create()
        tabTitles.add("ENV")
        fragments.add(newFragment)
    }

    private fun addUserFragment() {
        // This tab is a DeeplinkDebugFragment driven by the configuration key given here.
        val newFragment = DeeplinkDebugFragment.createWithConfigurationKey("user_interpolation_webviews")
        tabTitles.add("USER")
        fragments.add(newFragment)
    }


}
