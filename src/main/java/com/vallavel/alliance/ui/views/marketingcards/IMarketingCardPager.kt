package com.vallavel.alliance.ui.views.marketingcards

/**
 * A pager of marketing cards, which tells its [OnPageChangedListener] which card page is showing.
 */
interface IMarketingCardPager {

    interface OnPageChangedListener {
        fun onPageChanged(position: Int)
    }
}
