/*
 * Request body naming a venue and an event, with the tickets asked for in that order.
 */
package com.melvobex.api.model;

import java.util.ArrayList;
import java.util.List;

public class ValidateOrderRequest {

    public int venueId;

    public int eventId;

    /**
     * One entry per requested ticket.
     */
    public List<TicketOrder> tickets = new ArrayList<>();
}
