/*
 * Empty marker interface for the card deck screen package; it declares no members.
 */
package com.briroria.tappingsolution.screens.carddecks;

public interface CardDeckMarker {}
