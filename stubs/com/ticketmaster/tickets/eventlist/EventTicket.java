// Stand-in for the ticketing SDK's ticket item (com.ticketmaster.tickets.eventlist): one ticket of an
// order, with its event and the system it comes from.
package com.ticketmaster.tickets.eventlist;

import androidx.annotation.Nullable;

public class EventTicket {
    public String mDiscoEventId;
    public String mEventName;
    public EventSource mSource;

    public EventTicket(@Nullable String discoEventId, @Nullable String eventName, @Nullable EventSource source) {
        this.mDiscoEventId = discoEventId;
        this.mEventName = eventName;
        this.mSource = source;
    }

    @Nullable public String getDiscoEventId() { return mDiscoEventId; }
    @Nullable public String getEventName() { return mEventName; }
    @Nullable public EventSource getSource() { return mSource; }
}
