package com.vallavel.alliance.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.AllianceAdProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity
import com.vallavel.alliance.ui.activities.interfaces.SharableContext
import com.vallavel.alliance.ui.interfaces.ViewPagerInterface
import com.vallavel.alliance.ui.util.MenuHelper
import com.vallavel.alliance.ui.views.ads.Ad
import com.vallavel.alliance.ui.views.ads.AdeptInterstitialAd
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

open class AllianceFragment : Fragment(), ViewPagerInterface, SharableContext
{
    protected var mHasTracked: Boolean                  = false
    protected var mHasCalledLoadAd: Boolean         = false
    protected var mHasChildrenFragments: Boolean        = false

    protected lateinit var mRootViewGroup: View // This is the root layout for the fragment.

    var mComponent: Component?  = null

    protected var mAdeptInterstitial: AdeptInterstitialAd? = null
    protected var mAdeptAdContainer: ViewGroup? = null

    protected var mParentViewPager: AllianceViewPager?  = null

    protected  var mFragmentIsVisibleSubject: PublishSubject<Boolean>       = PublishSubject.create()

    protected var mShareIntent: Intent? = null // Returned by getShareIntent().

    protected var mOptionsMenuItems: List<MenuTreeItem>? = null
    protected var mLeftOptionsMenuItems: List<MenuTreeItem>? = null

    var mPagingTitle: String? = null
    var mPagingDeepLink: Uri? = null

    ///////////////////////////////////////////////////////////////////////////
    // Fragment Lifecycle
    ///////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Emits true only for ON_RESUME while isResumed holds; every other lifecycle event emits
        // false, so subscribers see the fragment leave view on pause, stop or destroy.
        this.lifecycle.addObserver( LifecycleEventObserver { _, event ->
            mFragmentIsVisibleSubject.onNext(this.isResumed && event == Lifecycle.Event.ON_RESUME) } )

        // Runs after the visibility observer is registered; subclasses override it to read their
        // arguments.
        handleArguments()
    }

    override fun onResume()
    {
        super.onResume()

        // UserViewedComponent is dispatched on every resume, even when mComponent is null or the
        // fragment has children. The screen-view analytics below are filtered.
        viewResumed()

        trackViewed()

        loadAd()

        (activity as? AllianceToolbarActivity)?.loadLeftOptionsMenu(mLeftOptionsMenuItems)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // mRootViewGroup is lateinit, so a subclass must assign it before calling super here.
        // Otherwise this throws. The container is null when the layout has no such id, and then no
        // banner is loaded.
        mAdeptAdContainer = mRootViewGroup.findViewById(R.id.adept_ad_container)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

        // Drop the banner and the container with the view tree; the next resume loads it into the new view.
        mAdeptAdContainer?.removeAllViews()
        mAdeptAdContainer = null
        mHasCalledLoadAd = false
    }

    ///////////////////////////////////////////////////////////////////////////
    // Analytics
    ///////////////////////////////////////////////////////////////////////////
    open fun trackViewed()
    {
        // If this fragment has children it doesn't make sense to track the view here. This needs to be tracked
        // on the children.
        if (mHasChildrenFragments)
        {
            // Child fragments dispatch their own screen views, so the parent skips it to avoid
            // counting one screen twice.
            return
        }

        // If we don't have a tracking ID don't do anything.
        if (mComponent?.trackingName == null)
        {
            return
        }

        dispatchMainThread(CoreModule.mainStore, ScreenViewedAnalyticsAction(trackingName = mComponent?.trackingName, component = mComponent))
    }

    ///////////////////////////////////////////////////////////////////////////
    // Ads
    ///////////////////////////////////////////////////////////////////////////
    open fun loadAd()
    {
        // The flag is set before the container and ad config are checked, so the ad is requested
        // at most once per view. A later resume never retries, even if the first call found no
        // container or config.
        if (mHasCalledLoadAd)
        {
            return
        }

        mHasCalledLoadAd = true

        // If there isn't an ad container, we shouldn't make the request.
        mAdeptAdContainer?.let { vg ->
            // If we have an ad configuration use it and load the ad.
            AppPersonaProvider.currentPersona.adConfig?.let { adConfig ->
                val ad = loadAdDetails(adConfig)
                loadAdIntoView(vg, ad)
            }
        }
    }

    open fun loadInterstitialAdForComponent(component: Component)
    {
        val adConfig = AppPersonaProvider.currentPersona.adConfig
        if (adConfig?.getBooleanConfiguration("show_interstitial") == true)
        {
            // An interstitial is created only when a route_url argument exists. Without it, any
            // interstitial from an earlier call is loaded again.
            arguments?.getString("route_url")?.let { routeUrl ->
                mAdeptInterstitial = AllianceAdProvider.createInterstitialAd(context, routeUrl, "Interstitial")
            }

            mAdeptInterstitial?.loadInterstitialAd(activity)
        }
    }

    open fun loadAdDetails(adConfigComponent: Component) : Ad?
    {
        // The default returns null, so no banner loads unless a subclass overrides this.
        return null
    }

    open fun loadAdIntoView(adContainer: ViewGroup, ad: Ad?)
    {
        // A null ad also has a null unitId, so this check covers it too.
        if (ad?.unitId.isNullOrEmpty())
        {
            // Don't load invalid ads.
            return
        }

        // Don't allow load ads or do anything later if this fragment has become detached and re-attached at some point
        if (this.context == null)
        {
            return
        }

        ad?.let { _ad -> // If we have ad details, let's load an ad.
            Timber.v("${this::class.java.simpleName} - loadAdIntoView $_ad")

            val adView = AllianceAdProvider.getAdView(context ?: CoreModule.appContext)?.apply{ this.ad = ad }

            adView?.let { _adView ->
                // Add the view to the ad container, then load the ad.
                adContainer.addView(_adView)

                // The view is added to the container before loadAd is called on it.
                _adView.loadAd()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewPager Support
    ///////////////////////////////////////////////////////////////////////////

    //---------- View ----------
    override fun getShareIntent(): Intent?
    {
        return mShareIntent
    }

    //---------- ViewPager ----------
    override fun setViewPager(pager: AllianceViewPager?)
    {
        mParentViewPager = pager
    }

    override fun setPagerEnabled(enabled: Boolean)
    {
        // Enable the view pager if we have a reference to paging.
        mParentViewPager?.setPagingEnabled(enabled)
    }

    protected open fun setOptionsMenu(menuItems: List<MenuTreeItem>?)
    {
        mOptionsMenuItems = menuItems
        // Only switches the options menu on; an empty list leaves a previously enabled menu on.
        // Invalidating makes onPrepareOptionsMenu rebuild from mOptionsMenuItems.
        if (!mOptionsMenuItems.isNullOrEmpty()) { setHasOptionsMenu(true) }

        activity?.invalidateOptionsMenu()
    }

    protected open fun setLeftOptionsMenu(menuItems: List<MenuTreeItem>?)
    {
        mLeftOptionsMenuItems = menuItems
    }

    override fun onPrepareOptionsMenu(menu: Menu)
    {
        super.onPrepareOptionsMenu(menu)
        MenuHelper.createToolbarMenu(context, menu, mOptionsMenuItems)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Protected / Private
    ///////////////////////////////////////////////////////////////////////////
    protected open fun viewResumed()
    {
        // Track the resumed component.
        dispatchMainThread(CoreModule.mainStore, UserViewedComponent(mComponent))
    }

    open fun handleArguments() { }
}
