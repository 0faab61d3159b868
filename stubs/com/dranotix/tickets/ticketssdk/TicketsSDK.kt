// Stand-in for the ticketing SDK's entry points (com.dranotix.tickets.ticketssdk): the client, the
// login screen and the "My Tickets" screen. A plain stand-in with no ticketing server, so it holds
// no orders: while a member is signed in (TMAuthentication.signIn) its screen shows the (empty) order
// list, each order with the modules the app's TicketsModuleDelegate gives for it.
package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.material.Colors
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.util.TMTicketsBrandingColor
import java.util.concurrent.CopyOnWriteArrayList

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
    /** The ticketing service's orders for the member: none, with no service here. */
    private val orders = CopyOnWriteArrayList<TicketsModuleDelegate.Order>()
    private val shownId = MutableLiveData<String?>(null)

    val tmAuthentication: TMAuthentication? get() = client?.authentication

    fun setTicketsSdkClient(client: TicketsSDKClient) {
        this.client = client
    }

    fun setModuleDelegate(d: TicketsModuleDelegate) {
        delegate = d
    }

    fun moduleDelegate(): TicketsModuleDelegate? = delegate

    /** The orders while a member is signed in; none otherwise. */
    fun orders(): List<TicketsModuleDelegate.Order> = if (TMAuthentication.isSignedIn) orders.toList() else emptyList()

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

/** Signs nobody in itself: returns the signed-in member's Archtics token, or cancels when nobody is signed in. */
class TicketsLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TMAuthentication.isSignedIn) {
            val token = TMAuthentication.tokenFor(AuthSource.ARCHTICS) ?: ""
            setResult(RESULT_OK, Intent().putExtra("ACCESS_TOKEN_DATA", AccessTokenData(token)))
            UserAnalyticsDelegate.getHandler().send(UserAnalyticsDelegate.LOGIN_SUCCEEDED)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}

class EventsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Fires once the view starts (with null, all orders, unless a jump came first) and on each jump.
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
            })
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
