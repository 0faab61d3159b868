/*
 * Builds the rows of a Ticketmaster debug screen: the current configuration, whether a login
 * exists, the Archtics token and the signed-in member's details. loadData starts a coroutine in
 * viewModelScope, fetches the token and then the member data from the SDK's shared authentication
 * object, reads the configuration from TicketmasterIgniteProvider and posts the finished list
 * through mDebugData. Both helpers accept a null authentication object and then return null.
 */
package com.vallavel.alliance.sdks.ticketmaster2.ui.debug

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sdks.ticketmaster2.provider.TicketmasterIgniteProvider
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.ticketmaster.authenticationsdk.AuthSource
import com.ticketmaster.authenticationsdk.Either
import com.ticketmaster.authenticationsdk.TMAuthentication
import com.ticketmaster.authenticationsdk.TMMemberInfo
import com.ticketmaster.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IgniteDebugViewModel : DebugViewModel() {

    override fun loadData() {
        viewModelScope.launch {
            // Rows are shown in the order they are added here. Headers and key/value pairs share
            // one list of debug rows.
            val array = mutableListOf<DebugListing>()

            // Token data (Most Recent Login)
            val tmAuth = TicketsSDKSingleton.tmAuthentication
            // Each async block is awaited as soon as it starts, so the token fetch finishes before
            // the member fetch begins; the two calls do not run in parallel.
            val tmArchticsToken = async { getArchticsToken(tmAuth) }.await()
            val tmAuthInstance = async { getMemberData(tmAuth) }.await()

            // Current Config
            val currentConfig = TicketmasterIgniteProvider.ticketmasterConfig

            array.add(DebugHeader("Ticketmaster Current Configuration"))

            array.add(DebugInfoKVPair("Service Team", currentConfig.serviceTeam))
            array.add(DebugInfoKVPair("Consumer API Key", currentConfig.consumerKey))

            array.add(DebugHeader("Ticketmaster Login Status (Most Recent Auth)"))

            // Login state is judged only by whether an Archtics token came back; the member data
            // plays no part.
            array.add(DebugInfoKVPair("Logged In?", (tmArchticsToken != null).toString()))

            array.add(DebugHeader("Ticketmaster Token Data (Most Recent Login)"))

            // A null token is shown as "No Token", while the member fields below pass null through
            // unchanged.
            array.add(DebugInfoKVPair("Archtics Token", tmArchticsToken ?: "No Token", pressAction = DebugInfoPressAction.CLIPBOARD))

            array.add(DebugHeader("Ticketmaster User Data"))

            // tmAuthInstance is null when there is no authentication object or no Archtics member
            // could be read, so all four member rows then get null values.
            array.add(
                DebugInfoKVPair(
                    "Archtics Full Member Id",
                    tmAuthInstance?.memberId,
                    pressAction = DebugInfoPressAction.CLIPBOARD
                )
            )
            array.add(
                DebugInfoKVPair(
                    "First Name",
                    tmAuthInstance?.firstName,
                    pressAction = DebugInfoPressAction.CLIPBOARD
                )
            )
            array.add(
                DebugInfoKVPair(
                    "Last Name",
                    tmAuthInstance?.lastName,
                    pressAction = DebugInfoPressAction.CLIPBOARD
                )
            )
            array.add(
                DebugInfoKVPair(
                    "Email",
                    tmAuthInstance?.email,
                    pressAction = DebugInfoPressAction.CLIPBOARD
                )
            )

            // The list is posted only after every row is added, so observers receive the whole
            // screen in one update.
            mDebugData.postValue(array)
        }
    }

    private suspend fun getArchticsToken(auth: TMAuthentication?): String? {
        // With a null auth the SDK is never called and the token is null.
        return auth?.getToken(AuthSource.ARCHTICS)
    }

    private suspend fun getMemberData(auth: TMAuthentication?): TMMemberInfo.ArchticsMember? {
        if (auth == null) return null

        val result = auth.fetchUserDetails()
        // The result is cast to Either and unwrapped with getOrNull, so a result that holds no
        // value gives null member info and the function returns null.
        val memberInfo = (result as Either<*>).getOrNull() as TMMemberInfo?

        return memberInfo?.getArchticsMember()
    }
}
