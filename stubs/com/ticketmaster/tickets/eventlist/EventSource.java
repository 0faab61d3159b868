// Stand-in for the ticketing SDK's ticket systems (com.ticketmaster.tickets.eventlist.EventSource).
package com.ticketmaster.tickets.eventlist;

public enum EventSource { HOST, ARCHTICS, MICROFLEX }
