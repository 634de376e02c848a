/*
 * Names the ticket type price id for one ordered ticket.
 */
package com.melvobex.api.model;

public class TicketOrder {

    public int ticketTypePriceId;
}
