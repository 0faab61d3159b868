package com.vallavel.alliance.ui.interfaces

import com.vallavel.alliance.ui.views.widgets.AllianceViewPager

/**
 * A page that is hosted in an [AllianceViewPager] and may lock or unlock its paging.
 */
interface ViewPagerInterface {
    fun setViewPager(pager: AllianceViewPager?)

    fun setPagerEnabled(enabled: Boolean)
}
