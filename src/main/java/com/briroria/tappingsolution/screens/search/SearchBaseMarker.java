/*
 * An empty abstract base type that declares no members or behaviour.
 */
package com.briroria.tappingsolution.screens.search;

public abstract class SearchBaseMarker {
}
