// Stand-in for the ticketing SDK's colour settings (com.ticketmaster.tickets.util.TMTicketsBrandingColor):
// the ticket, branding and header colours, stored in preferences; the SDK's screens read the header's.
package com.ticketmaster.tickets.util

import android.content.Context
import android.graphics.Color

object TMTicketsBrandingColor {
    private fun prefs(context: Context) =
        context.getSharedPreferences("com.ticketmaster.tickets.colors", Context.MODE_PRIVATE)

    @JvmStatic
    fun setTicketColor(context: Context, color: Int) = prefs(context).edit().putInt("ticket", color).apply()

    @JvmStatic
    fun setBrandingColor(context: Context, color: Int) = prefs(context).edit().putInt("branding", color).apply()

    @JvmStatic
    fun setHeaderColor(context: Context, color: Int) = prefs(context).edit().putInt("header", color).apply()

    @JvmStatic
    fun getHeaderColor(context: Context): Int = prefs(context).getInt("header", Color.BLACK)
}
