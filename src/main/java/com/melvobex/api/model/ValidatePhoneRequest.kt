/*
 * Pairs an auth token with the pincode entered to validate a phone.
 */
package com.melvobex.api.model

class ValidatePhoneRequest(
    val authToken: String,
    val pincode: String
)
