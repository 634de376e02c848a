/*
 * Groups an event with its tickets and lookup; isPast defers to the event.
 */
package com.melvobex.api.model

data class WalletEntry(
    val event: Event,
    val tickets: List<Ticket> = emptyList(),
    val lookup: Lookup = Lookup()
) {
    val isPast get() = event.isPast
}
