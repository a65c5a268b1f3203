/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package com.briroria.tappingsolution.screens.media;

public abstract class MediaScreenBase {
}
