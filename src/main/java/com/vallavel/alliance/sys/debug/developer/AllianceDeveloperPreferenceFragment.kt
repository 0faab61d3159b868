/*
 * Builds a developer settings screen from the advanced_preferences XML and fills its entries with
 * runtime details such as the app version, user identifiers, the locale, the language, tags and
 * user data. onCreatePreferences inflates the hierarchy and then calls loadPreferences, which runs
 * loadDeveloperPreferences and loadDeveloperTools to set summaries and attach click listeners by
 * preference key. Most identifier entries copy their value to the clipboard on click. The tool
 * entries open internal URL-scheme links, log release or persona output through Timber, or send a
 * data dump through an ACTION_SEND intent. Between onResume and onPause the fragment listens to
 * the default shared preferences so that the logging switch can add or remove the Timber logging
 * tree.
 */
package com.vallavel.alliance.sys.debug.developer

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ConfigOutputUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import java.util.Locale
import timber.log.Timber

class AllianceDeveloperPreferenceFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Summary placeholder for getters that return null. The clipboard copy uses EMPTY instead, so
     * a null token shows "No Identifier" on screen but copies an empty string.
     */
    private val NO_IDENTIFIER = "No Identifier"

    private val EMPTY = ""

    private var mRootKey: String? = null

    override fun onResume() {
        super.onResume()
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it).run {
                // Registers on the same default SharedPreferences that onPause unregisters from.
                // When the fragment has no activity, both steps are skipped.
                registerOnSharedPreferenceChangeListener(this@AllianceDeveloperPreferenceFragment)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it).run {
                // Mirrors onResume, so a logging-toggle change made while the screen is paused is
                // not acted on by this fragment.
                unregisterOnSharedPreferenceChangeListener(this@AllianceDeveloperPreferenceFragment)
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        mRootKey = rootKey
        // The lookups in loadPreferences search the hierarchy this call inflates for rootKey, so
        // inflation must come first.
        setPreferencesFromResource(R.xml.advanced_preferences, rootKey)
        loadPreferences()
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): AllianceDeveloperPreferenceFragment =
            AllianceDeveloperPreferenceFragment().apply {
                arguments = args
            }
    }

    private fun loadPreferences() {
        loadDeveloperPreferences()
        findPreference<Preference>("preference_version_info")?.let {
            // PackageUtils receives the fragment's nullable context and returns the text shown as
            // the version summary.
            it.summary = PackageUtils.getVersionInformation(context)
        }
    }

    private fun loadDeveloperPreferences() {
        loadDeveloperTools()

        findPreference<Preference>("preference_push_settings")?.let {
            it.setOnPreferenceClickListener {
                if (CoreModule.env.appParameters.pushProvider == "rover") {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ResourceProvider.getString("ROVER_URL_SCHEME") + "://presentSettings")))
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) + "://testing")))
                }
                // Returning false leaves the click unconsumed, so the preference's default click
                // handling still runs after the link is started.
                false
            }
        }

        findPreference<Preference>("preference_fcm_token")?.let {
            // The summary holds the token as it was at load time. The click handler calls
            // getFcmToken again, so the copied value can differ if the token changed after the
            // screen was built.
            it.summary = UserProvider.getFcmToken() ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "FCM Token",
                    UserProvider.getFcmToken() ?: EMPTY, true
                )
                // Returning true marks the click as handled, so no default preference action
                // follows the copy.
                true
            }
        }

        findPreference<Preference>("preference_fcm_id")?.let {
            // Follows the same pattern as the token entry: the summary is read once, and the
            // clipboard value is read again on each click.
            it.summary = UserProvider.getInstallationId() ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "FCM ID",
                    UserProvider.getInstallationId() ?: EMPTY, true
                )
                true
            }
        }

        findPreference<Preference>("preference_current_locale")?.let {
            // Locale.toString gives the language_COUNTRY form, for example en_US. It is read again
            // on each click, so a locale change after load is copied but not shown.
            it.summary = Locale.getDefault().toString()
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "Device Locale",
                    Locale.getDefault().toString(), true
                )
                true
            }
        }

        findPreference<Preference>("preference_current_language")?.let {
            // This entry is display-only. It has no click listener, and its value is not refreshed
            // after load.
            it.summary = LanguageProvider.getCurrentLanguage()
        }

        findPreference<Preference>("preference_subscriber_id")?.let {
            it.summary = UserProvider.getSubscriberId() ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "Subscriber ID",
                    UserProvider.getSubscriberId() ?: EMPTY, true
                )
                true
            }
        }

        findPreference<Preference>("preference_ticketing_id")?.let {
            // The clipboard label "TM Member Id" differs from the preference key, so search by key
            // when tracing this entry.
            it.summary = UserProvider.getTicketingId() ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "TM Member Id",
                    UserProvider.getTicketingId() ?: EMPTY, true
                )
                true
            }
        }

        findPreference<Preference>("preference_analytics_id")?.let {
            it.summary = UserProvider.getAnalyticsId() ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "Analytics",
                    UserProvider.getAnalyticsId() ?: EMPTY, true
                )
                true
            }
        }

        findPreference<Preference>("preference_user_token")?.let {
            it.summary = UserProvider.getUserToken() ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "TM User Token",
                    UserProvider.getUserToken() ?: EMPTY, true
                )
                true
            }
        }

        findPreference<Preference>("preference_user_id")?.let {
            it.summary = UserProvider.getUserId() ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "Alliance User Id",
                    UserProvider.getUserId() ?: EMPTY, true
                )
                true
            }
        }

        findPreference<Preference>("preference_user_tags")?.let {
            // Tags are joined with commas and no spaces. For example, [vip, beta] becomes
            // "vip,beta". An empty list gives an empty summary rather than NO_IDENTIFIER.
            it.summary = UserProvider.getTags().joinToString(",")
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "User Tags",
                    UserProvider.getTags().joinToString(","), true
                )
                true
            }
        }

        findPreference<Preference>("preference_user_audiences")?.let {
            it.summary = UserProvider.getAudiences().joinToString(",")
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "User Audiences",
                    UserProvider.getAudiences().joinToString(","), true
                )
                true
            }
        }

        findPreference<Preference>("preference_user_url_safe_audiences")?.let {
            // Unlike tags and audiences, this getter returns a single nullable string, so it falls
            // back to NO_IDENTIFIER for the summary and EMPTY for the copy.
            it.summary = UserProvider.getUrlSafeAudiences() ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "User Url Safe Audiences",
                    UserProvider.getUrlSafeAudiences()
                        ?: EMPTY, true
                )
                true
            }
        }

        findPreference<Preference>("preference_user_data")?.let {
            // Both the summary and the copied text come from the toString of UserProvider.user, so
            // their format depends entirely on that type.
            it.summary = UserProvider.user.toString()
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context, "User Info",
                    UserProvider.user.toString(), true
                )
                true
            }
        }

        findPreference<Preference>("preference_user_data_map")?.let {
            // This copies only the userData map's toString, not the whole user object shown by the
            // entry above.
            it.summary = UserProvider.user.userData.toString()
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    context,
                    "User Provider Info",
                    UserProvider.user.userData.toString(),
                    true
                )
                true
            }
        }

    }

    private fun loadDeveloperTools() {
        // This entry is looked up through preferenceScreen directly. The listener is attached only
        // if the entry is a nested PreferenceScreen, so any other Preference type under this key
        // gets no listener.
        val developerTools = preferenceScreen.findPreference<Preference>("sdk_version_preferences")

        (developerTools as? PreferenceScreen)?.let {
            it.setOnPreferenceClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) + "://sdkInfo")
                    )
                )
                false
            }
        }

        findPreference<Preference>("preference_user_data_maps")?.let {
            it.setOnPreferenceClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) + "://userDataMapsDebug")
                    )
                )
                false
            }
        }

        findPreference<Preference>("preference_output_apprelease")?.let {
            it.setOnPreferenceClickListener {
                // getAppAndPersona hands both the release and the persona to the callback, and
                // this entry uses only the release. Timber drops a verbose message unless a tree
                // is planted, for example through the logging toggle.
                AppPersonaProvider.getAppAndPersona { appRelease, _ ->
                    Timber.v(
                        "Release Data Output\n\n " + ConfigOutputUtil.outputRelease(appRelease)
                    )
                }
                false
            }
        }

        findPreference<Preference>("preference_output_persona")?.let {
            it.setOnPreferenceClickListener {
                // Uses only the persona half of the callback and ignores the release.
                AppPersonaProvider.getAppAndPersona { _, appPersona ->
                    Timber.v(
                        "Release Data Output\n\n " + ConfigOutputUtil.outputPersona(appPersona)
                    )
                }
                false
            }
        }

        findPreference<Preference>("preference_output_email")?.let {
            it.setOnPreferenceClickListener {
                // The send intent is built and started inside the callback, so nothing opens until
                // the release and persona have been delivered. The body is device data, then the
                // release output, then the persona output, separated by blank lines.
                AppPersonaProvider.getAppAndPersona { appRelease, appPersona ->
                    val emailIntent = Intent(Intent.ACTION_SEND)

                    emailIntent.type = "text/plain"
                    // The subject ends with the package name of the current context.
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App Data Dump - " + context?.packageName)
                    emailIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Data Dump \n\n\n\n" + ConfigOutputUtil
                            .getDeviceData(context) + "\n\n\n" + ConfigOutputUtil.outputRelease(
                            appRelease
                        ) + "\n\n" + ConfigOutputUtil.outputPersona(appPersona)
                    )
                    startActivity(emailIntent)
                }
                // Returning false lets default click handling run even though the work happens in
                // the callback.
                false
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // The key check ignores case, and a null key never matches. The stored value is then read
        // back, with false as the default if it is missing. For example, switching the toggle on
        // plants the logging tree, and switching it off uproots it.
        if (key.equals("preference_logging_enabled", ignoreCase = true)) {
            if (sharedPreferences.getBoolean("preference_logging_enabled", false)) {
                CoreModule.plantTimberLoggingTree()
            } else {
                CoreModule.uprootTimberLoggingTree()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Looks up the list view by android.R.id.list and skips the step if it is absent.
        // setPadding takes raw pixels, not dp, so the visible gap varies with screen density.
        view?.findViewById<View>(android.R.id.list)?.apply {
            setPadding(10, 10, 10, 10)
        }
    }

}
