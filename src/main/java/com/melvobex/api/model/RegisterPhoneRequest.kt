package com.melvobex.api.model

/**
 * phone is in E.164 form; the backend texts a code to it.
 */
class RegisterPhoneRequest(
    val phone: String?
)
