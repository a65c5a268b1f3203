/*
 * Final HomeSection subtype whose only member is its static INSTANCE.
 */
package com.briroria.tappingsolution.screens.home;

public final class HomeSectionFirst extends HomeSection {
    public static final HomeSectionFirst INSTANCE = new HomeSectionFirst();
}
