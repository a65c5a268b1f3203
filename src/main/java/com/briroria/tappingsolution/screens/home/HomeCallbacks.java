/*
 * Empty interface in the home screen package; it declares no methods.
 */
package com.briroria.tappingsolution.screens.home;

public interface HomeCallbacks {
}
