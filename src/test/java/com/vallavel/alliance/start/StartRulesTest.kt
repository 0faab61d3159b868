package com.vallavel.alliance.start

import androidx.preference.PreferenceManager
import com.haroldadmin.cnradapter.NetworkResponse
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.reactnativebridge.RNProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.util.PreferenceUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the start rests on: one provider registry, the default preferences, the settings. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    @Test
    fun providersRegisteredAtStartAreFoundUnderBothNames() {
        val rn = ProviderManager.getSdkProvider("react_native")
        // react_native is registered by the time any test runs; the next assert requires both
        // lookups to return the very same instance.
        assertTrue(rn is RNProvider)
        assertSame(rn, ProviderManager.getProvider("react_native"))
        val other = Any()
        // A key added at runtime is also found through getSdkProvider, not only through
        // getProvider.
        ProviderManager.addProviderWithKey("firebase_datastore_test", other)
        assertSame(other, ProviderManager.getSdkProvider("firebase_datastore_test"))
    }

    @Test
    fun preferencesAreTheDefaultSharedPreferences() {
        assertFalse(PreferenceUtil.getBoolean("preference_logging_enabled", false))
        // Written through the platform API, bypassing PreferenceUtil, so reading it back proves
        // both use one store.
        PreferenceManager.getDefaultSharedPreferences(AppRunner.app).edit().putString("selected_persona_id", "tigers").commit()
        assertEquals("tigers", PreferenceUtil.getString("selected_persona_id"))
    }

    @Test
    fun environmentComesFromTheSettings() {
        val env = CoreModule.env
        assertEquals("http://localhost:18080", env.appParameters.adminRestHost)
        assertTrue(env.includes.rover)
    }

    @Test
    fun adminApiLoadsAManifestEntryAsItsText() {
        AppRunner.startServers()
        val api = AdminDataProvider.getOrCreateNetworkLoader().getOrCreateApi()
        // runBlocking, since loadManifestEntry suspends; the URL is built from the host asserted
        // above.
        val entry = runBlocking { api.loadManifestEntry("${CoreModule.env.appParameters.adminRestHost}/api/apps/alliance/manifest.json") }
        // A non-Success response fails the cast, so the test fails with the response type shown.
        assertTrue((entry as NetworkResponse.Success).body.contains("notification_channels"))
    }
}
