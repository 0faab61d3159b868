/*
 * Drives the settings, inbox and in-app message screens end to end under Robolectric, over the
 * servers AppRunner starts once for the class. The companion's helpers are shared by the tests.
 * open loads the app before routing an internal link. push feeds a Rover payload through the app's
 * FCM service so it reaches the inbox provider, and inbox reads that provider's messages back.
 * Each test acts on a real screen, then checks a result outside the view: Rover's user attributes,
 * the next started intent, a preference that appears, or the provider's stored messages.
 */
package com.vallavel.alliance.components.preference

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.messaging.RemoteMessage
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.inbox.CombinedInboxFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.links.Links
import com.vallavel.alliance.splash.Start
import com.vallavel.alliance.sys.providers.AllianceFirebaseMessagingService
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.MessageInboxProvider
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.UserAttributes
import io.rover.sdk.core.events.UserInfoInterface
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings, notification channels, push, inbox and in-app messages. */
@RunWith(RobolectricTestRunner::class)
class SettingsPushInboxTest {
    companion object {
        /** Starts the stand-ins, waiting while another run on this machine holds their port. */
        @BeforeClass @JvmStatic fun servers() {
            // Retries startServers while its port is taken, up to 900 times and 400 ms apart, so a
            // busy port can hold the run for about six minutes. return leaves the repeat on the
            // first success, and any exception other than BindException is thrown at once.
            repeat(900) { try { return AppRunner.startServers() } catch (e: java.net.BindException) { Thread.sleep(400) } }
        }

        /** Opens an internal link once the release and persona are loaded (as the splash would). */
        fun open(link: String): Activity = AppRunner.loadApp().let { AppRunner.run(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }

        /** A Rover push as FCM delivers it, through the app's messaging service. */
        fun push(title: String, url: String = "") = Robolectric.buildService(AllianceFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").addData("rover", """{"id":"$title","title":"$title","body":"b","url":"$url"}""").build())

        /**
         * Reads the Rover provider's stored messages, not the screen's list, so a check here sees
         * what the provider itself keeps; runBlocking bridges the suspend call into a plain test.
         */
        fun inbox() = runBlocking { (ProviderManager.getSdkProvider("rover") as MessageInboxProvider).getInboxMessages() }
    }

    /**
     * The settings screen hosts its preferences in a fragment tagged single_pane; the casts throw
     * if the link opens another activity or that tag holds another fragment.
     */
    private fun settings() = (open("alliance://settings") as PreferencesActivity)
        .supportFragmentManager.findFragmentByTag("single_pane") as AlliancePreferenceFragment

    @Test
    fun channelSwitchReachesThePushProvider() {
        // Clicking the switch toggles channel 1. The change reaches Rover asynchronously, so the
        // test polls until the notification channels read exactly [scores] instead of asserting
        // once.
        settings().findPreference<SwitchPreferenceCompat>("preference_notification_channel_1")!!.performClick()
        AppRunner.until {
            val info = Rover.failableShared!!.resolve(UserInfoInterface::class.java)!!.currentUserInfo
            info[UserAttributes.NOTIFICATION_CHANNELS] == listOf("scores")
        }
    }

    @Test
    fun versionTappedTwelveTimesThenPasswordUnlocksDeveloperMode() {
        val fragment = settings()
        // Twelve taps on the version row bring up the password dialog, which is then the latest
        // dialog ShadowDialog has recorded.
        repeat(12) { fragment.findPreference<Preference>("preference_version_info")!!.performClick() }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_login_password)!!.setText("<DEV_INFO_PASSWORD>")
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        // Lets the unlock run before the developer settings row is looked up; findPreference gives
        // null while that row is absent.
        AppRunner.settle()
        assertNotNull(fragment.findPreference<Preference>("preference_developer_settings"))
    }

    @Test
    fun inboxRowTapOpensItsMessagesLink() {
        // There are two messages with different links, so the assertion shows the tap follows the
        // tapped row's own url and not another message's.
        push("Kick-off", "alliance://roster")
        push("Gates open", "alliance://settings")
        Start.click(open("alliance://inbox"), "Kick-off")
        assertEquals("alliance://roster", Links.next().dataString)
    }

    @Test
    fun inboxListsAndDeletesAMessage() {
        push("Kick-off")
        val screen = open("alliance://inbox") as androidx.fragment.app.FragmentActivity
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<CombinedInboxFragment>().single()
        // push uses the title as the message id as well, so the row's title identifies the
        // message.
        assertEquals(listOf("Kick-off"), fragment.mViewModel!!.mMessages.value!!.map { it.title })
        assertEquals(1, fragment.mViewModel!!.messageCount.value)
        // Deletes through the view model, then checks both its count and the provider's store, so
        // the deletion must reach Rover and not only the list.
        fragment.mViewModel!!.deleteItemAtPosition(0)
        AppRunner.settle()
        assertEquals(0, fragment.mViewModel!!.messageCount.value)
        assertTrue(inbox().isEmpty())
    }

    @Test
    fun inAppMessageDeepLinkIsLaunched() {
        val screen = open("alliance://settings")
        // The display the app registers is held in a private field; it is read by reflection so
        // the test can hand it a message directly.
        val display = FirebaseInAppMessaging::class.java.getDeclaredField("mDisplay")
            .apply { isAccessible = true }.get(FirebaseInAppMessaging.getInstance()) as FirebaseInAppMessagingDisplay
        var impressions = 0
        // The callbacks count each impression and answer with an already finished task; the test
        // expects one impression and the deeplink started from the settings screen.
        display.displayMessage(object : InAppMessage("Sale", "Now", mapOf("deeplink" to "alliance://inbox")) {},
            FirebaseInAppMessagingDisplayCallbacks { impressions++; Tasks.forResult(null) })
        assertEquals(1, impressions)
        assertEquals("alliance://inbox", shadowOf(screen).nextStartedActivity.dataString)
    }
}
