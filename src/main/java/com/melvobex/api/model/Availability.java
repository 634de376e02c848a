/*
 * Availability state of one contingent, matched by contingentId. Its allowed string values are
 * listed as constants.
 */
package com.melvobex.api.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Availability {

    public int contingentId;

    public @Type String availability;

    /**
     * Lint limits the availability field to the three constants below; nothing checks this at
     * runtime.
     */
    @StringDef({AVAILABILITY_OK, AVAILABILITY_LAST_TICKETS, AVAILABILITY_SOLD_OUT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static final String AVAILABILITY_OK = "ok";
    public static final String AVAILABILITY_LAST_TICKETS = "lasttickets";
    public static final String AVAILABILITY_SOLD_OUT = "soldout";
}
