/*
 * Holds the flags and two text lines that an account center header displays, as LiveData that
 * observers watch. update() posts whether SSO is enabled and whether the user is logged in, then
 * fills the two lines in one of three ways: logged-in text, logged-out text, or default text when
 * auth is disabled. It then refreshes the heading titles from the persona menu component. Values
 * go out through postValue, so update can run on any thread and observers receive them later on
 * the main thread.
 */
package com.vallavel.alliance.components.accountcenter

import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil

class AccountCenterState {
    /**
     * Plain copy of the login flag, read by setupForEnabledAuth, so update assigns it before
     * choosing the branch.
     */
    var loggedIn = false

    val showMenu: MutableLiveData<Boolean?> = MutableLiveData()

    val showAuth: MutableLiveData<Boolean?> = MutableLiveData()

    val isLoggedIn: MutableLiveData<Boolean?> = MutableLiveData()

    val firstLine: MutableLiveData<String?> = MutableLiveData()

    val secondLine: MutableLiveData<String?> = MutableLiveData()

    var titleFirst: String = ""
    var titleSecond: String = ""

    fun update(
        authEnabled: Boolean,
        accountCenterComponent: Component?,
        personaMenuComponent: Component?
    ) {
        showAuth.postValue(SSOProvider.isSSOEnabled())

        loggedIn = SSOProvider.ssoAuthProvider.isLoggedIn()
        isLoggedIn.postValue(loggedIn)

        if (authEnabled) {
            setupForEnabledAuth(accountCenterComponent)
        } else {
            setupNonAuthUI(accountCenterComponent)
        }

        if (personaMenuComponent != null) {
            // A missing heading key keeps the previous value.
            titleFirst =
                personaMenuComponent.getStringConfiguration("account_center_heading_first")
                    ?: titleFirst
            // A found second heading gets a leading space, so "Account" becomes " Account" and can
            // sit straight after titleFirst.
            titleSecond =
                personaMenuComponent.getStringConfiguration("account_center_heading_second")
                    ?.let { " $it" } ?: titleSecond
        }
    }

    private fun setupForEnabledAuth(accountCenterComponent: Component?) {
        if (loggedIn) {
            val user = UserProvider.user
            // Both top-line parts are resolved against this map, which holds the current user
            // under the key "user".
            val parameters: MutableMap<String, Any?> = mutableMapOf("user" to user)

            val topLineMessageFirstPart = ReflectionUtil.resolveParametersInString(
                accountCenterComponent?.getStringConfiguration(
                    "top_line_logged_in_message_part_1"
                ),
                parameters
            )

            val topLineMessageSecondPart = ReflectionUtil.resolveParametersInString(
                accountCenterComponent?.getStringConfiguration(
                    "top_line_logged_in_message_part_2"
                ),
                parameters
            )

            // With a second part, the line is first part, delimiter and second part joined by
            // spaces, e.g. "Hello", "|", "Gold" gives "Hello | Gold". With an empty second part
            // only "%s" is used, and String.format ignores the extra arguments, so just the first
            // part shows.
            val formatString = when (!topLineMessageSecondPart.isEmpty()) {
                true -> "%s %s %s"
                else -> "%s"
            }

            firstLine.postValue(
                String.format(
                    formatString,
                    topLineMessageFirstPart,
                    accountCenterComponent?.getStringConfiguration(
                        "top_line_logged_in_delimiter"
                    ) ?: "",
                    topLineMessageSecondPart
                )
            )
            // Falls back to "My Account" when the configuration gives no value.
            secondLine.postValue(
                accountCenterComponent?.getStringConfiguration(
                    "bottom_line_logged_in_message"
                ) ?: "My Account"
            )
        } else {
            // Logged-out lines have no fallback text, so null is posted when the component is
            // null.
            firstLine.postValue(
                accountCenterComponent?.getStringConfigurationOrNull(
                    "top_line_logged_out_message"
                )
            )

            secondLine.postValue(
                accountCenterComponent?.getStringConfigurationOrNull(
                    "bottom_line_logged_out_message"
                )
            )
        }
    }

    /**
     * With auth disabled, the default messages are shown whatever the login state.
     */
    private fun setupNonAuthUI(accountCenterComponent: Component?) {
        firstLine.postValue(
            accountCenterComponent?.getStringConfigurationOrNull(
                "top_line_default_message"
            )
        )

        secondLine.postValue(
            accountCenterComponent?.getStringConfigurationOrNull(
                "bottom_line_default_message"
            )
        )
    }
}
