/*
 * Empty interface: it declares no methods, constants or nested types.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio;

public interface RalnoLioListener {
}
