/*
 * One selectable key and display value within a filter.
 */
package com.melvobex.api.model;

public class FilterValue {

    public String key;

    public String value;
}
