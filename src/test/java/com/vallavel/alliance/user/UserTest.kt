/*
 * Checks the user layer without the start flow. It checks local data and the device id, stored by
 * UserProvider.save and read back by User.load as a new start would. It checks that GigyaHelper
 * sign-in and sign-out reach the in-memory merged data, the saved user and the Firestore user
 * document. It checks that FRConnectivityManager's connection type follows the shadowed
 * ConnectivityManager's default network. Firestore work finishes in the background, so each step
 * settles AppRunner before the document is read.
 */
package com.vallavel.alliance.user

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sys.providers.FRConnectivityManager
import com.vallavel.alliance.sys.user.User
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.GigyaHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class UserTest {
    @Test
    fun localDataAndDeviceIdSurviveARestart() {
        UserProvider.localUserData["favorite_color"] = "blue"
        UserProvider.save()
        // User.load builds a new user from storage, not from UserProvider's in-memory one, so both
        // asserts test what was saved.
        val restarted = User.load(AppRunner.app)
        assertEquals("blue", restarted.localUserData["favorite_color"])
        // The device id must be stored and read back, not made anew on load.
        assertEquals(UserProvider.getDeviceId(), restarted.deviceId)
    }

    /** Gigya sign-in and sign-out write both maps, the saved user and the Firestore user document. */
    @Test
    fun signInAndOutReachTheMapsAndTheUserDocument() {
        // Firestore is set up before sign-in so the login's write has a document to reach.
        FirebaseFirestoreProvider.getProvider().initializeFirestore { }
        AppRunner.settle()
        // Reads the user document through its callback; settle(2) gives the read time to answer,
        // and doc!! fails the test when no answer came.
        fun document(): Map<String, Any?> {
            var doc: Map<String, Any?>? = null
            FirebaseFirestoreProvider.getProvider().read(object : FirebaseFirestoreProvider.FirebaseDataResult {
                override fun onResult(data: Map<String, Any?>?) { doc = data }
            })
            AppRunner.settle(2)
            return doc!!
        }
        // Looks up key b in the map stored under a; null when a is absent.
        fun Map<String, Any?>.at(a: String, b: String) = (this[a] as Map<*, *>?)?.get(b)

        GigyaHelper.loginWithGigya("g-1", "Ada", "Lovelace", "ada@example.org", "h", "lions", null, null)
        AppRunner.settle()
        assertEquals("g-1", document().at("gigya", "uid"))
        assertEquals("gigya", document().at("user_properties", "logged_into"))
        assertEquals("Ada", User.load(AppRunner.app).localUserData.at("gigya", "first_name"))

        GigyaHelper.logoutFromGigya()
        // Checked before any settle, so the in-memory merged data must change at once on sign-out,
        // while the document is checked only after settling.
        @Suppress("UNCHECKED_CAST")
        assertEquals("", (UserProvider.mergedUserData["user"] as Map<String, Any?>).at("user_properties", "logged_into"))
        AppRunner.settle()
        // Sign-out removes the gigya map from the document but keeps logged_into, set to an empty
        // string.
        assertNull(document()["gigya"])
        assertEquals("", document().at("user_properties", "logged_into"))
        assertNull(User.load(AppRunner.app).localUserData["gigya"])
    }

    /** The connection type the user's app data reports follows the default network; losing the only one clears it. */
    @Test
    fun connectionTypeFollowsTheDefaultNetwork() {
        val manager = AppRunner.app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        // The active network is made cellular before init, so init reads that transport.
        shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        })
        FRConnectivityManager.init(AppRunner.app)
        assertEquals("cellular", FRConnectivityManager.get().getCurrentNetworkString())
        shadowOf(manager).setDefaultNetworkActive(false)
        // The loss is delivered by hand, with the same network, to every callback registered with
        // the manager, which is how FRConnectivityManager can hear it.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        assertTrue(FRConnectivityManager.get().hasNoNetwork())
    }
}
