/*
 * Assembles the Rover SDK module list from CoreModule.env settings. getAssemblers always includes
 * core, notifications, the empty-list and item-view factories, experiences, location and debug. It
 * then appends the Ticketmaster, SeatGeek and AXS assemblers only when the matching env include
 * flag is true. The other functions each build a single assembler and can also be called on their
 * own.
 */
package com.vallavel.alliance.sdks.rover.util

import android.app.Application
import android.content.Context
import android.content.Intent
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sdks.rover.ui.NotificationCenterActivity
import com.vallavel.alliance.sys.bootstrap.CoreModule
import io.rover.sdk.axs.AxsAssembler
import io.rover.sdk.core.CoreAssembler
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.debug.DebugAssembler
import io.rover.sdk.experiences.ExperiencesAssembler
import io.rover.sdk.location.LocationAssembler
import io.rover.sdk.notifications.NotificationsAssembler
import io.rover.sdk.seatgeek.SeatGeekAssembler
import io.rover.sdk.ticketmaster.TicketmasterAssembler

object RoverHelper {

    fun getAssemblers(ctx: Context): Array<Assembler> {
        val ticketmaster = CoreModule.env.includes.ticketmaster
        val seatGeek = CoreModule.env.includes.seatGeek
        val axs = CoreModule.env.includes.axs

        // ctx is cast to Application, so passing an Activity or any other non-Application context
        // throws ClassCastException here.
        val modules = mutableListOf<Assembler>(
            getCoreAssembler(ctx as Application),
            getNotificationsAssembler(ctx),
            getNotificationEmptyListAssembler(ctx),
            getNotificationItemViewAssembler(),
            ExperiencesAssembler(),
            getLocationAssembler(),
            DebugAssembler(),
        )
        // Optional assemblers always come after the fixed ones, in this order.
        if (ticketmaster) modules.add(TicketmasterAssembler())
        if (seatGeek) modules.add(SeatGeekAssembler())
        if (axs) modules.add(AxsAssembler())
        return modules.toTypedArray()
    }

    fun getCoreAssembler(app: Application): CoreAssembler {
        return CoreAssembler(
            CoreModule.env.roverParameters.token,
            app,
            // The URL scheme that launches the app.
            listOf(CoreModule.env.roverParameters.urlScheme),
            // The associated domains that launch the app; the Judo domain is added unless blank or "na".
            mutableListOf<String>().also { associatedDomains ->
                associatedDomains.add(CoreModule.env.roverParameters.roverAssociatedDomain)
                // The comparison ignores case, so "NA" or "Na" also leave the Judo domain out,
                // while the Rover domain is always added.
                if (CoreModule.env.roverParameters.judoAssociatedDomain.isNotBlank()
                    && !CoreModule.env.roverParameters.judoAssociatedDomain.equals("na", true)
                ) {
                    associatedDomains.add(CoreModule.env.roverParameters.judoAssociatedDomain)
                }
            }
        )
    }

    fun getNotificationsAssembler(ctx: Context): NotificationsAssembler {
        // The notification icon and the notification centre intent are fixed here, and push token
        // requests are delegated to NotificationsAssemblerBlock.
        return NotificationsAssembler(
            ctx,
            R.drawable.ic_notification,
            viewControllerIntent = Intent(ctx, NotificationCenterActivity::class.java),
            requestPushToken = NotificationsAssemblerBlock
        )
    }

    fun getNotificationEmptyListAssembler(ctx: Context): Assembler {
        return NotificationEmptyListAssembler(ctx)
    }

    fun getNotificationItemViewAssembler(): Assembler {
        return NotificationItemViewAssembler()
    }

    fun getLocationAssembler(): LocationAssembler {
        // The three flags are positional, so reordering them changes which setting each value
        // controls.
        return LocationAssembler(
            true,
            false,
            true
        )
    }
}
