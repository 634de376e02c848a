/*
 * Holds wallet entries split into future and past lists.
 */
package com.melvobex.api.model

data class WalletResponse(
    val future: List<WalletEntry> = emptyList(),
    val past: List<WalletEntry> = emptyList()
) {
    fun size(): Int {
        return past.size + future.size
    }

    /**
     * Returns a new list with the future entries first, then the past ones.
     */
    fun getAllEntries(): List<WalletEntry> = arrayListOf<WalletEntry>().apply {
        addAll(future)
        addAll(past)
    }
}
