/*
 * A named ticket contingent, looked up by id within an event.
 */
package com.melvobex.api.model;

public class Contingent {

    public int id;

    public String name;
}
