/*
 * Final HomeSection subtype whose only member is its static INSTANCE.
 */
package com.briroria.tappingsolution.screens.home;

public final class HomeSectionThird extends HomeSection {
    public static final HomeSectionThird INSTANCE = new HomeSectionThird();
}
