// Stand-in for the ticketing SDK's pre-built order modules (com.ticketmaster.tickets.event_tickets):
// more ticket actions, invoice, venue directions and seat upgrades, as plain cards.
package com.ticketmaster.tickets.event_tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ticketmaster.tickets.eventlist.EventSource
import com.ticketmaster.tickets.ticketssdk.TicketsSDKSingleton

/** Opens the SDK's view of the order's event. */
class MoreTicketActionsModule(private val eventId: String) : TicketsSDKModule {
    override fun createView(context: Context): View = ModuleBase(context).apply {
        setLeftButtonText("More Ticket Actions")
        setLeftClickListener { TicketsSDKSingleton.jumpToOrderOrEvent(context, eventId) }
    }
}

/** A card that names the order's invoice; there is no invoice service here. */
class InvoiceModule : TicketsSDKModule {
    override fun createView(context: Context): View = ModuleBase(context).apply {
        setHeader(TextView(context).apply { text = "Invoice" })
    }
}

/** Opens a map at the venue; without a location the button stays hidden. */
class DirectionsModule(private val context: Context, private val latitude: Double?, private val longitude: Double?) {
    fun build(): PrebuiltModule = object : PrebuiltModule(context) {
        init {
            if (latitude != null && longitude != null) {
                setLeftButtonText("Directions")
                setLeftClickListener {
                    notifyClicked()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))
                    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }
    }
}

/** The web page settings of one ticket system. */
class NAMWebPageSettings(val context: Context, val source: EventSource)

/** A seat upgrades card for the event; using it tells the listener. */
class SeatUpgradesModule(
    private val context: Context,
    val settings: NAMWebPageSettings,
    private val imageOverride: ModuleBase.ImageOverride,
    val eventId: String
) {
    fun build(): PrebuiltModule = object : PrebuiltModule(context) {
        init {
            setHeader(ImageView(context).apply { setImageResource(imageOverride.drawableRes) })
            setLeftButtonText("Seat Upgrades")
            setLeftClickListener { notifyClicked() }
        }
    }
}
