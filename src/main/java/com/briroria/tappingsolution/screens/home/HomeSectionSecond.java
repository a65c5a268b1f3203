/*
 * Final HomeSection subtype whose only member is its static INSTANCE.
 */
package com.briroria.tappingsolution.screens.home;

public final class HomeSectionSecond extends HomeSection {
    public static final HomeSectionSecond INSTANCE = new HomeSectionSecond();
}
