/*
 * Hosts the ticketing SDK's tickets screen and the sign-in steps around it. After the app persona
 * loads, onCreate either opens an SSO destination URL or runs loadAuth, which builds
 * TMAuthentication from the stored Ignite configuration, then registers the tickets SDK client,
 * its colors and a module delegate. If TMHelper.validateAuthToken returns non-empty data, user
 * details are refreshed and the events fragment is shown; otherwise loginLauncher opens the SDK
 * login, and an OK result stores the token and pushes member info to the app before the tickets
 * are shown. Custom modules go from the delegate's request, through the view model's
 * marketing-card load and mCardCallback, into moduleLiveData, while SDK analytics are forwarded
 * for the activity's whole life.
 */
package com.vallavel.alliance.sdks.ticketmaster2.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.vallavel.alliance.constants.TicketingProvider
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.jsback.Placeholder
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sdks.ticketmaster.R
import com.vallavel.alliance.sdks.ticketmaster2.constants.TMAnalyticsEventType
import com.vallavel.alliance.sdks.ticketmaster2.helpers.TMHelper
import com.vallavel.alliance.sdks.ticketmaster2.helpers.TMTicketsAnalyticsHelper
import com.vallavel.alliance.sdks.ticketmaster2.listeners.PrebuiltModuleDelegate
import com.vallavel.alliance.sdks.ticketmaster2.provider.TicketmasterIgniteProvider
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteConfiguration
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteKeyManager
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.redux.actions.EventTrackingAction
import com.vallavel.alliance.sys.user.helpers.TicketmasterHelper
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.ProviderHelper
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.ticketmaster.authenticationsdk.AccessTokenData
import com.ticketmaster.authenticationsdk.TMAuthentication
import com.ticketmaster.authenticationsdk.TMMemberInfo
import com.ticketmaster.authenticationsdk.TMXDeploymentEnvironment
import com.ticketmaster.authenticationsdk.TMXDeploymentRegion
import com.ticketmaster.tickets.TicketsModuleDelegate
import com.ticketmaster.tickets.event_tickets.DirectionsModule
import com.ticketmaster.tickets.event_tickets.InvoiceModule
import com.ticketmaster.tickets.event_tickets.ModuleBase
import com.ticketmaster.tickets.event_tickets.MoreTicketActionsModule
import com.ticketmaster.tickets.event_tickets.NAMWebPageSettings
import com.ticketmaster.tickets.event_tickets.SeatUpgradesModule
import com.ticketmaster.tickets.event_tickets.TicketsSDKModule
import com.ticketmaster.tickets.eventanalytic.UserAnalyticsDelegate
import com.ticketmaster.tickets.ticketssdk.TicketsColors
import com.ticketmaster.tickets.ticketssdk.TicketsSDKClient
import com.ticketmaster.tickets.ticketssdk.TicketsSDKSingleton
import com.ticketmaster.tickets.util.TMTicketsBrandingColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TicketmasterActivity : AppCompatActivity() {

    lateinit var mToolbar : Toolbar
    /**
     * Assigned only in loadAuth; the logout handler checks isInitialized first because the menu
     * can be used before loadAuth has run, for example on the SSO path.
     */
    internal lateinit var authentication: TMAuthentication
    private var viewmodel: TicketmasterViewModel? = null

    /**
     * Starts as a default configuration and is replaced in loadAuth; its contextTag labels the
     * loadModules log entry.
     */
    private var currentConfig = TMIgniteConfiguration()
    /**
     * Evaluated once, when the activity is constructed, and read only by the debug log in
     * updateUserAccountData.
     */
    private val igniteIsMainAuthProvider = CoreModule.env.appParameters.authProvider == "ticketmaster"
    /**
     * Lazy, so the color is looked up once, on first use, after the activity has a context; the
     * same value themes the authentication screens, the tickets client and the branding setters.
     */
    private val brandingColor by lazy {
        ColorProvider.getColor(this, "style_config.primary_color")
    }

    @Suppress("SpellCheckingInspection")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticketmaster)

        mToolbar = findViewById<Toolbar>(R.id.tm_toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        CrashlyticsUtil.log("Loading Ticketmaster Activity")

        // Falls back to "app" when the extra is absent; the value is passed on only for a fresh
        // login in updateUserAccountData.
        mCameFrom = intent.extras?.getString("came_from") ?: "app"
        viewmodel = ViewModelProvider(this).get(TicketmasterViewModel::class.java)

        // Registered before authentication starts, so SDK analytics raised during login are
        // forwarded as well.
        setupAnalytics()

        // The coroutine is needed because loadAuth is a suspend function; the SSO branch applies
        // only when checkForSSOParams finds both the "sso" key and a non-null destination_url.
        AppPersonaProvider.getAppAndPersona { _, _ ->
            lifecycleScope.launch {
                val extras = intent.extras
                if (extras != null && checkForSSOParams(extras)) {
                    loadSSOFlow(extras)
                } else {
                    loadAuth()
                }
            }
        }
    }

    private fun setupAnalytics() {
        // observeForever is not tied to the lifecycle, so onDestroy must remove the observer, or
        // the handler's LiveData would keep referring to this activity.
        UserAnalyticsDelegate.getHandler()
            .liveData
            .observeForever(userAnalyticsObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserAnalyticsDelegate.getHandler().liveData.removeObserver(userAnalyticsObserver)
    }

    override fun onSupportNavigateUp(): Boolean {
        handleBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        handleBackPressed()
    }

    /**
     * Shared by the up button, the back key and a cancelled login, so leaving the screen always
     * checks whether the app's start page must be opened first.
     */
    private fun handleBackPressed(){
        launchInitialDeepLinkIfRoot()
        finish()
    }

    private fun launchInitialDeepLinkIfRoot() {
        // Only when this activity is the task root, for example when a deep link opened it
        // directly, the persona's initial deep link is launched so the user lands in the app
        // instead of leaving it.
        if (isTaskRoot) {
            AppPersonaProvider.getAppAndPersona { _,_ ->
                val url = AppPersonaProvider.currentPersona.initialDeepLink
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                PackageUtils.safeLaunchIntent(this, intent)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_logout, menu)
        val logout = menu?.findItem(R.id.menu_logout)?.actionView

        logout?.setOnClickListener {
            // Work runs on the IO dispatcher: the SDK logout happens only if authentication was
            // built, then the app-level ticketing state is cleared, and the login view is opened
            // back on the main thread.
            lifecycleScope.launch(Dispatchers.IO){
                if (this@TicketmasterActivity::authentication.isInitialized) {
                    authentication.logout(this@TicketmasterActivity)
                }
                ProviderHelper.ticketingLogout(TicketingProvider.TICKETMASTER)
                TicketmasterHelper.logoutFromTicketmaster()
                withContext(Dispatchers.Main) {
                    presentLoginView()
                }
            }
        }
        // Returning true makes the inflated menu show.
        return true
    }

    internal suspend fun loadAuth(){
        // The configuration comes from the provider, is shared with the view model and is saved
        // through the key manager before the authentication client is built from it.
        currentConfig = TicketmasterIgniteProvider.ticketmasterConfig
        viewmodel?.currentConfig = currentConfig
        TMIgniteKeyManager.saveCurrentIgniteConfiguration(currentConfig)

        // The environment and region are fixed values; only the API key, client name and colors
        // come from the configuration.
        authentication = TMAuthentication.Builder()
            .apiKey(currentConfig.consumerKey)
            .clientName(currentConfig.serviceTeam)
            .environment(TMXDeploymentEnvironment.Production)
            .region(TMXDeploymentRegion.US)
            .colors(createTMAuthenticationColors(brandingColor))
            .build(this)

        CrashlyticsUtil.log("Loading Ticketmaster Authentication")

        setupTicketsSDKClient(authentication)
    }

    /**
     * The palette fills primary, primary variant and secondary with the branding color over white
     * onPrimary, in both light and dark themes; createTicketsColors builds the same palette for
     * the tickets client.
     */
    private fun createTMAuthenticationColors(themeColor: Int): TMAuthentication.ColorTheme {
        return TMAuthentication.ColorTheme(
            lightColors = lightColors(
                primary = Color(themeColor),
                primaryVariant = Color(themeColor),
                secondary = Color(themeColor),
                onPrimary = Color.White
            ),
            darkColors = darkColors(
                primary = Color(themeColor),
                primaryVariant = Color(themeColor),
                secondary = Color(themeColor),
                onPrimary = Color.White
            )
        )
    }

    private fun createTicketsColors(themeColor: Int): TicketsColors {
        return TicketsColors(
            lightColors = lightColors(
                primary = Color(themeColor),
                primaryVariant = Color(themeColor),
                secondary = Color(themeColor),
                onPrimary = Color.White
            ),
            darkColors = darkColors(
                primary = Color(themeColor),
                primaryVariant = Color(themeColor),
                secondary = Color(themeColor),
                onPrimary = Color.White
            )
        )
    }

    private fun setupTicketsColors() {
        TMTicketsBrandingColor.setTicketColor(this, brandingColor)
        TMTicketsBrandingColor.setBrandingColor(this, brandingColor)
        TMTicketsBrandingColor.setHeaderColor(this, brandingColor)
    }

    private suspend fun setupTicketsSDKClient(authentication: TMAuthentication) {
        // Without a configuration nothing else is set up, and neither the tickets view nor the
        // login view is presented.
        if(authentication.configuration == null) return

        // The token is checked before the client is registered; an empty result selects the login
        // path below.
        val data = TMHelper.validateAuthToken(authentication)
        TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder()
            .authenticationSDKClient(authentication)
            .colors(createTicketsColors(brandingColor))
            .build(this))

        setupTicketsColors()
        setupModules()

        // With an existing session, user details are refreshed as an update rather than a login,
        // and tickets are shown at once without waiting for that fetch.
        if(data.isNotEmpty()){
            fetchUserDetails(isFreshLogin = false)
            presentTicketsView()
        }else{
            presentLoginView()
        }

    }

    private fun setupModules() {
        // The SDK calls this for each order it shows; each call dispatches a MY_TICKETS tracking
        // event with the first ticket's event id and name, using empty strings when the order has
        // no tickets.
        TicketsSDKSingleton.setModuleDelegate(object: TicketsModuleDelegate {
            override fun getCustomModulesLiveData(
                order: TicketsModuleDelegate.Order
            ): LiveData<List<TicketsSDKModule>> {
                CoreModule.mainStore.dispatchMainThread(
                    EventTrackingAction(
                    TMAnalyticsEventType.MY_TICKETS.rawValue,
                        "ticketmaster",
                    mapOf("event_id" to (order.tickets.firstOrNull()?.mDiscoEventId ?: ""),
                        "event_name" to (order.tickets.firstOrNull()?.mEventName ?: ""))
                ))

                // The old LiveData is emptied before being replaced, so whoever still observes it
                // drops its modules; the new instance is returned and later filled through
                // mCardCallback.
                moduleLiveData.value = emptyList()
                moduleLiveData = MutableLiveData()
                viewmodel?.loadMarketingCards(tmOrder = order, callback = mCardCallback)
                return moduleLiveData
            }
        })
    }

    /**
     * postValue lets the card callback run on any thread; the modules are built against the view
     * model's order, not the order passed to the delegate.
     */
    private val mCardCallback: (List<Any>) -> Unit = {
        moduleLiveData.postValue(loadModules(it, viewmodel?.order))
    }

    private var moduleLiveData = MutableLiveData<List<TicketsSDKModule>>()

    /**
     * Marketing card groups become custom modules and placeholders become prebuilt modules,
     * keeping the list order; other objects and null module results are dropped, and a null list
     * yields an empty result.
     */
    private fun loadModules(cms: List<Any>?, order: TicketsModuleDelegate.Order?): MutableList<TicketsSDKModule> {
        val modules = mutableListOf<TicketsSDKModule>()
        cms?.forEach { obj ->
            if (obj is MarketingCardGroup) {
                loadCustomModule(obj)?.let {
                    modules.add(it)
                }
            } else if (obj is Placeholder) {
                loadPrebuiltModule(obj, order)?.let {
                    modules.add(it)
                }
            }
        }

        // Only modules that are ModuleBase contribute their first button's text to the log line.
        val msg = if (modules.isNotEmpty()) {
            "Adding Custom Modules ${modules.filterIsInstance<ModuleBase>().map { module ->
                module.firstButton.text
            }
            }"
        } else "No Custom Modules To Add"
        LogStash.v(msg, "TicketmasterActivity", "loadModules", "Ticketmaster", "addCustomModules", currentConfig.contextTag, "tm_my_tickets")
        return modules
    }

    private fun loadPrebuiltModule(placeholder: Placeholder, order: TicketsModuleDelegate.Order?): TicketsSDKModule? {
        var module: TicketsSDKModule? = null

        // An id not listed here yields null. The more-actions module needs an order, while the
        // directions module is built even without one, with null coordinates; the invoice module
        // is built every time.
        when (placeholder.id) {
            "tm_more_ticket_actions" -> order?.let { eventOrder ->
                module = MoreTicketActionsModule(eventOrder.eventId)
            }
            "tm_venue_directions" -> module = DirectionsModule(
                this,
                order?.orderInfo?.latLng?.latitude,
                order?.orderInfo?.latLng?.longitude
            ).build().also {
                it.setListener(PrebuiltModuleDelegate(placeholder))
            }
            "tm_invoice" -> module = InvoiceModule()
            "tm_seat_upgrades" -> {
                // getOrNull(0) means an order with no tickets, or a first ticket without a source,
                // produces no seat-upgrades module.
                order?.getTickets()?.getOrNull(0)?.source?.let { orderSource ->
                    val settings = NAMWebPageSettings(this, orderSource)
                    val overrideImage = ModuleBase.ImageOverride(
                        R.drawable.tm_seat_upgrades
                    )
                    module = SeatUpgradesModule(this, settings, overrideImage, eventId = order.eventId).build().also {
                        it.setListener(PrebuiltModuleDelegate(placeholder))
                    }
                }
            }
            "tm_venue_concessions" -> module = TMHelper.getVNModule(this, order?.venueId, placeholder)
        }

        return module
    }

    /**
     * Loads a Module based on the Marketing Card's card type.
     * Currently support Buttons Module and Header Image Module
     */
    private fun loadCustomModule(obj: MarketingCardGroup): TicketsSDKModule? {
        // Matching ignores case and the two patterns do not overlap, so "marketingslider32x9"
        // gives the buttons module, while a null or unmatched card type gives null.
        return obj.let { card ->
            val module = when {
                card.rawCardType?.contains("MarketingSlider3x2", true) == true -> {
                    TMHelper.getCustomModuleHeaderImage(this, card)
                }
                card.rawCardType?.contains("MarketingSlider32x9", true) == true -> {
                    TMHelper.getCustomModuleButtons(this, card)
                }
                else -> null
            }

            module
        }
    }

    private fun presentLoginView() {
        CrashlyticsUtil.log("Ticketmaster Present Login View")
        // The SDK login screen's result is handled by loginLauncher.
        loginLauncher.launch(TicketsSDKSingleton.getLoginIntent(this))
    }

    internal fun presentTicketsView() {
        CrashlyticsUtil.log("Ticketmaster Present Tickets View")
        // If the SDK returns no fragment, the container is left unchanged; an "event_id" extra
        // then opens that order or event directly.
        val fragment = TicketsSDKSingleton.getEventsFragment(this)
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, it)
                .commit()
        }

        val eventId = intent.getStringExtra("event_id")
        eventId?.let {
            TicketsSDKSingleton.jumpToOrderOrEvent(applicationContext, eventId)
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            // A cancelled login leaves the screen the same way a back press does.
            Activity.RESULT_CANCELED -> {
                launchInitialDeepLinkIfRoot()
                finish()
            }
            Activity.RESULT_OK -> {
                val data = it.data
                // A missing extra falls back to a default AccessTokenData, and an empty archtics
                // token is passed on as null.
                val accessTokenData = data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA") ?: AccessTokenData()
                updateToken(accessTokenData.archticsAccessToken.takeIf { it.isNotEmpty() })
                // The callback runs whether the fetch succeeds or fails, so the tickets view opens
                // in both cases.
                fetchUserDetails(isFreshLogin = true, callback = {
                    // user details arrive on an IO thread; the tickets view needs the main thread
                    runOnUiThread { presentTicketsView() }
                })
            }
        }
    }

    private var mCameFrom: String? = null

    /**
     * For example, extras holding "sso" and destination_url "x" return true; without
     * destination_url the normal authentication flow runs instead.
     */
    internal fun checkForSSOParams(extras: Bundle) =
        extras.containsKey("sso") && extras.getString("destination_url") != null


    internal fun loadSSOFlow(extras: Bundle) {
        // The URL is opened through PackageUtils and this activity stays open; no authentication
        // is set up on this path.
        val destinationUrl = extras.getString("destination_url")
        when {
            destinationUrl != null -> {
                PackageUtils.safeLaunchUrl(this, destinationUrl)
            }
        }
    }

    private fun fetchUserDetails(
            isFreshLogin: Boolean,
            callback: (Boolean) -> Unit = {}
    ) {
        // The fetch runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = authentication.fetchUserDetails()

            // On failure this logs and invokes the callback with false, so after a fresh login the
            // tickets view is still presented.
            if (result.isData) {
                // The successful result is cast to TMMemberInfo?, so an empty payload still
                // reaches updateUserAccountData as null.
                updateUserAccountData(
                        isFreshLogin,
                        result.orNull as TMMemberInfo?,
                        callback = callback
                )
            } else {
                Timber.w("There was an error fetching user data")
                callback.invoke(false)
            }
        }
    }

    //Attempts to derive ticketing id from member id
    private fun deriveTicketingIdFromMemberId(memberId: String): String {
        // A member id made of three dot-separated parts carries the ticketing id in its middle part
        return memberId.split(".").takeIf { it.size == 3 }?.get(1) ?: memberId
    }

    //note, there are 3 places to grab emails from: Archtics, SportsX, & Host.
    private fun updateUserAccountData(
        isFreshLogin: Boolean,
        userData: TMMemberInfo?,
        callback: (Boolean) -> Unit = {}
    ){
        Timber.d("TM Ignite - updateUserAccountData(isFreshLogin=$isFreshLogin). Is Main SSO Provider: $igniteIsMainAuthProvider")

        // Member id falls back from archtics to host and then to "", while names and email also
        // try the SportsX member last.
        val memberId = userData?.archticsMember?.memberId ?: userData?.hostMember?.memberId ?: ""
        // For example "a.123.b" yields "123", whereas "123" or "a.b" stays as given and an empty
        // id stays empty.
        val ticketingId = deriveTicketingIdFromMemberId(memberId)
        val firstName = userData?.archticsMember?.firstName ?: userData?.hostMember?.firstName ?: userData?.sportXRMember?.firstName
        val lastName = userData?.archticsMember?.lastName ?: userData?.hostMember?.lastName ?: userData?.sportXRMember?.lastName
        val email = userData?.archticsMember?.email ?: userData?.hostMember?.email ?: userData?.sportXRMember?.email
        ProviderHelper.ticketingLoginWithCredentials(TicketingProvider.TICKETMASTER, ticketingId, firstName, lastName, email)

        // A fresh login records the full login including mCameFrom; an existing session only
        // updates the name and email.
        when (isFreshLogin) {
            true -> TicketmasterHelper.loginWithTicketmaster(ticketingId, firstName, lastName, email, mCameFrom)
            false -> TicketmasterHelper.updateTicketmasterUserInformation(firstName, lastName, email)
        }
        // Reports true even when no member data was available.
        callback.invoke(true)
    }

    private fun updateToken(archticsAccessToken:String?) {
        // A null token is passed straight to the helper when the login result held an empty token.
        TicketmasterHelper.updateTicketmasterToken(archticsAccessToken)
    }

    /**
     * Null analytics values are ignored; others are forwarded by action name with their data.
     */
    private val userAnalyticsObserver = Observer<UserAnalyticsDelegate.AnalyticsData?> { analyticsData ->
        analyticsData?.let{
            TMTicketsAnalyticsHelper.onTicketsAnalyticsAction(it.actionName, it.data)
        }
    }

}
