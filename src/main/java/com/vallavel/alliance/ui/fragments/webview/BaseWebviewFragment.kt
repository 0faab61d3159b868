/*
 * Hosts a configurable WebView screen that subclasses customise through open hooks and layout
 * overrides. onCreate resolves a configuration Component from the arguments. onCreateView inflates
 * the layout, binds the views and runs the setup hooks in a fixed order. onResume then loads
 * mInitialUrl, retrying on each resume until a page finishes, and the URL may first be rewritten
 * by UrlInterceptor. The WebChromeClient shares state with the fragment for two flows: a
 * geolocation prompt parked until onRequestPermissionsResult answers it, and a full-screen custom
 * view swapped in place of the web container.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.Manifest.permission
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.containsAnyInList
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.AllianceAdProvider
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.UrlInterceptor
import com.vallavel.alliance.sys.providers.ViewProvider
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.util.android.PermissionUtil
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.webview.helpers.AllianceWebViewClient

import timber.log.Timber

/**
 * Subclasses change behaviour by overriding getLayoutId, the setup hooks and the URL and header
 * hooks, and by assigning mInitialUrl before onResume runs.
 */
public abstract class BaseWebviewFragment : AllianceFragment() {

    protected var mWebView: WebView? = null
    protected var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    protected var mTopViewContainer: LinearLayout? = null
    protected var mProgressBar: ProgressBar? = null
    protected var mBrowserBar: View? = null
    protected var mWebviewContainer: RelativeLayout? = null
    /**
     * These four flags are filled by handleArguments. They are only read when the view is built
     * and when the web client is created, so they must hold their final values before
     * onCreateView.
     */
    protected var mShouldShowNavigation: Boolean = false
    protected var mShouldDisableRefreshing: Boolean = false
    protected var mForceClicksOutOfApp: Boolean = false
    protected var mHasUpButton: Boolean = false
    /**
     * Becomes true in the web client's onPageFinished; while it is false, every onResume calls
     * handleUrlLoad again.
     */
    protected var hasLoadedInitialUrl: Boolean = false

    /**
     * Resolved in loadComponentForWebView and stays null when the arguments give no lookup key or
     * no component matches; setupExtras and viewResumed read it.
     */
    var mWebviewComponent: Component? = null
    /**
     * Nothing in this class assigns it, so subclasses must set it; when it is null, handleUrlLoad
     * reaches url(null) and nothing is loaded.
     */
    protected var mInitialUrl: String? = null

    /**
     * Holds the full-screen view and its callback between onShowCustomView and onHideCustomView,
     * so the hide step can remove the same view and notify the WebView.
     */
    private var mCustomView: View? = null
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    protected var mCustomViewContainer: FrameLayout? = null

    /**
     * Holds a geolocation prompt that is waiting on the runtime permission dialog;
     * onRequestPermissionsResult answers it through this callback.
     */
    private var mGeoCallback: GeolocationPermissions.Callback? = null
    private var mGeoRequestOrigin: String? = null
    /**
     * Matched in onRequestPermissionsResult to recognise the location request sent by the chrome
     * client.
     */
    private val WEBVIEW_LOCATION_REQUEST_CODE: Int = 45

    /**
     * The ID of the layout that's included in this fragment
     */
    @LayoutRes
    protected open fun getLayoutId(): Int {
        // An override must still provide the view ids looked up in onCreateView.
        return R.layout.fragment_webview_base
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the options menus and mWebviewComponent are ready by the
        // time setupExtras reads the component.
        loadComponentForWebView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootViewGroup = inflater.inflate(getLayoutId(), container, false)
        mWebView = mRootViewGroup.findViewById(R.id.webview)
        mSwipeRefreshLayout = mRootViewGroup.findViewById(R.id.webview_refresh_layout)
        mBrowserBar = mRootViewGroup.findViewById(R.id.webview_bottom_nav)
        mCustomViewContainer = mRootViewGroup.findViewById(R.id.webview_custom_view_container)
        mWebviewContainer = mRootViewGroup.findViewById(R.id.webview_main_container)
        mTopViewContainer = mRootViewGroup.findViewById(R.id.top_view_container)

        // The bottom bar's buttons are wired in setupBottomNav only when the bar is shown; a
        // hidden bar keeps no listeners.
        mBrowserBar?.let {
            it.visibility = if (mShouldShowNavigation) {
                View.VISIBLE.also { setupBottomNav() }
            } else {
                View.GONE
            }
        }

        mSwipeRefreshLayout?.setEnabled(!mShouldDisableRefreshing)

        // Settings and clients are installed here, before any loading starts; the first load
        // happens later, in onResume.
        setupWebView()
        setupWebViewClient()
        setupWebChromeClient()
        setupExtras()
        setupRefresh()

        return mRootViewGroup
    }

    override fun onResume() {
        super.onResume()
        // If a page never finishes, for example because mInitialUrl is null, each later resume
        // tries the load again.
        if (!hasLoadedInitialUrl) {
            handleUrlLoad(mInitialUrl)
        }
    }

    /**
     * Handles setting up the base web client
     */
    open fun setupWebView() {
        // JavaScript, DOM storage, and file and content access are enabled, while cross-origin
        // access from file URLs stays off. Compatibility mode lets an HTTPS page load some HTTP
        // content. Geolocation must be enabled for onGeolocationPermissionsShowPrompt to be
        // called.
        mWebView?.settings?.run {
            loadsImagesAutomatically = true
            allowFileAccess = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowContentAccess = true
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            useWideViewPort = true
            setGeolocationEnabled(true)
        }

        // Set fragment as container for callback
        (mWebView as? FragmentWebView)?.setContainingFragment(this)

        // The WebView is registered with the ad provider only when the environment includes Google
        // Ads.
        if (CoreModule.env.includes.googleAds) {
            mWebView?.let { AllianceAdProvider.registerWebView(it) }
        }
    }

    /**
     * Undoes the setContainingFragment(this) call from setupWebView, so the WebView stops
     * referring to a fragment whose view is gone.
     */
    override fun onDestroyView() {
        (mWebView as? FragmentWebView)?.setContainingFragment(null)
        super.onDestroyView()
    }

    /**
     * Handles setting up the AllianceWebViewClient
     */
    open fun setupWebViewClient() {
        // The flags and mParentViewPager are passed by value when the client is created, so
        // changing them afterwards does not reach the client.
        mWebView?.webViewClient = object : AllianceWebViewClient(
            mForceClicksOutOfApp,
            mShouldShowNavigation,
            mParentViewPager,
            mHasUpButton
        ) {
            // With an empty title, setShareData produces share text that is just the finished URL;
            // the flag then stops onResume from reloading.
            override fun onPageFinished(view: WebView?, url: String?) {
                setShareData("", url)
                hasLoadedInitialUrl = true
            }
        }
    }

    /**
     * Handles setting up the AllianceWebChromeClient
     */
    open fun setupWebChromeClient() {
        mWebView?.webChromeClient = object : WebChromeClient() {
            // Returning true marks the message as handled after it is logged through Timber.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (consoleMessage != null) {
                    Timber.d("${consoleMessage.message()} -- From line ${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}")
                }
                return true
            }
            // If neither fine nor coarse location is granted, the origin and callback are stored
            // and permission is requested. Otherwise the user confirms in a dialog. Every answer
            // passes retain = false, so the WebView asks again the next time.
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)

                // When the fragment has no activity, the callback is never invoked.
                activity?.let { activity ->
                    if (!PermissionUtil.checkPermission(
                            activity,
                            permission.ACCESS_FINE_LOCATION
                        )
                        && !PermissionUtil.checkPermission(
                            activity,
                            permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        mGeoRequestOrigin = origin
                        mGeoCallback = callback
                        requestLocationPermission()
                    } else {
                        AlertDialog.Builder(activity)
                            .setMessage("$origin wants to use your location")
                            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke(origin, true, false) }
                            .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.invoke(origin, false, false) }
                            .setOnCancelListener { callback?.invoke(origin, false, false) }
                            .show()
                    }
                }
            }

            // Only fine location is requested; the result comes back to the fragment's
            // onRequestPermissionsResult under WEBVIEW_LOCATION_REQUEST_CODE.
            private fun requestLocationPermission() {
                try {
                    this@BaseWebviewFragment.requestPermissions(
                        arrayOf(
                            permission.ACCESS_FINE_LOCATION
                        ),
                        WEBVIEW_LOCATION_REQUEST_CODE
                    )
                } catch (e: Exception) {
                    Timber.e("Failed to request location permission")
                }
            }

            val mLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Enters full screen by hiding the toolbar, forcing landscape and showing the supplied
            // view in place of the web container.
            override fun onShowCustomView(
                view: View?,
                callback: WebChromeClient.CustomViewCallback?
            ) {
                super.onShowCustomView(view, callback)

                (activity as? AllianceToolbarActivity)?.let { activity ->
                    activity.getSupportActionBar()?.hide()
                }
                // onHideCustomView later forces portrait, not whatever orientation was in effect
                // before.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                mCustomView = view
                mCustomViewCallback = callback

                mWebviewContainer?.let { container ->
                    container.isVisible = false
                }
                mCustomViewContainer?.let { customViewContainer ->
                    customViewContainer.addView(mCustomView)
                }
                mCustomViewContainer?.let { customViewContainer ->
                    customViewContainer.isVisible = true
                }
            }
            // Reverses onShowCustomView; it removes the stored mCustomView, which is why that view
            // had to be kept.
            override fun onHideCustomView() {
                super.onHideCustomView()

                (activity as? AllianceToolbarActivity)?.let { activity ->
                    activity.getSupportActionBar()?.show()
                }
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                mCustomViewContainer?.let { customViewContainer ->
                    customViewContainer.isVisible = false
                    customViewContainer.removeView(mCustomView)
                }

                mWebviewContainer?.let { container ->
                    container.isVisible = true
                }

                // The WebView is told the view is gone only after the containers have been
                // restored.
                mCustomViewCallback?.onCustomViewHidden()
                mCustomView = null
            }
        }
    }

    /**
     * Sets up the pull to refresh behavior of the fragment
     */
    open fun setupRefresh() {
        // The spinner is stopped right after reload() is called, without waiting for the page to
        // finish.
        mSwipeRefreshLayout?.setOnRefreshListener {
            mWebView?.reload()
            mSwipeRefreshLayout?.setRefreshing(false)
        }
    }

    /**
     * Sets up the additional settings needed to configure the webview
     */
    open fun setupExtras() {

        Timber.v("setupExtras for BaseWebView called")

        // Set up a view for the Container
        mTopViewContainer?.apply {
            // A top row is added only when the component has a story_teller_category_id string. If
            // ViewProvider returns no view, the container is left untouched.
            mWebviewComponent?.
            getStringConfigurationOrNull("story_teller_category_id")?.
            let { id ->
                val topView = ViewProvider.getViewForParams(
                    this.context,
                    "storyteller_row",
                    mapOf("category_id" to id)
                )
                topView?.run {
                    this@apply.visibility = View.VISIBLE
                    // The row's background colour comes from a separate component,
                    // "story_teller_init", when that component has one.
                    val initComponent = ComponentProvider.component("story_teller_init")
                    initComponent?.getColorConfiguration("background_color")?.let {
                        this@apply.setBackgroundColor(it)
                    }
                    this@apply.addView(this)
                }
            }
        }

    }

    /**
     * The string arguments pass through toBoolean, so only "true" (in any letter case) gives true;
     * "yes" or a missing key gives false. has_up_button is read as a real boolean.
     */
    override fun handleArguments() {
        super.handleArguments()
        arguments?.let { args ->
            mShouldShowNavigation = (args.getString("show_browser_bar") ?: "false").toBoolean()
            mShouldDisableRefreshing = (args.getString("disable_pull_to_refresh") ?: "false").toBoolean()
            mForceClicksOutOfApp = (args.getString("force_clicks_out_of_app") ?: "false").toBoolean()
            mHasUpButton = args.getBoolean("has_up_button", false)
        }
    }

    /**
     * Handles the logic needed to make the back arrow workable
     */
    fun canGoBack(): Boolean {
        // Returns false while there is no WebView.
        return mWebView?.canGoBack() ?: false
    }

    /**
     * Handles preparation of the back arrow
     */
    fun back() {
        mWebView?.goBack()
    }

    /**
     * Setup Bottom nav native views and styling
     */
    private fun setupBottomNav() {
        // The bar takes the toolbar background colour from the style configuration.
        mBrowserBar?.setBackground(
            ColorDrawable(
                ColorProvider.getColor(
                    context,
                    "style_config.toolbar_background_color"
                )
            )
        )
        // The back and forward buttons do nothing when there is no history in that direction.
        mRootViewGroup.findViewById<View>(R.id.webview_back_button)
            .setOnClickListener {
                if (mWebView?.canGoBack() == true) {
                    mWebView?.goBack()
                }
            }
        mRootViewGroup.findViewById<View>(R.id.webview_forward_button)
            .setOnClickListener {
                if (mWebView?.canGoForward() == true) {
                    mWebView?.goForward()
                }
            }
        // Shares the WebView's current URL as text through the system chooser.
        mRootViewGroup.findViewById<View>(R.id.webview_share_button)
            .setOnClickListener {
                activity?.let {
                    val shareIntent = Intent().apply {
                        this.action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, mWebView?.url)
                        type = "text/*"
                    }

                    it.startActivity(Intent.createChooser(shareIntent, null))
                }
            }
        mRootViewGroup.findViewById<View>(R.id.webview_popout_button)
            .setOnClickListener {
                // Opens the current URL outside the app through PackageUtils.safeLaunchIntent.
                PackageUtils.safeLaunchIntent(
                    activity,
                    Intent(Intent.ACTION_VIEW, Uri.parse(mWebView?.url))
                )
            }
    }

    /**
     * Gets the components needed to load in the web view
     */
    protected open fun loadComponentForWebView() {
        (arguments?.getString("component_uri_lookup_key") ?: arguments?.getString("component_lookup_key"))?.
        let { lookupKey ->
            val webViewComponent: Component? =
                if (arguments?.containsKey("group_uuid") == true) {
                    // Lookup using special uuid injected into the current scope
                    ComponentProvider.component(
                        lookupKey,
                        arguments?.getString("group_uuid")
                    )
                } else {
                    // Lookup component normally
                    ComponentProvider.component(
                        lookupKey
                    )
                }

            // When no component matches, mWebviewComponent and the menus are left unchanged. The
            // URI lookup key takes precedence over component_lookup_key, and a group_uuid argument
            // switches to the scoped lookup.
            webViewComponent?.let { webViewComponent ->
                mWebviewComponent = webViewComponent
                setOptionsMenu(webViewComponent.navigation("top_bar_links")?.menu)
                setLeftOptionsMenu(webViewComponent.navigation("alt_links")?.menu)
            }
        }
    }

    /**
     * Identity by default; subclasses can add query parameters here.
     */
    protected open fun addAdditionalQueryToUri(uri: Uri): Uri {
        return uri
    }
    /**
     * The String overload parses the URL and delegates, so overriding the Uri version covers both
     * paths.
     */
    protected open fun addAdditionalQueryToUri(url: String): Uri {
        return addAdditionalQueryToUri(Uri.parse(url))
    }

    /**
     * Headers sent with every load made by url(); the default sends none.
     */
    protected open fun getAdditionalHeaders(): Map<String, String> {
        return mutableMapOf()
    }

    /**
     * Loads the url into the webview
     */
    protected open fun url(url: String?) {
        url?.let {
            // When the first value of the pair is true, the URL goes through UriProvider.parseUri
            // before the query hook is applied; otherwise the string is used as given.
            val pair = ReflectionUtil.needToResolveParameters(it)
            if (pair.first) {
                mWebView?.loadUrl(
                    addAdditionalQueryToUri(UriProvider.parseUri(it)).toString(),
                    getAdditionalHeaders()
                )
            } else {
                mWebView?.loadUrl(addAdditionalQueryToUri(it).toString(), getAdditionalHeaders())
            }
            Timber.v("Initial Url = ${mWebView?.url}")
        }
    }

    /**
     * Handle the set data intent for webview
     */
    protected fun setShareData(title: String?, url: String?) {
        // For title "News" and URL u, the text is "News", a blank line, then u; a null or empty
        // title leaves just u.
        val shareText = StringBuilder()

        if (!title.isNullOrEmpty()) {
            shareText.append(title)
            shareText.append("\n")
            shareText.append("\n")
        }

        val shareIntent = url?.let() {
            shareText.append(it)
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText.toString())
            }
        }

        // A null URL clears mShareIntent, so a share intent from an earlier page is not kept.
        if (shareIntent == null) {
            mShareIntent = null
        } else {
            mShareIntent = shareIntent
        }
    }

    protected open fun handleUrlLoad(url: String?) {
        checkTransformsAndLoad(url)
    }

    protected open fun checkTransformsAndLoad(url: String?) {
        // The domain list is a comma-separated resource string. The URL is transformed only when
        // that list is non-empty, the URL is non-empty and containsAnyInList matches it against
        // the list.
        val idApis = ResourceProvider.getString("ADOBE_IDENTITY_DOMAIN")?.split(",")

        // Check for transform on url
        if (!idApis.isNullOrEmpty() && !url.isNullOrEmpty() && url.containsAnyInList(idApis)) {

            // start transform
            UrlInterceptor.transform(url) { transformationUrl ->
                mWebView?.post {
                    // The transformed URL is loaded through mWebView.post; if the WebView is null
                    // at that point, nothing is loaded.
                    url(transformationUrl)
                }
            }
        } else {
            // No trouble going forward
            url(url)
        }
    }

    /**
     * Dispatches the view event on the main thread even when mWebviewComponent is null.
     */
    override fun viewResumed() {
        // Callback to track component view event pattern
        CoreModule.mainStore.dispatchMainThread(UserViewedComponent(mWebviewComponent))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        when (requestCode) {
            WEBVIEW_LOCATION_REQUEST_CODE -> {
                // An empty result array, as when the dialog is cancelled, counts as a denial. The
                // stored origin and callback are not cleared after the answer.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mGeoCallback?.invoke(mGeoRequestOrigin, true, false)
                } else {
                    mGeoCallback?.invoke(mGeoRequestOrigin, false, false)
                }
            }
        }
        // super is called for every request code, after the location case has been handled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
