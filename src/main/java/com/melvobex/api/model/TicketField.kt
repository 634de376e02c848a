/*
 * Holds one ticket field as a key, its display caption and its value.
 */
package com.melvobex.api.model

data class TicketField(
    val key: String,
    val caption: String,
    val value: String
)
