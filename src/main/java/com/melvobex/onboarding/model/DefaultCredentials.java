/*
 * Plain mutable holder for an email, a phone number and a pincode.
 */
package com.melvobex.onboarding.model;

public class DefaultCredentials {

    public String email;

    public String phone;

    public String pincode;

}
