/*
 * Shows the mini menu with transparent spacing between items and runs item tracking through
 * ListUtil, but only while the enclosing left drawer is open. Scroll events feed a subject that is
 * debounced for 300 ms, so a burst of scrolling triggers one check after it settles. That check is
 * posted back onto the view's thread. Marketing-card page changes trigger a check right away
 * through mPageChangeListener.
 */
package com.vallavel.alliance.ui.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.marketingcards.IMarketingCardPager
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class MiniMenuRecycler : RecyclerView {
    /**
     * Refreshed on every tracking check by getParentDrawer. It is null when no ancestor is an
     * AllianceLeftDrawerLayout.
     */
    var mDrawerLayout: AllianceLeftDrawerLayout? = null
    val layoutScrollSubject: PublishSubject<RecyclerView> = PublishSubject.create<RecyclerView>()
    /**
     * Calls track on each page change without any debounce.
     */
    val mPageChangeListener: IMarketingCardPager.OnPageChangedListener = object : IMarketingCardPager.OnPageChangedListener {
        override fun onPageChanged(position: Int) {
            track()
        }
    }

    @SuppressLint("CheckResult")
    constructor(context: Context) : super(context) {
        setupView(context)
    }

    @SuppressLint("CheckResult")
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context)
    }

    @SuppressLint("CheckResult")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupView(context)
    }

    fun track() {
        checkListItemsForTracking(this)
    }

    private fun setupView(context: Context) {
        // Emits only after 300 ms pass with no new scroll. For example, scrolls at 0, 100 and 200
        // ms give a single check at about 500 ms.
        val observable = layoutScrollSubject
            .debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
        observable.subscribe { recycler ->
            post { checkListItemsForTracking(recycler) }
        }

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll delta is pushed to the subject, and the debounce collapses them.
                layoutScrollSubject.onNext(recyclerView)
            }
        })
        // this separates the menu items
        val divider = VerticalDividerItemDecoration.Builder(context)
            .sizeResId(R.dimen.divider_mini_menu)
            .colorResId(android.R.color.transparent)
            .build()
        addItemDecoration(divider)
    }

    private fun checkListItemsForTracking(recycler: RecyclerView) {
        // only track if our drawer is currently open
        if (getParentDrawer()?.isDrawerOpen(GravityCompat.START) == true) {
            ListUtil.checkRecyclerItemsForTracking(recycler)
        }
    }

    private fun getParentDrawer(): AllianceLeftDrawerLayout? {
        var v = parent
        var drawerLayout: View? = null
        while (v != null) {
            // Climbs the parents and stops at the nearest DrawerLayout. If that one is not an
            // AllianceLeftDrawerLayout, the cast yields null and no tracking happens, even when a
            // matching drawer sits higher up.
            if (v !is DrawerLayout) {
                v = v.getParent()
            } else {
                drawerLayout = v
                break
            }
        }
        mDrawerLayout = drawerLayout as? AllianceLeftDrawerLayout
        return mDrawerLayout
    }
}
