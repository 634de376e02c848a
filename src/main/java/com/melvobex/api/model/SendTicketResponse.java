/*
 * Reply carrying the URL returned when a ticket is sent.
 */
package com.melvobex.api.model;

public class SendTicketResponse {

    public String url;
}
