/*
 * Empty interface that declares no methods, fields or nested types.
 */
package com.briroria.tappingsolution.screens.home.quicktaps;

public interface QuickTapsScope {
}
