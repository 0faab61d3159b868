// Stand-in for the ticketing SDK's entry points (com.ticketmaster.tickets.ticketssdk): the client, the
// login screen and the "My Tickets" screen. A plain stand-in with no ticketing server: the login
// screen signs in the member id entered, whose orders come from the stand-in data
// (ticketing/orders.json); "My Tickets" lists them, and an order opened (tapped, or jumped to) shows
// the modules the app's TicketsModuleDelegate gives for it.
package com.ticketmaster.tickets.ticketssdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.material.Colors
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ticketmaster.authenticationsdk.AccessTokenData
import com.ticketmaster.authenticationsdk.AuthSource
import com.ticketmaster.authenticationsdk.TMAuthentication
import com.ticketmaster.authenticationsdk.TMMemberInfo
import com.ticketmaster.tickets.TicketsModuleDelegate
import com.ticketmaster.tickets.eventanalytic.UserAnalyticsDelegate
import com.ticketmaster.tickets.eventlist.EventSource
import com.ticketmaster.tickets.eventlist.EventTicket
import com.ticketmaster.tickets.login.UserInfoManager
import com.ticketmaster.tickets.util.TMTicketsBrandingColor
import org.json.JSONArray
import org.json.JSONObject
import standin.StandInServer
import java.io.File
import java.util.UUID

data class TicketsColors(val lightColors: Colors, val darkColors: Colors)

class TicketsSDKClient private constructor(val authentication: TMAuthentication?, val colors: TicketsColors?) {
    class Builder {
        private var authentication: TMAuthentication? = null
        private var colors: TicketsColors? = null

        fun authenticationSDKClient(authentication: TMAuthentication) = apply { this.authentication = authentication }
        fun colors(colors: TicketsColors) = apply { this.colors = colors }
        fun build(context: Context) = TicketsSDKClient(authentication, colors)
    }
}

object TicketsSDKSingleton {
    private var client: TicketsSDKClient? = null
    private var delegate: TicketsModuleDelegate? = null
    private val shownId = MutableLiveData<String?>(null)

    val tmAuthentication: TMAuthentication? get() = client?.authentication

    fun setTicketsSdkClient(client: TicketsSDKClient) {
        this.client = client
    }

    fun setModuleDelegate(d: TicketsModuleDelegate) {
        delegate = d
    }

    fun moduleDelegate(): TicketsModuleDelegate? = delegate

    /** The signed-in member's orders, as the data file lists them under the member id; none when nobody is signed in. */
    fun orders(): List<TicketsModuleDelegate.Order> {
        val data = JSONObject(File(StandInServer.dataDir(), "ticketing/orders.json").readText())
        val orders = data.optJSONArray(UserInfoManager().memberId) ?: return emptyList()
        fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
        return orders.objects().map { order ->
            TicketsModuleDelegate.Order(
                order.getString("event_id"), order.optString("venue_id").ifEmpty { null },
                order.getJSONArray("tickets").objects().map {
                    EventTicket(it.getString("event_id"), it.getString("event_name"), EventSource.valueOf(it.getString("source")))
                },
                TicketsModuleDelegate.OrderInfo(TicketsModuleDelegate.LatLng(order.getDouble("latitude"), order.getDouble("longitude")))
            )
        }
    }

    fun getLoginIntent(activity: Activity): Intent = Intent(activity, TicketsLoginActivity::class.java)

    /** Null until a client is set; a new screen shows all orders until jumpToOrderOrEvent narrows it. */
    fun getEventsFragment(context: Context): Fragment? = client?.let {
        shownId.postValue(null)
        EventsFragment()
    }

    /** Narrows the "My Tickets" screen to the order with this id or event id. */
    fun jumpToOrderOrEvent(context: Context, id: String) {
        shownId.postValue(id)
    }

    internal val shownOrderOrEventId: LiveData<String?> get() = shownId
}

/**
 * Signs in the member whose id is entered, with a new Archtics token, and returns that token; left
 * without a sign-in it cancels (an Activity's result until one is set).
 */
class TicketsLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val memberId = EditText(this).apply { hint = "Member ID" }
        val signIn = Button(this).apply { text = "Sign in" }
        signIn.setOnClickListener {
            val id = memberId.text.toString().trim()
            if (id.isEmpty()) return@setOnClickListener
            val token = UUID.randomUUID().toString()
            TMAuthentication.signIn(TMMemberInfo(TMMemberInfo.ArchticsMember(id, null, null, null), null, null, null), mapOf(AuthSource.ARCHTICS to token))
            setResult(RESULT_OK, Intent().putExtra("ACCESS_TOKEN_DATA", AccessTokenData(token)))
            UserAnalyticsDelegate.getHandler().send(UserAnalyticsDelegate.LOGIN_SUCCEEDED)
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(memberId)
            addView(signIn)
        })
    }
}

class EventsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Fires once the view starts (with null, the list, unless a jump came first) and on each jump.
        TicketsSDKSingleton.shownOrderOrEventId.observe(viewLifecycleOwner) { id -> show(list, id) }
        UserAnalyticsDelegate.getHandler().send(UserAnalyticsDelegate.MY_TICKETS_SHOWN)
        return ScrollView(context).apply { addView(list) }
    }

    private fun show(list: LinearLayout, id: String?) {
        val context = list.context
        list.removeAllViews()
        val orders = TicketsSDKSingleton.orders().filter { id == null || it.eventId == id }
        if (orders.isEmpty()) {
            list.addView(TextView(context).apply { text = "No tickets" })
        }
        orders.forEach { order ->
            list.addView(TextView(context).apply {
                text = order.tickets.firstOrNull()?.eventName ?: order.eventId
                setBackgroundColor(TMTicketsBrandingColor.getHeaderColor(context))
                setOnClickListener { TicketsSDKSingleton.jumpToOrderOrEvent(context, order.eventId) }
            })
            // The list only names the orders: an opened one asks the app for its modules.
            if (id == null) return@forEach
            val modules = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            list.addView(modules)
            TicketsSDKSingleton.moduleDelegate()?.getCustomModulesLiveData(order)?.observe(viewLifecycleOwner) { items ->
                modules.removeAllViews()
                items.orEmpty().forEach { module ->
                    val view = module.createView(context)
                    (view.parent as? ViewGroup)?.removeView(view)
                    modules.addView(view)
                }
            }
        }
    }
}
