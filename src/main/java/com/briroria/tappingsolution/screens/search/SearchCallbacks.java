/*
 * An empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.briroria.tappingsolution.screens.search;

public interface SearchCallbacks {
}
