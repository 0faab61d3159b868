/*
 * Hosts one component's fragment in a single pane beside a navigation drawer that holds a persona
 * list, a menu list, an account center mini menu and an optional bottom navigation bar. The base
 * activity drives setup: setupMainViewBinding and setupBindings inflate and prepare the views,
 * then onValidPersona runs setupNavigation, setupMenu, setupObservers, reloadMenu,
 * handleInitialArguments and setFragmentPane in that order, because each step reads lateinit
 * fields set by the one before. The component key and group id taken from the intent decide which
 * pane onCreatePane builds and how onNewIntent reuses or replaces it. Admin data updates and
 * onResume both refresh the menu and bottom navigation.
 */
package com.vallavel.alliance.components

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.components.accountcenter.adapters.MiniMenuRecyclerAdapter
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.audioplayer3.utils.AudioHelper
import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.components.menu.AllianceMenuViewModel
import com.vallavel.alliance.components.menu.MenuRecyclerAdapter
import com.vallavel.alliance.components.persona.PersonaRecyclerAdapter
import com.vallavel.alliance.components.persona.PersonaSelectorViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBinding
import com.vallavel.alliance.core.databinding.NavAccountCenterBinding
import com.vallavel.alliance.core.databinding.VwNavigationComponentBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedComponentWithMenuTabInfo
import com.vallavel.alliance.sys.tab.MenuTabInfo
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity
import com.vallavel.alliance.ui.activities.interfaces.SharableContext
import com.vallavel.alliance.ui.activities.interfaces.SinglePaneActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import com.vallavel.alliance.ui.fragments.webview.BaseWebviewFragment
import com.vallavel.alliance.ui.util.NavigationDrawerHelper
import kotlin.collections.listOf
import timber.log.Timber

open class ComponentDrawerActivity : AllianceToolbarActivity(), SinglePaneActivity, SharableContext {
    private var mDrawerPane: ViewGroup? = null
    /**
     * Created in setupNavigation, which onValidPersona calls only after the persona is known, so
     * it must not be read before that.
     */
    protected lateinit var mDrawerToggle: ActionBarDrawerToggle
    private var mActivitySinglepaneDrawerBinding: ActivitySinglepaneDrawerBinding? = null
    private var mNavigationComponentBinding: VwNavigationComponentBinding? = null
    private var mAccountCenterBinding: NavAccountCenterBinding? = null
    /**
     * The adapters and view models below are all assigned in setupMenu; setupObservers reads them
     * and would throw if it ran first.
     */
    lateinit var mPersonaAdapter: PersonaRecyclerAdapter
    lateinit var mMenuAdapter: MenuRecyclerAdapter
    lateinit var miniMenuAdapter: MiniMenuRecyclerAdapter

    lateinit var mAllianceMenuViewModel: AllianceMenuViewModel
    lateinit var mAccountCenterViewModel: AccountCenterViewModel
    lateinit var mPersonaSelectorViewModel: PersonaSelectorViewModel

    /**
     * The fragment in the root container, tagged "single_pane"; set by setFragmentPane and read by
     * sharing, back and up handling.
     */
    lateinit var mFragment: Fragment

    /**
     * Key and group id of the shown component, taken from the "component_key" and "group_uuid"
     * extras; onNewIntent compares them with an incoming intent to decide whether the pane must be
     * rebuilt.
     */
    private var componentKey: String? = null
    private var componentGuid: String? = null
    /**
     * Set once in setupMenu from the app store release; every bottom navigation step checks it and
     * does nothing while it is false.
     */
    private var hasBottomNav = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both fields are filled before super.onCreate, since onCreatePane and updateBottomNav
        // read them.
        componentKey = intent?.extras?.getString("component_key")
        componentGuid = intent?.extras?.getString("group_uuid")
        CrashlyticsUtil.log("ComponentDrawerActivity onCreate called with component $componentKey-$componentGuid")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The account center view model exists only after setupMenu has run from onValidPersona,
        // so an early resume skips the refresh instead of throwing on the unset lateinit.
        if (::mAccountCenterViewModel.isInitialized) {
            mAccountCenterViewModel.updateComponents()
            reloadMenu()
        }
        updateBottomNav()
    }

    override fun onValidPersona(savedInstanceState: Bundle?) {
        super.onValidPersona(savedInstanceState)
        // Runs in one UI-thread block so the drawer, adapters, observers and first fragment are
        // built in order; setupObservers needs the view models from setupMenu, and setFragmentPane
        // passes savedInstanceState to keep a restored pane.
        runOnUiThread {
            setupNavigation()
            setupMenu()
            setupObservers()
            reloadMenu()
            handleInitialArguments()
            setFragmentPane(savedInstanceState)
        }
    }

    override fun setupMainViewBinding() {
        // Inflates the drawer layout with data binding; setupBindings reads the nested bindings
        // from this object, so it must be set first.
        mActivitySinglepaneDrawerBinding = DataBindingUtil.setContentView(this, R.layout.activity_singlepane_drawer)
        super.setupMainViewBinding()
    }

    override fun setupBindings() {
        super.setupBindings()
        // The navigation view and its account center header follow this activity's lifecycle so
        // their bound LiveData update; both lists get vertical layouts here, and their adapters
        // come later in setupMenu.
        mNavigationComponentBinding = mActivitySinglepaneDrawerBinding?.navigationComponent
        mNavigationComponentBinding?.lifecycleOwner = this
        mAccountCenterBinding = mNavigationComponentBinding?.navigationHeader
        mDrawerPane = mNavigationComponentBinding?.navDrawerPane
        mAccountCenterBinding?.lifecycleOwner = this
        mNavigationComponentBinding?.personaContainer?.apply {
            this.layoutManager = LinearLayoutManager(this@ComponentDrawerActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        mNavigationComponentBinding?.menuRecyclerView?.apply {
            this.layoutManager = LinearLayoutManager(this@ComponentDrawerActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
    }

    protected open fun setupNavigation() {
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Links the drawer to the toolbar's home button, with the two string resources as
        // accessibility labels for opening and closing.
        mDrawerToggle = ActionBarDrawerToggle(
            this,
            mActivitySinglepaneDrawerBinding?.drawerLayout,
            mToolbar,
            R.string.open_main_menu_button,
            R.string.close
        )
        mActivitySinglepaneDrawerBinding?.drawerLayout?.addDrawerListener(mDrawerToggle)
        // Every time the drawer opens, the account center UI is rebuilt, a "Menu" screen view is
        // dispatched to the main store for the persona menu component, and the mini menu records
        // tracking.
        mActivitySinglepaneDrawerBinding?.drawerLayout?.addDrawerListener(object :
            DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                mAccountCenterViewModel.setupUI()
                dispatchMainThread(
                    CoreModule.mainStore,
                    ScreenViewedAnalyticsAction(
                        trackingName = "Menu",
                        component = ComponentProvider.personaComponent("persona_menu")
                    )
                )

                mAccountCenterBinding?.accountCenterMenu?.track()
            }
        })
        // Matches the toolbar icon to the drawer's current open or closed state.
        mDrawerToggle.syncState()
    }

    protected open fun handleInitialArguments() {
        // When the launching intent carries a "force_initial_deeplink" extra, that link is opened
        // as a VIEW intent; without the extra nothing happens.
        intent?.extras?.getString("force_initial_deeplink")
            ?.let { deeplink ->
                PackageUtils.safeLaunchIntent(
                    this,
                    Intent(Intent.ACTION_VIEW, UriProvider.parseUri(deeplink))
                )
            }
    }

    //If we get a menu or persona update, reload the menu
    override fun onPersonasUpdated() {
        super.onPersonasUpdated()
        reloadMenu()
    }

    private fun setupMenu() {
        // Reads the current persona and release once; the persona's menu feeds both the bottom
        // navigation and the drawer menu view model.
        val currentPersona = AppPersonaProvider.currentPersona
        hasBottomNav = AppPersonaProvider.appStoreRelease.hasBottomNav()
        val menu = currentPersona.menu

        // ViewModelProvider scopes these view models to this activity, so later lookups, including
        // those in getAllianceMenuViewModel, get the same instances.
        mPersonaSelectorViewModel = ViewModelProvider(this)[PersonaSelectorViewModel::class.java]
        mPersonaAdapter = PersonaRecyclerAdapter(mPersonaSelectorViewModel)
        mNavigationComponentBinding?.personaContainer?.adapter = mPersonaAdapter

        mAccountCenterViewModel = ViewModelProvider(this)[AccountCenterViewModel::class.java]
        mAccountCenterViewModel.registerViewModelForObservation(this)

        mAccountCenterBinding?.vm = mAccountCenterViewModel

        miniMenuAdapter = MiniMenuRecyclerAdapter(mAccountCenterViewModel)
        mAccountCenterBinding?.accountCenterMenu?.adapter = miniMenuAdapter

        // With bottom navigation the drawer is marked right-aligned and the bar is built from the
        // same menu as the drawer list.
        if (hasBottomNav) {
            this.mNavigationComponentBinding?.rightAligned = true
            setupBottomNav(menu)
        }

        mAllianceMenuViewModel = getAllianceMenuViewModel(menu)
        mNavigationComponentBinding?.vm = mAllianceMenuViewModel

        // The menu background color is looked up with two keys, and DesignUtils.isColorDark on the
        // result sets isDark on the menu view model.
        val retVal =
            ColorProvider.getColor(listOf("persona_menu.list_background_color", "menu_list_background_color"))

        mAllianceMenuViewModel.isDark = DesignUtils.isColorDark(retVal)

        mMenuAdapter = MenuRecyclerAdapter(mAllianceMenuViewModel)
        mNavigationComponentBinding?.menuRecyclerView?.adapter = mMenuAdapter

        // The settings button opens the app's internal "settings" deeplink rather than a fixed
        // activity.
        mNavigationComponentBinding?.personaContainerSettingsButton?.setOnClickListener {
            PackageUtils.safeLaunchIntent(
                this,
                Intent(
                    Intent.ACTION_VIEW,
                    UriProvider.generateInternalDeeplink("settings")
                )
            )
        }

        // The audio shortcut is hidden unless the audio service reports a ready player; only its
        // click handler and selected state are set otherwise.
        mNavigationComponentBinding?.backgroundAudio?.let { backgroundAudio ->
            val isAudioPlayerReady = AudioServiceManager.isPlayerReady()
            backgroundAudio.visibility = if (!isAudioPlayerReady) View.GONE else View.VISIBLE

            // Reflect the playback state on the audio shortcut
            val isPlaying = AudioServiceManager.isAudioPlaying()
            isPlaying.observe(this) { playing ->
                backgroundAudio.isSelected = playing == true
            }

            backgroundAudio.setOnClickListener {
                AudioHelper.launchAudioDetailActivityForResume(this)
            }
        }
    }

    /**
     * Moves the drawer toggle to the right for bottom navigation, then builds the bar from the
     * menu, the "menu_tab_info" extra and the main store's current deeplink so the matching tab
     * can be marked.
     */
    private fun setupBottomNav(menu: Menu) {
        NavigationDrawerHelper.setupNavigationDrawerForRightNav(mToolbar, mNavigationComponentBinding)

        val menuTabInfo = MenuUtil.getMenuInfoFromString(this.intent.getStringExtra("menu_tab_info"))
        val appState = CoreModule.mainStore.state
        val currentDeepLink = appState.viewState?.currentMainDeeplink

        NavigationDrawerHelper.setupBottomNav(mActivitySinglepaneDrawerBinding, menu, currentDeepLink, menuTabInfo, {
            // The callback opens the right drawer; DrawerLayout throws IllegalArgumentException
            // when no drawer has that gravity, so the left drawer is opened instead, and true
            // reports the tab press as handled.
            try {
                mActivitySinglepaneDrawerBinding?.drawerLayout?.openDrawer(Gravity.RIGHT)
            } catch (ex: IllegalArgumentException) {
                mActivitySinglepaneDrawerBinding?.drawerLayout?.openDrawer(Gravity.LEFT)
            }
            true
        })
    }

    /**
     * Fetches the app and persona and re-initialises the activity-scoped menu view model with the
     * persona's menu; the return value is unused because the same instance is already bound and
     * observed.
     */
    private fun reloadMenu() {
        AppPersonaProvider.getAppAndPersona { _, persona ->
            getAllianceMenuViewModel(persona.menu)
        }
    }

    protected fun setupObservers() {
        // notifyDataSetChanged rebinds every row even when submitList finds no change, so style
        // changes such as isDark reach rows that are already shown.
        mAllianceMenuViewModel.getLiveItems()
            .observe(this, Observer { menuItems ->
                mMenuAdapter.submitList(menuItems)
                mMenuAdapter.notifyDataSetChanged()
            })

        // A menu item click opens its deeplink as a VIEW intent and then closes the drawer.
        mAllianceMenuViewModel.onClickDeepLink.observe(this, { deeplink ->
            PackageUtils.safeLaunchIntent(
                this,
                Intent(Intent.ACTION_VIEW, UriProvider.parseUri(deeplink.toString())),
                false
            )
            mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
        })

        mPersonaSelectorViewModel.livePersonaItems.observe(
            this,
            Observer { personaItems ->
                mPersonaAdapter.submitList(personaItems)
            })

        mPersonaSelectorViewModel.onClickDeepLink.observe(this, { deeplink ->
            if (deeplink.toString() == "chooser") {
                PackageUtils.safeLaunchIntent(this, Intent(this, PersonaPickerActivity::class.java))
            } else {
                val selectedPersona = mPersonaSelectorViewModel.selectedPersona ?: return@observe

                mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
                showProgressDialog()

                // The progress dialog is hidden in the callback whatever the outcome; a null
                // persona ends the switch with the current screen still in place.
                AppPersonaProvider.updateCurrentPersonaIfNeeded(selectedPersona.lookupKey) { persona ->
                    hideProgressDialog()
                    persona ?: return@updateCurrentPersonaIfNeeded
                    // The new persona opens at its initial deeplink, or at its first menu item's
                    // link when that is null or empty, for example "" falls through to the first
                    // item.
                    val personaDeeplink = persona.initialDeepLink.takeIf {
                        !it.isNullOrEmpty()
                    } ?: persona.menu.menuItems.first().deepLink

                    // finishAffinity closes this and the other activities of the task before the
                    // new persona's start screen is launched.
                    finishAffinity() // Ensure we clear everything from the last persona
                    PackageUtils.safeLaunchIntent(
                        this,
                        Intent(Intent.ACTION_VIEW, Uri.parse(personaDeeplink))
                    )
                }
            }
        })

        // The account center mini menu gets its items from its own view model, separate from the
        // main drawer menu.
        mAccountCenterViewModel.menuItems.observe(this, { menuItems ->
            miniMenuAdapter.submitList(menuItems)
        })

        mAccountCenterViewModel.onClickDeepLink.observe(this) { deeplink ->
            PackageUtils.safeLaunchIntent(
                this,
                Intent(Intent.ACTION_VIEW, UriProvider.parseUri(deeplink.toString()))
            )
            mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
        }

        // Lets the account center view model close the drawer without launching a link.
        mAccountCenterViewModel.forceCloseDrawer.observe(this) {
            mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
        }

        setupDataObservers()
    }

    /**
     * Runs whenever the persona provider publishes new app and persona data: it refreshes account
     * center components, rebuilds the bottom bar from the new persona's menu when the release has
     * one, reloads the drawer menu and restores the selected tab.
     */
    private val mDataObserver = Observer<Pair<AppStoreRelease, Persona>> {
        Timber.i("ComponentDrawerActivity - mDataObserver update with ${it.second.lookupKey}")
        try {
            runOnUiThread {
                mAccountCenterViewModel.updateComponents()
                if (hasBottomNav) setupBottomNav(it.second.menu)
                reloadMenu()
                updateBottomNav()
            }
        } catch (e: Exception) {
            Timber.w("Failed to update bottom nav with error ${e.message}")
        }

    }

    private fun setupDataObservers() {
        try {
            // Removing first keeps a single registration of this observer even if setupObservers
            // runs more than once.
            AppPersonaProvider.observableAdminData.removeObserver(mDataObserver)
            AppPersonaProvider.observableAdminData.observe(this, mDataObserver)
        } catch (e: Exception) {
            Timber.w("Failed to add observer with error ${e.message}")
        }
    }

    private fun setFragmentPane(savedInstanceState: Bundle?) {
        // On restore, a fragment already tagged "single_pane" is reused so state is not lost;
        // otherwise a new one is made.
        if (savedInstanceState != null
            && supportFragmentManager.findFragmentByTag("single_pane") != null
        ) {
            try {
                mFragment =
                    supportFragmentManager.findFragmentByTag("single_pane")!!
            } catch (ex: Exception) {
                Timber.v("Fragment is most likely null due to a bad back stack")
            }
        } else {
            // Create the detail fragment and add it to the activity using a fragment transaction.
            mFragment = onCreatePane()
            // Arguments are merged with the fragment's own first and the intent extras second, so
            // an extra with the same key wins; for example a fragment "tab"=0 and an extra "tab"=2
            // give the fragment "tab"=2.
            val args = Bundle()
            mFragment.arguments?.let { args.putAll(it) }
            intent?.extras?.let { args.putAll(it) }
            mFragment.arguments = args
            try {
                // replace swaps any earlier pane in root_container, so onNewIntent can call this
                // again to show a new component.
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.root_container, mFragment, "single_pane")
                    .commit()
            } catch (ex: Exception) {
                Timber.v("Activity has been likely destroyed if we're erring at this point. Disregard.")
            }
        }
    }

    override fun getShareIntent(): Intent? {
        // Null when the pane is not an AllianceFragment or gives no share intent.
        val allianceFragment = mFragment as? AllianceFragment
        return allianceFragment?.shareIntent
    }

    override fun onCreatePane(): AllianceFragment {
        // The pane is chosen from the current intent plus the stored key and group id, which
        // onNewIntent updates before calling setFragmentPane.
        val intent = intent
        return createPaneForComponentKeyAndIntent(
            this,
            intent,
            componentKey,
            componentGuid
        )
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        hideOrShowToolbar(true)
        val newComponentKey = newIntent?.extras?.getString("component_key")
        val newGuid = newIntent?.extras?.getString("group_uuid")
        val menuTabInfo =
            MenuUtil.getMenuInfoFromString(newIntent?.extras?.getString("menu_tab_info"))
        // Stored before the checks so intent, onCreatePane and updateBottomNav read the new
        // extras.
        setIntent(newIntent)
        // A new pane is built for a different component, for any webview key, or while the current
        // key is "judo_repeatable_screen"; otherwise the existing pane is kept and the intent is
        // passed to handlePagingIfSupported so a paging fragment can switch tabs.
        val shouldProceed = isDifferentComponent(newComponentKey, newGuid, menuTabInfo)
                || isWebViewComponent(newComponentKey)
                || componentKey == "judo_repeatable_screen"
        if (shouldProceed) {
            componentKey = newComponentKey
            componentGuid = newGuid
            // By this point the fields already hold the new key and group id, so the dispatched
            // view state names the incoming component.
            updateComponentViewStateIfNeeded(menuTabInfo, componentKey, componentGuid)
            setFragmentPane(null)
        } else {
            updateComponentViewStateIfNeeded(menuTabInfo, componentKey, componentGuid)
            handlePagingIfSupported(mFragment, intent)
        }
    }

    private fun updateComponentViewStateIfNeeded(
        menuTabInfo: MenuTabInfo?,
        componentKey: String?,
        componentGuid: String?
    ) {
        // The viewed component is reported only for intents that come from a menu tab; any other
        // intent clears it with null key and group id.
        if (menuTabInfo != null) {
            dispatchMainThread(
                CoreModule.mainStore, UserViewedComponentWithMenuTabInfo(
                    componentKey, componentGuid
                )
            )
        } else {
            dispatchMainThread(
                CoreModule.mainStore, UserViewedComponentWithMenuTabInfo(
                    null, null
                )
            )
        }
    }

    /**
     * Webview components always get a fresh pane even when the key and group id repeat.
     */
    private fun isWebViewComponent(newComponentKey: String?) =
        newComponentKey == "open_webview" ||
                newComponentKey == "open_alliance_webview"

    private fun isDifferentComponent(
        newComponentKey: String?,
        newGuid: String?,
        menuTabInfo: MenuTabInfo?
    ) =
        if (menuTabInfo != null) {
            val parentLookupKey = menuTabInfo.parentLookupKey
            val parentLookupGuid = menuTabInfo.parentLookupGuid
            componentKey != parentLookupKey || componentGuid != parentLookupGuid
        } else {
            componentKey != newComponentKey || componentGuid != newGuid
        }

    override fun onBackPressed() {
        // Back first steps back inside a webview or returns a paging fragment to its first tab;
        // only when neither applies does it check whether the persona home should open instead of
        // leaving.
        when (mFragment) {
            is BaseWebviewFragment -> {
                val fragment = mFragment as BaseWebviewFragment
                if (fragment.canGoBack()) {
                    fragment.back()
                    return
                }
            }
            is ComponentPagingFragment -> {
                val fragment = mFragment as ComponentPagingFragment?
                if (fragment != null && !fragment.isOnFirstTab()) {
                    fragment.goToFirstTab()
                    return
                }
            }
            else -> {
                // The lookup key comes from the AllianceFragment's component, or else from the
                // webview fragment's component; it is null when neither is present.
                val component = (mFragment as? AllianceFragment)?.mComponent?.lookupKey
                    ?: (mFragment as? BaseWebviewFragment)?.mWebviewComponent?.lookupKey
                if (shouldLoadPersonaHome(component)) {
                    PackageUtils.safeLaunchUrl(this, AppPersonaProvider.currentPersona.initialDeepLink)
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onUpPressed() {
        // Up uses the same persona-home rule as back, opening the persona's initial deeplink
        // instead of the default up navigation when shouldLoadPersonaHome allows it.
        val component = (mFragment as? AllianceFragment)?.mComponent?.lookupKey
            ?: (mFragment as? BaseWebviewFragment)?.mWebviewComponent?.lookupKey
        if (shouldLoadPersonaHome(component)) {
            PackageUtils.safeLaunchUrl(this, AppPersonaProvider.currentPersona.initialDeepLink)
        } else {
            super.onUpPressed()
        }
    }

    /**
     * Refreshes the bottom bar's selection from the current intent extras and component; called
     * from onResume and after admin data updates.
     */
    private fun updateBottomNav() {
        if (hasBottomNav) {
            mActivitySinglepaneDrawerBinding?.mainBottomNav?.let {
                NavigationDrawerHelper.updateBottomNav(it, intent.extras, componentKey, componentGuid)
            }
        }
    }

    /**
     * Returns the activity-scoped menu view model after init with the given menu, so each call
     * reuses and re-initialises the same instance.
     */
    private fun getAllianceMenuViewModel(menu: Menu) =
        ViewModelProvider(this@ComponentDrawerActivity)[AllianceMenuViewModel::class.java].init(menu)
}
