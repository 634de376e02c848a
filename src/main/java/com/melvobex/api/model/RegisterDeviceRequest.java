/*
 * Payload carrying a device token for registration.
 */
package com.melvobex.api.model;

public class RegisterDeviceRequest {

    public String token;
}
