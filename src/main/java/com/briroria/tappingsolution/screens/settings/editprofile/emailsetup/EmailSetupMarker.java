/*
 * Empty interface with no methods or constants; any class may implement it.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup;

public interface EmailSetupMarker {
}
