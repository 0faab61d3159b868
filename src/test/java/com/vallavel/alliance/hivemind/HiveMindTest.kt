package com.vallavel.alliance.hivemind

import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.hivemind.InVenueResponse
import com.vallavel.alliance.sys.privacy.models.PrivacySetting
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiveMindTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    @Test
    fun userTagsFollowTheSignInState() {
        UserProvider.isLoggedIn = true
        HiveMind.fetchAndUpdateHivemindTags()
        AppRunner.until { UserProvider.getHivemindTags().size == 2 }
        assertEquals(listOf("all_fans", "logged_in"), UserProvider.getHivemindTags())
        UserProvider.isLoggedIn = false
        HiveMind.fetchAndUpdateHivemindTags()
        AppRunner.until { UserProvider.getHivemindTags().size == 1 }
        assertEquals(listOf("all_fans"), UserProvider.getHivemindTags())
    }

    /** In venue by location while targeting consent is given; declining it clears and blocks. */
    @Test
    fun inVenueFollowsLocationAndConsent() {
        AppRunner.loadApp()
        AlliancePrivacyUtil.updatePrivacySetting("fanreach_targeting", PrivacySetting.ACCEPT)
        val results = mutableListOf<HiveMind.HiveMindResult>()
        HiveMind.getHivemindInVenue(42.3405, -83.0450) { results += it }
        HiveMind.getHivemindInVenue(42.3600, -83.0450) { results += it }
        AppRunner.until { results.size == 2 }
        val answers = results.map { (it.result as InVenueResponse).userProperties!! }
        assertEquals(setOf(true to "Detroit", false to null), answers.map { it.in_venue to it.city }.toSet())

        UserProvider.firebaseUserData["user_properties"] = mutableMapOf("in_venue" to true)
        AlliancePrivacyUtil.updatePrivacySetting("fanreach_targeting", PrivacySetting.DECLINE)
        assertFalse(UserProvider.isInVenue())
        HiveMind.getHivemindInVenue(42.3405, -83.0450) { results += it }
        AppRunner.until { results.size == 3 }
        assertFalse(results.last().success)
    }
}
