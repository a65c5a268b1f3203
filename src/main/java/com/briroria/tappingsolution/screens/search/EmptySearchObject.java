/*
 * Provides a single shared SearchBaseHolder instance that adds no state or behaviour.
 */
package com.briroria.tappingsolution.screens.search;

public final class EmptySearchObject extends SearchBaseHolder {
    public static final EmptySearchObject INSTANCE = new EmptySearchObject();
}
