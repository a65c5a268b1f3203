/*
 * Empty interface in the audiobooks package; it declares no methods.
 */
package com.briroria.tappingsolution.screens.home.audiobooks;

public interface AudiobooksCallbacks {
}
