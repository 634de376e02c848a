/*
 * A typed block of descriptive text attached to an event.
 */
package com.melvobex.api.model;

public class EventInfo {

    public String type;

    public String body;
}
