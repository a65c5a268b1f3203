/*
 * Wraps any non-null object as a cache key, taking its equality, hash and digest bytes from that
 * object.
 */
package app.cache.keys;

import java.security.MessageDigest;

import qi.Preconditions;

import uh.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here, so equals, hashCode and the digest never meet a null object.
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override // uh.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Uses the object's toString text encoded in Key.CHARSET, so two unequal objects with the
        // same text add identical bytes.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) other).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}
