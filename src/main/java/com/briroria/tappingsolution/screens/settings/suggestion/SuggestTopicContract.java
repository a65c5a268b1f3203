/*
 * Empty interface that declares no methods, constants or nested types.
 */
package com.briroria.tappingsolution.screens.settings.suggestion;

public interface SuggestTopicContract {
}
