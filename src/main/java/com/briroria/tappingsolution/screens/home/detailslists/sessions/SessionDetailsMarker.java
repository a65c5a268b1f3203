/*
 * Empty interface: it declares no methods, so implementing it imposes nothing.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions;

public interface SessionDetailsMarker {}
