/*
 * A cache key that writes nothing into the digest, offered as the shared EMPTY instance.
 */
package app.cache.keys;

import java.security.MessageDigest;

import uh.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY;

    static {
        EmptySignature emptySignature = new EmptySignature();
        EMPTY = emptySignature;
    }

    /**
     * Adds no bytes, so hashing with this key leaves the digest exactly as it was.
     */
    @Override // uh.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
