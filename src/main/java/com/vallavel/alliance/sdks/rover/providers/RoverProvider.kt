/*
 * Adapts the Rover SDK to the app's push, inbox, deep-link, consent, ticketing and debug provider
 * interfaces. init builds one instance, whose constructor starts Rover, analytics, a listener for
 * opened notifications and a JudoProvider, then registers that instance under several deep-link
 * hosts and as an FCM receiver. onPostStartup looks the instance up again by the "rover" key, so
 * it does nothing unless init ran first. Most methods resolve a Rover service through
 * Rover.failableShared and do nothing when that is null. Consent changes arrive through the
 * privacy observer and are kept in mConsentStatus, which the same observer reports back.
 */
package com.vallavel.alliance.sdks.rover.providers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.vallavel.alliance.data.models.extras.InboxMessage
import com.vallavel.alliance.sdks.judo.providers.JudoProvider
import com.vallavel.alliance.sdks.judo.ui.JudoDebugScreenActivity
import com.vallavel.alliance.sdks.rover.ui.NotificationCenterActivity
import com.vallavel.alliance.sdks.rover.util.RoverHelper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.privacy.interfaces.PrivacySettingObserver
import com.vallavel.alliance.sys.privacy.models.PrivacySetting
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.FCMProviderManager
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.constants.MessageProvider
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.providers.interfaces.TicketingCredentialManager
import com.vallavel.alliance.sys.providers.interfaces.UserAttributeProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.ITicketingCredentialManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.IUserAttributeManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.NotificationChannelManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider
import com.vallavel.alliance.sys.redux.actions.NotificationOpenedAnalyticsAction
import com.vallavel.alliance.sys.redux.state.UserState
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.messaging.RemoteMessage

import io.rover.sdk.core.Core
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.permissions.PermissionsNotifierInterface
import io.rover.sdk.core.privacy.PrivacyService
import io.rover.sdk.core.streams.doOnError
import io.rover.sdk.core.streams.first
import io.rover.sdk.core.streams.map
import io.rover.sdk.core.streams.subscribe
import io.rover.sdk.notifications.PushReceiverInterface
import io.rover.sdk.notifications.domain.Notification
import io.rover.sdk.notifications.ui.concerns.NotificationStoreInterface

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so instances come from create, and each one runs the Rover
 * initialization in the init block.
 */
class RoverProvider private constructor(context: Context) : PushProvider,
    LaunchableSdkProvider, DeepLinkable, IDebugLauncher, ITicketingCredentialManager,
    IUserAttributeManager {

    companion object {

        /**
         * Creates and configures a RoverProvider to add to Alliance's SDK list.  This will include
         * initializing the Rover SDK.
         *
         * @param context Any Android context that will allow access to application objects.
         * @return A new and initialized RoverProvider.
         */
        @JvmStatic
        fun create(context: Context): RoverProvider {
            // Nothing is cached here; calling create twice initializes Rover twice and yields two
            // independent providers.
            return RoverProvider(context)
        }

        /**
         * Registers the RoverProvider with Alliance's ProviderManager and registers it as a
         * Firebase receiver.
         */
        @JvmStatic
        fun init(context: Context) {
            val roverProvider = create(context)
            // The key "rover" must match the one onPostStartup passes to getSdkProvider, or
            // post-startup work silently stops.
            ProviderManager.addSdkProvider("rover", roverProvider)
            // One instance serves every host registered here; handleDeepLink tells them apart only
            // by uri.host, and hosts without their own branch, such as rover_clips, end in the
            // else branch.
            ProviderManager.registerDeepLinkable("rover_inbox", roverProvider)
            ProviderManager.registerDeepLinkable("rover_clips", roverProvider)
            ProviderManager.registerDeepLinkable("rover_deeplink_launcher", roverProvider)
            ProviderManager.registerDeepLinkable("rover_modal", roverProvider)
            // The host comes from environment configuration and is matched in handleDeepLink by a
            // case-insensitive contains rather than an exact comparison.
            ProviderManager.registerDeepLinkable(CoreModule.env.roverParameters.judoAssociatedDomain, roverProvider)
            ProviderManager.registerDeepLinkable("rover-judo-debug", roverProvider)
            FCMProviderManager.registerReceiverWithPriority(1, roverProvider)
        }

        /**
         * Post startup work: updates the push id, registers the privacy observer and passes the
         * current user state to the user attribute provider.
         */
        @JvmStatic
        fun onPostStartup(context: Context) {
            // The safe cast gives null when nothing is registered under "rover" or the entry is
            // another type, and then the whole block is skipped.
            val provider = ProviderManager.getSdkProvider("rover") as? RoverProvider

            provider?.let {
                val uuid = it.userAttributeProvider.getUUID()
                // The push id is only updated when the attribute provider returns a non-null id.
                uuid?.let {
                    UserPropertiesHelper.updatePushId(uuid)
                }
                // The observer feeds status changes into updateSDKConsent and answers status
                // queries from mConsentStatus.
                AlliancePrivacyUtil.registerObserverForPrivacyGUIDUpdates(
                    "rover",
                    provider.mPrivacySettingObserver
                )

                // A fresh UserState is used when the store has none, so the attribute provider
                // still receives a value.
                provider.userAttributeProvider.updateProviderAttributes(CoreModule.mainStore.state.userState ?: UserState())
            }
        }
    }

    /**
     * True only when the configured push provider string is exactly "rover".
     */
    override var isMainProvider = CoreModule.env.appParameters.pushProvider == "rover"
    override var userAttributeProvider: UserAttributeProvider = RoverUserAttributeProvider()
    override var notificationChannelManager: NotificationChannelManager = RoverNotificationChannelManager(context.applicationContext)
    override var ticketingProvider: TicketingCredentialManager = RoverTicketingProvider()
    override var supportsInboxCount = true
    private val mContext = context.applicationContext
    /**
     * Holds either "Default" or "Anonymized"; it starts as "Default" and changes only in
     * updateSDKConsent.
     */
    private var mConsentStatus = "Default"
    private val mPrivacySettingObserver = object : PrivacySettingObserver {
        override fun onPrivacySettingChanged(status: Int) {
            updateSDKConsent(status)
        }

        override fun getCurrentSDKPrivacyStatus(): String = mConsentStatus
    }

    var judoProvider: JudoProvider? = null

    init {
        // Must come first: the following steps resolve services through Rover.failableShared, and
        // if that were still null the notification listener would never subscribe.
        Rover.initialize(*RoverHelper.getAssemblers(mContext))
        // Starts Rover analytics tracking
        RoverAnalyticsProvider.start()
        registerNotificationListener()

        judoProvider = JudoProvider(mContext)
    }

    override fun onTokenRefresh(token: String) {
        // The token is dropped without notice when Rover is not initialized or no
        // PushReceiverInterface is registered.
        Rover.failableShared?.resolve(PushReceiverInterface::class.java)?.onTokenRefresh(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Only the data map of the message is forwarded, not its notification payload.
        Rover.failableShared?.resolve(PushReceiverInterface::class.java)?.onMessageReceivedData(message.data)
    }

    private fun updateSDKConsent(status: Int){
        LogStash.d(
            "Updating Consent Status for rover to $status",
            "RoverProvider.kt",
            "updateSDKConsent",
            "OneTrust",
            "Consent Updated",
            "OneTrust")
        // Only DECLINE selects Anonymized tracking; ACCEPT and every other value select Default.
        // mConsentStatus is updated even when Rover is not initialized, so
        // getCurrentSDKPrivacyStatus reports the requested mode, not the applied one.
        when(status){
                PrivacySetting.DECLINE -> {
                    Timber.d("OneTrust-Rover onPrivacyStatusChanged $status = Anonymized")
                    Rover.failableShared?.let {
                        Core.setTrackingMode(it, PrivacyService.TrackingMode.Anonymized)
                    }
                    mConsentStatus = "Anonymized"
                }
                PrivacySetting.ACCEPT -> {
                    Timber.d("OneTrust-Rover onPrivacyStatusChanged $status = Default")
                    Rover.failableShared?.let {
                        Core.setTrackingMode(it, PrivacyService.TrackingMode.Default)
                    }
                    mConsentStatus = "Default"
                }
                else ->{
                    Timber.d("OneTrust-Rover onPrivacyStatusChanged $status =  Default")
                    Rover.failableShared?.let {
                        Core.setTrackingMode(it, PrivacyService.TrackingMode.Default)
                    }
                    mConsentStatus = "Default"
                }
            }
    }

    override fun getUnreadMessageCount(callback: (Int) -> Unit) {
        var didCallback = false
        // first() takes a single count, so the callback fires at most once; if the store cannot be
        // resolved it is never invoked and the caller gets no answer.
        Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.unreadCount()?.first()?.subscribe { count ->
            callback.invoke(count)
            didCallback = true
        }
    }

    /**
     * Suspends until the store emits a list or fails. Only the first value of the stream is taken,
     * so the subscription ends after that delivery. Resuming a continuation twice
     * throws, so each path checks isActive first and only logs once the continuation is no longer
     * active.
     */
    override suspend fun getInboxMessages(): List<InboxMessage> = suspendCancellableCoroutine { continuation ->
        val didCallback: () -> Boolean = { continuation.isActive }
        // Each Rover notification becomes an InboxMessage whose id is the uuid string and whose
        // provider is ROVER; a missing createdAt becomes Date(0), the epoch, so the list still has
        // a time for every entry.
        Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.let { storeInt ->
            storeInt.notifications().first().doOnError { error ->
                Timber.e(error)

                // isActive is false once the coroutine was cancelled or already resumed, which is
                // when the error is only logged.
                if (didCallback.invoke()) {
                    continuation.resumeWithException(error)
                } else {
                    Timber.w("getInboxMessages() - Already resumed and throwing exception: ", error)
                }
            }.subscribe { list ->
                val inbox = list.map { notification ->
                    InboxMessage(
                        id = notification.id.uuid.toString(),
                        title = notification.title,
                        body = notification.body,
                        image = notification.imageUrl,
                        campaignId = notification.referenceId,
                        deeplink = notification.tapUrl,
                        read = notification.isRead,
                        deleted = notification.isDeleted,
                        provider = MessageProvider.ROVER,
                        time = notification.createdAt ?: java.util.Date(0)
                    )
                }

                if (didCallback.invoke()) {
                    continuation.resume(inbox)
                } else {
                    Timber.w("getInboxMessages() - Already resumed and returning inbox messages: %s", inbox)
                }
            }
        } ?: run {
            // When the store cannot be resolved, this branch resumes with an empty list instead of
            // an error.
            val inbox = ArrayList<InboxMessage>()
            if (didCallback.invoke()) {
                continuation.resume(inbox)
            } else {
                Timber.w("getInboxMessages() - Already resumed and returning null")
            }
        }
    }

    override fun markAllMessagesAsRead() {
        // The isRead flag is set on the emitted Notification objects in place; no separate store
        // call is made here, and the empty subscribe only drives the chain while discarding its
        // result.
        Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.notifications()?.first()?.map { notifications ->
            return@map notifications.map { notification ->
                notification.also {
                    notification.isRead = true
                }
            }
        }?.first()?.subscribe { }
    }

    override fun deleteMessage(message: InboxMessage) {
        val storeInterface = Rover.failableShared?.resolve(NotificationStoreInterface::class.java)
        // The match compares the uuid string with message.id, the same format getInboxMessages
        // writes, so ids round-trip; with no match the value is null and nothing is deleted.
        storeInterface?.notifications()?.first()?.map { notifications ->
            return@map notifications.find { it.id.uuid.toString() == message.id }
        }?.subscribe { notification ->
            notification?.let {
                @Suppress("EXPERIMENTAL_API_USAGE")
                GlobalScope.launch {
                    storeInterface?.delete(it)
                }
            }
        }
    }

    override fun launch(launchContext: Context?, data: Bundle?) {
        // The bundle is ignored, and a null context launches nothing.
        launchContext?.let {
            launchRoverInbox(it)
        }
    }

    override fun handleDeepLink(context: Context?, uri: Uri, data: Bundle) {
        // A null context drops the link entirely.
        if (context != null) {
            // Exact hosts are checked before the associated-domain contains test. Those exact
            // comparisons are case-sensitive, so "Rover_Inbox" skips them and reaches launchJudo
            // unless it contains the domain. A null host fails every test and also lands in the
            // else branch.
            when {
                uri.host.equals("rover-judo-debug", false) -> {
                    loadDebugScreen(context)
                }
                uri.host.equals("rover_inbox", false) -> {
                    launchRoverInbox(context)
                }
                uri.host.equals("rover_modal", false) -> {
                    judoProvider?.launchJudoWithModal(context, data)
                }
                uri.host?.contains(CoreModule.env.roverParameters.judoAssociatedDomain, true) == true -> {
                    judoProvider?.launchJudoWithUri(context, uri)
                }
                else -> {
                    judoProvider?.launchJudo(context, data)
                }
            }
        }
    }

    private fun launchRoverInbox(context: Context) {
        // The inbox screen receives no extras; it is opened from both launch and the rover_inbox
        // deep link.
        val intent = Intent(context, NotificationCenterActivity::class.java)
        context.startActivity(intent)
    }

    override fun onPermissionsGranted(grantedPermissions: ArrayList<String>) {
        // Each granted permission is reported separately; none are reported when Rover is not
        // initialized.
        grantedPermissions.forEach { permission ->
            Rover.failableShared?.resolve(PermissionsNotifierInterface::class.java)?.permissionGranted(permission)
        }
    }

    override fun getSdkInformation(): List<SdkInformation> {
        val sdks = ArrayList<SdkInformation>()
        // The version is a fixed string rather than a value read from the SDK, and the deeplink
        // targets the rover-judo-debug host that handleDeepLink sends to loadDebugScreen.
        sdks.add(
            SdkInformation(
                name = "Rover Core SDK",
                version = "4.9.0",
                path = "io.rover.core",
                pressAction = DebugInfoPressAction.LAUNCH_SDK_DEBUG,
                deeplink = UriProvider.createComponentDeeplink("rover-judo-debug").toString()
            )
        )

        return sdks
    }

    /**
     * Only the presence of the "rover" key counts; its value is not inspected.
     */
    override fun canHandleMessage(message: RemoteMessage): Boolean = message.data.containsKey("rover")

    override fun loadDebugScreen(context: Context?) {
        // A null context opens nothing.
        context?.let {
            val intent = Intent(context, JudoDebugScreenActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun registerNotificationListener() {
        // Every tracked Rover event passes through here, but only "Notification Opened" events
        // lead to a store lookup.
        Rover.failableShared?.resolve(EventQueueServiceInterface::class.java)?.trackedEvents?.subscribe {
            if (it.name == "Notification Opened") {
                // If the "notification" attribute is missing or not a map, the id is null, no
                // notification's uuid string equals it, and trackNotification receives null and
                // dispatches nothing.
                val notificationId = (it.attributes["notification"] as? Map<*, *>)?.get("id")
                // Only the first store snapshot is searched, so the opened notification is tracked
                // only if that snapshot contains it.
                Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.notifications()?.first()?.subscribe { notifications ->
                    trackNotification(notifications.find { notification -> notification.id.uuid.toString() == notificationId })
                }
            }
        }
    }

    override fun handleInboxMessageClicked(context: Context, message: InboxMessage) {
        message.deeplink?.let {
            // Null or empty deeplinks are ignored, so clicking such a message does nothing.
            if (it.isNotEmpty()) PackageUtils.safeLaunchUrl(context, it)
        }
    }

    /**
     * The analytics body joins title and body with " - ", so title "Sale" and body "Today" give
     * "Sale - Today"; a null notification dispatches nothing.
     */
    internal fun trackNotification(notification: Notification?) {
        notification?.let { it ->
            CoreModule.mainStore.dispatchMainThread(
                NotificationOpenedAnalyticsAction(body = it.title + " - " + it.body)
            )
        }
    }
}
