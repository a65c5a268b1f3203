/*
 * Groups three long arrays, kept by reference as passed, with an overridable copy step that moves
 * exactly ten limbs.
 */
package app.crypto.limbs;

public class LimbTriple {
    public final long[] first;
    public final long[] second;
    public final long[] third;

    public LimbTriple(long[] first, long[] second, long[] third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void copy(long[] result, long[] input) {
        System.arraycopy(input, 0, result, 0, 10);
    }
}
