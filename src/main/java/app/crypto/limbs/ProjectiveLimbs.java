/*
 * Builds a LimbTriple from an InputHolder whose point is a ResultHandle: first and second are the
 * sum and difference of the point's second and first arrays, and third is input.limbs times
 * FieldConstants.curveConstant.
 */
package app.crypto.limbs;

import inputs.InputHolder;

import results.ResultHandle;

public final class ProjectiveLimbs extends LimbTriple
{
    public final long[] fourth;

    public ProjectiveLimbs(InputHolder input)
    {
        super(new long[10], new long[10], new long[10]);
        this.fourth = new long[10];
        ResultHandle point = (ResultHandle) input.point;
        FieldMath.add(this.first, (long[]) point.second, (long[]) point.first);
        FieldMath.subtract(this.second, (long[]) point.second, (long[]) point.first);
        // The fourth array is a fresh copy, so later writes to point.third do not change it.
        System.arraycopy((long[]) point.third, 0, this.fourth, 0, 10);
        FieldMath.multiply(this.third, (long[]) input.limbs, FieldConstants.curveConstant);
    }

    // Combines the input with the stored fourth limbs instead of copying it
    @Override
    public void copy(long[] result, long[] input)
    {
        // Here copy multiplies input by fourth into result.
        FieldMath.multiply(result, input, this.fourth);
    }
}
