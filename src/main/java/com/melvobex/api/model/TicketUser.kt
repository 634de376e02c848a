/*
 * Describes a ticket's user along with a display label.
 */
package com.melvobex.api.model

data class TicketUser(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val email: String
) {
    /**
     * Joins the non-null names around a space and trims them; when both are null, "" remains, so
     * the email is used.
     */
    val label get() = buildString {
        if (firstName != null) append(firstName)
        append(' ')
        if (lastName != null) append(lastName)
    }.trim()
        .ifEmpty { email }
}
