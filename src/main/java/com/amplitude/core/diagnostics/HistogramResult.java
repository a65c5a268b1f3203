/*
 * Immutable record of a histogram's count, minimum, maximum and average, with value-based equals,
 * hashCode and toString.
 */
package com.amplitude.core.diagnostics;

import androidx.compose.runtime.snapshots.z_2;

public final class HistogramResult {
    public final double avg;
    public final long count;
    public final double max;
    public final double min;

    public HistogramResult(long count, double min, double max, double avg) {
        this.count = count;
        this.min = min;
        this.max = max;
        this.avg = avg;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistogramResult)) {
            return false;
        }
        HistogramResult histogramResult = (HistogramResult) obj;
        // Doubles go through Double.compare rather than ==, so two NaN averages count as equal and
        // 0.0 differs from -0.0.
        return this.count == histogramResult.count && Double.compare(this.min, histogramResult.min) == 0 && Double.compare(this.max, histogramResult.max) == 0 && Double.compare(this.avg, histogramResult.avg) == 0;
    }

    public int hashCode() {
        // Mixes exactly the four fields that equals compares, so equal results hash alike; any new
        // field must go into both.
        return Double.hashCode(this.avg) + z_2.a(this.max, z_2.a(this.min, Long.hashCode(this.count) * 31, 31), 31);
    }

    public String toString() {
        return "HistogramResult(count=" + this.count + ", min=" + this.min + ", max=" + this.max + ", avg=" + this.avg + ")";
    }
}
