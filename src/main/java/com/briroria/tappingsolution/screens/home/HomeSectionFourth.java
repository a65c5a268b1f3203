/*
 * Final HomeSection subtype whose only member is its static INSTANCE.
 */
package com.briroria.tappingsolution.screens.home;

public final class HomeSectionFourth extends HomeSection {
    public static final HomeSectionFourth INSTANCE = new HomeSectionFourth();
}
