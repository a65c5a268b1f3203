/*
 * Empty interface with no members; implementing it requires nothing.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping;

public interface TappingListMarker {}
