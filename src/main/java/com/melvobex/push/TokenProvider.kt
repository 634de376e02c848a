/*
 * Abstraction that returns a push messaging token as a plain string.
 */
package com.melvobex.push

interface TokenProvider {
    fun getToken(): String
}
