/*
 * Value wrapper for a single resource id, equal and hashed by that int alone.
 */
package com.briroria.tappingsolution.utils;

import helpers.BuilderUtils;

/**
 * Holds the id of a string resource.
 */
public final class StringResource {
    public final int resId;

    public StringResource(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringResource) {
            return this.resId == ((StringResource) obj).resId;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so equal ids give equal hashes, consistent with
        // equals.
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        return BuilderUtils.formatInt(this.resId, "StringResource(resId=", ")");
    }
}
