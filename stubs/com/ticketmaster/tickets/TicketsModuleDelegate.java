// Stand-in for the ticketing SDK's module hook (com.ticketmaster.tickets.TicketsModuleDelegate): the
// SDK asks the app for extra modules to show under an order; Order is the order it shows.
package com.ticketmaster.tickets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import com.ticketmaster.tickets.event_tickets.TicketsSDKModule;
import com.ticketmaster.tickets.eventlist.EventTicket;
import java.util.ArrayList;
import java.util.List;

public interface TicketsModuleDelegate {

    @NonNull
    LiveData<List<TicketsSDKModule>> getCustomModulesLiveData(@NonNull Order order);

    class Order {
        private final String eventId;
        private final String venueId;
        private final List<EventTicket> tickets;
        private final OrderInfo orderInfo;

        public Order(@NonNull String eventId, @Nullable String venueId, @NonNull List<EventTicket> tickets, @Nullable OrderInfo orderInfo) {
            this.eventId = eventId;
            this.venueId = venueId;
            this.tickets = new ArrayList<>(tickets);
            this.orderInfo = orderInfo;
        }

        @NonNull public String getEventId() { return eventId; }
        @Nullable public String getVenueId() { return venueId; }
        @NonNull public List<EventTicket> getTickets() { return tickets; }
        @Nullable public OrderInfo getOrderInfo() { return orderInfo; }
    }

    class OrderInfo {
        private final LatLng latLng;

        public OrderInfo(@Nullable LatLng latLng) { this.latLng = latLng; }

        /** Where the venue is. */
        @Nullable public LatLng getLatLng() { return latLng; }
    }

    class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
