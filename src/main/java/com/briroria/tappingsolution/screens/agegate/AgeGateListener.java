/*
 * Declares an empty interface with no methods to implement.
 */
package com.briroria.tappingsolution.screens.agegate;

public interface AgeGateListener {
}
