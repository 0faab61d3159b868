// Stand-in for the ticketing SDK's ticket systems (com.dranotix.tickets.eventlist.EventSource).
package com.dranotix.tickets.eventlist;

public enum EventSource { HOST, ARCHTICS, MICROFLEX }
