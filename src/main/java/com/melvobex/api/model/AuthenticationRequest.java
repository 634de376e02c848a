/*
 * Request payload carrying an auth token and a pincode.
 */
package com.melvobex.api.model;

public class AuthenticationRequest {

    public String authToken;
    public String pincode;
}
