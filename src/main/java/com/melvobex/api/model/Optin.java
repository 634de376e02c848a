/*
 * Consent record with a method, timestamp and message; the method has a fixed default.
 */
package com.melvobex.api.model;

import org.threeten.bp.OffsetDateTime;

public class Optin {

    public String method = "app checkbox onboarding";

    public OffsetDateTime ts;

    public String message;
}
