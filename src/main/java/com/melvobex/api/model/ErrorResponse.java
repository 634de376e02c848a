/*
 * Parsed API error body; on a 401, code 1007 forwards message to the logout.
 */
package com.melvobex.api.model;

public class ErrorResponse {

    public static final int CODE_1007_TOO_MANY_DEVICES = 1007;

    public int code;
    public String message;
    public String debugMessage;
    public boolean silent;
}
