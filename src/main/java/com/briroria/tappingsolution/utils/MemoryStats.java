/*
 * Immutable value holder for one snapshot of memory figures, compared, hashed and printed by all
 * ten fields. equals, hashCode and toString each walk the fields in declaration order, so adding a
 * field means updating all three together. Values are kept exactly as given, and nothing here
 * converts them or checks that they agree with each other.
 */
package com.briroria.tappingsolution.utils;

import androidx.compose.runtime.snapshots.z_2;

import helpers.BuilderUtils;

/**
 * Data class for memory statistics
 */
public final class MemoryStats {
    public final long usedMemoryMB;
    public final long maxMemoryMB;
    public final long availableMemoryMB;
    public final long systemAvailableMemoryMB;
    public final long systemTotalMemoryMB;
    public final long nativeHeapSizeMB;
    public final long nativeHeapAllocatedMB;
    public final long nativeHeapFreeMB;
    public final boolean isLowMemory;
    /**
     * Stored as passed: this class never derives it from the used and max fields.
     */
    public final float memoryUsagePercentage;

    /**
     * Takes each argument without range checks, so for example usedMemoryMB may exceed maxMemoryMB
     * or a figure may be negative.
     */
    public MemoryStats(long usedMemoryMB, long maxMemoryMB, long availableMemoryMB, long systemAvailableMemoryMB, long systemTotalMemoryMB, long nativeHeapSizeMB, long nativeHeapAllocatedMB, long nativeHeapFreeMB, boolean isLowMemory, float memoryUsagePercentage) {
        this.usedMemoryMB = usedMemoryMB;
        this.maxMemoryMB = maxMemoryMB;
        this.availableMemoryMB = availableMemoryMB;
        this.systemAvailableMemoryMB = systemAvailableMemoryMB;
        this.systemTotalMemoryMB = systemTotalMemoryMB;
        this.nativeHeapSizeMB = nativeHeapSizeMB;
        this.nativeHeapAllocatedMB = nativeHeapAllocatedMB;
        this.nativeHeapFreeMB = nativeHeapFreeMB;
        this.isLowMemory = isLowMemory;
        this.memoryUsagePercentage = memoryUsagePercentage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemoryStats)) {
            return false;
        }
        MemoryStats memoryStats = (MemoryStats) obj;
        // The longs and the boolean are compared with ==, and the float with Float.compare. So two
        // NaN percentages count as equal while 0.0f and -0.0f differ, which matches Float.hashCode
        // in hashCode.
        return this.usedMemoryMB == memoryStats.usedMemoryMB && this.maxMemoryMB == memoryStats.maxMemoryMB && this.availableMemoryMB == memoryStats.availableMemoryMB && this.systemAvailableMemoryMB == memoryStats.systemAvailableMemoryMB && this.systemTotalMemoryMB == memoryStats.systemTotalMemoryMB && this.nativeHeapSizeMB == memoryStats.nativeHeapSizeMB && this.nativeHeapAllocatedMB == memoryStats.nativeHeapAllocatedMB && this.nativeHeapFreeMB == memoryStats.nativeHeapFreeMB && this.isLowMemory == memoryStats.isLowMemory && Float.compare(this.memoryUsagePercentage, memoryStats.memoryUsagePercentage) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(usedMemoryMB) * 31 and folds in each later field in
        // declaration order through BuilderUtils helpers, passing 31 each time. The float's hash
        // is added last, outside the chain.
        return Float.hashCode(this.memoryUsagePercentage) + BuilderUtils.hashWithBoolean(BuilderUtils.hashWithLong(BuilderUtils.hashWithLong(BuilderUtils.hashWithLong(BuilderUtils.hashWithLong(BuilderUtils.hashWithLong(BuilderUtils.hashWithLong(BuilderUtils.hashWithLong(Long.hashCode(this.usedMemoryMB) * 31, 31, this.maxMemoryMB), 31, this.availableMemoryMB), 31, this.systemAvailableMemoryMB), 31, this.systemTotalMemoryMB), 31, this.nativeHeapSizeMB), 31, this.nativeHeapAllocatedMB), 31, this.nativeHeapFreeMB), 31, this.isLowMemory);
    }

    @Override
    public final String toString() {
        StringBuilder r = z_2.r(this.usedMemoryMB, "MemoryStats(usedMemoryMB=", ", maxMemoryMB=");
        r.append(this.maxMemoryMB);
        z_2.C(r, ", availableMemoryMB=", this.availableMemoryMB, ", systemAvailableMemoryMB=");
        r.append(this.systemAvailableMemoryMB);
        z_2.C(r, ", systemTotalMemoryMB=", this.systemTotalMemoryMB, ", nativeHeapSizeMB=");
        r.append(this.nativeHeapSizeMB);
        z_2.C(r, ", nativeHeapAllocatedMB=", this.nativeHeapAllocatedMB, ", nativeHeapFreeMB=");
        r.append(this.nativeHeapFreeMB);
        // The last two fields are appended directly with their labels, and a closing parenthesis
        // ends the text.
        r.append(", isLowMemory=");
        r.append(this.isLowMemory);
        r.append(", memoryUsagePercentage=");
        r.append(this.memoryUsagePercentage);
        r.append(")");
        return r.toString();
    }
}
