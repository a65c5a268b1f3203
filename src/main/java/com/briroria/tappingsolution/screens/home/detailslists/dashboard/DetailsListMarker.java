/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

public interface DetailsListMarker {}
