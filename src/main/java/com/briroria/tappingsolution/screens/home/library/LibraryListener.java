/*
 * Declares an interface with no members, so implementing it adds no obligations.
 */
package com.briroria.tappingsolution.screens.home.library;

public interface LibraryListener {}
