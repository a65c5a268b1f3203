/*
 * Final HomeSection subtype whose only member is its static INSTANCE.
 */
package com.briroria.tappingsolution.screens.home;

public final class HomeSectionFifth extends HomeSection {
    public static final HomeSectionFifth INSTANCE = new HomeSectionFifth();
}
