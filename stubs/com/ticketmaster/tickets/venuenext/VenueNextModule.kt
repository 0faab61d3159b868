// Stand-in for the ticketing SDK's concessions card (com.ticketmaster.tickets.venuenext): an order
// button and a wallet button for a venue; the app decides what each click does.
package com.ticketmaster.tickets.venuenext

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ticketmaster.tickets.event_tickets.ModuleBase

enum class VenueNextAction { ORDER, WALLET }

data class VenueNextClickData(val venueNextAction: VenueNextAction, val venueId: String)

class VenueNextModule private constructor(val venueId: String) {

    class Builder(private val venueId: String) {
        fun build() = VenueNextModule(venueId)
    }

    /** Empty texts leave the title and subtitle out and the buttons with their own labels. */
    class VenueNextTextOverride(
        val title: ModuleBase.TextOverride,
        val subtitle: ModuleBase.TextOverride,
        val orderButton: ModuleBase.TextOverride,
        val walletButton: ModuleBase.TextOverride
    )

    fun createVenueNextView(
        context: Context,
        imageOverride: ModuleBase.ImageOverride,
        textOverride: VenueNextTextOverride,
        onClick: (VenueNextClickData) -> Unit
    ): ModuleBase = ModuleBase(context).apply {
        setHeader(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply { setImageResource(imageOverride.drawableRes) })
            listOf(textOverride.title.text, textOverride.subtitle.text).filter { it.isNotEmpty() }
                .forEach { addView(TextView(context).apply { text = it }) }
        })
        setLeftButtonText(textOverride.orderButton.text.ifEmpty { "Order" })
        setLeftClickListener { onClick(VenueNextClickData(VenueNextAction.ORDER, venueId)) }
        setMiddleButtonText(textOverride.walletButton.text.ifEmpty { "Wallet" })
        setMiddleClickListener { onClick(VenueNextClickData(VenueNextAction.WALLET, venueId)) }
    }
}
