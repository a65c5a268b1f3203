/*
 * Declares an empty, final holder class with no members.
 */
package com.briroria.tappingsolution.network;

public final class ApiConstants {
}
