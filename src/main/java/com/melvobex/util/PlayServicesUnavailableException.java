/*
 * Checked exception that adds nothing to Exception; only its implicit no-argument constructor
 * exists.
 */
package com.melvobex.util;

public class PlayServicesUnavailableException extends Exception {

}
