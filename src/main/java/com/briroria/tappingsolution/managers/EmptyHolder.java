package com.briroria.tappingsolution.managers;

/**
 * The universal links' host configuration (the DI's case 34, `UniversalDeeplinkHandler`'s config):
 * the web domain whose https links the app opens (the placeholder host of the code's links).
 */
public final class EmptyHolder {
    public String getWebDomain() {
        return "app.brand.example";
    }
}
