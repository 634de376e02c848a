/*
 * Reply to a ticket claim, with the ticket id and its wallet entry.
 */
package com.melvobex.api.model;

public class ClaimTicketResponse {

    public int ticketId;

    public WalletEntry tickets;
}
