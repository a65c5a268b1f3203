/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package com.briroria.tappingsolution.screens.settings.editprofile;

public interface EditProfileMarker {
}
