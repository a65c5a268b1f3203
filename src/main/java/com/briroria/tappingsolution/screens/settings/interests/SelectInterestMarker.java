/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.briroria.tappingsolution.screens.settings.interests;

public interface SelectInterestMarker {
}
