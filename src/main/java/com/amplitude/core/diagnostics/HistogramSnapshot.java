/*
 * Immutable record of a histogram's count, minimum, maximum and sum, with value-based equals,
 * hashCode and toString. It keeps a sum where HistogramResult keeps an average.
 */
package com.amplitude.core.diagnostics;

import androidx.compose.runtime.snapshots.z_2;

public final class HistogramSnapshot {
    public final long count;
    public final double max;
    public final double min;
    public final double sum;

    public HistogramSnapshot(long count, double min, double max, double sum) {
        this.count = count;
        this.min = min;
        this.max = max;
        this.sum = sum;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistogramSnapshot)) {
            return false;
        }
        HistogramSnapshot histogramSnapshot = (HistogramSnapshot) obj;
        // Double.compare makes NaN equal to NaN and tells 0.0 apart from -0.0, unlike == on
        // doubles.
        return this.count == histogramSnapshot.count && Double.compare(this.min, histogramSnapshot.min) == 0 && Double.compare(this.max, histogramSnapshot.max) == 0 && Double.compare(this.sum, histogramSnapshot.sum) == 0;
    }

    public int hashCode() {
        // Uses the same fields as equals, with sum in place of avg, so equal snapshots hash alike.
        return Double.hashCode(this.sum) + z_2.a(this.max, z_2.a(this.min, Long.hashCode(this.count) * 31, 31), 31);
    }

    public String toString() {
        return "HistogramSnapshot(count=" + this.count + ", min=" + this.min + ", max=" + this.max + ", sum=" + this.sum + ")";
    }
}
