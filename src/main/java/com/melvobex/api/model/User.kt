/*
 * Holds a user's profile, venue and event sets, web orders and opt-in, with a label built from the
 * names.
 */
package com.melvobex.api.model

class User {
    var avatar: String? = null
    var country: String? = null
    var email: String = ""
    var firstName: String? = null
    var id: Int = 0
    var lastName: String? = null
    var middleName: String? = null
    var newsletter: Boolean = false
    var phone: String? = null

    var venues: Set<Int> = HashSet()
    var events: Set<EventId> = HashSet()
    var webOrders: List<WebOrder> = ArrayList()

    var optin: Optin = Optin()

    /**
     * Drops null or blank name parts and joins the rest with spaces; if none remain, the email
     * becomes the label.
     */
    val label get() = listOfNotNull(firstName, middleName, lastName).filter { !it.isNullOrBlank() }.run {
        if (isEmpty()) email else joinToString(" ")
    }

    /**
     * True only when country is exactly "NL".
     */
    val isMiddleNameUsed get() = country == "NL"
}
