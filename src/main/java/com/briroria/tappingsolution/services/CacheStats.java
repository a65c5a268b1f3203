/*
 * Immutable value holding a cache's entry count, expired-entry count and estimated byte size, with
 * equality, hashing and text form all built from those three fields.
 */
package com.briroria.tappingsolution.services;

import helpers.BuilderUtils;

public final class CacheStats {
    public final int totalEntries;
    public final int expiredEntries;
    public final long estimatedSizeBytes;

    public CacheStats(int totalEntries, int expiredEntries, long estimatedSizeBytes) {
        this.totalEntries = totalEntries;
        this.expiredEntries = expiredEntries;
        this.estimatedSizeBytes = estimatedSizeBytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheStats)) {
            return false;
        }
        CacheStats other = (CacheStats) o;
        if (totalEntries != other.totalEntries) {
            return false;
        }
        if (expiredEntries != other.expiredEntries) {
            return false;
        }
        // Two stats are equal only when all three fields match; because the class is final, the
        // instanceof check admits no subclass.
        return estimatedSizeBytes == other.estimatedSizeBytes;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(totalEntries) * 31;
        int combined = BuilderUtils.hashStep(expiredEntries, result, 31);
        // Long.hashCode folds the size's upper and lower 32 bits together with XOR before the
        // result is added to the combined int.
        return Long.hashCode(estimatedSizeBytes) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder builder = BuilderUtils.startToString(totalEntries, expiredEntries, "CacheStats(totalEntries=", ", expiredEntries=", ", estimatedSizeBytes=");
        return BuilderUtils.endToString(estimatedSizeBytes, ")", builder);
    }
}
