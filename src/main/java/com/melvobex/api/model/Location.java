/*
 * Event location details; the JSON key "long" maps to lon because long is a Java keyword.
 */
package com.melvobex.api.model;

import com.google.gson.annotations.SerializedName;

public class Location {

    public double lat;
    @SerializedName("long")
    public double lon;

    public String address;
    public String query;

    public String info;

    public String name;

}
