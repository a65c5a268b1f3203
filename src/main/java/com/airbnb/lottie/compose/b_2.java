/*
 * Fills an int array sized to the number of LottieCancellationBehavior values, setting index 1 to
 * 1 and leaving every other entry at 0.
 */
package com.airbnb.lottie.compose;

/**
 * Switch table for {@link LottieCancellationBehavior} values.
 */
public abstract class b_2 {
    public static final int[] $SwitchMap$com$airbnb$lottie$compose$LottieCancellationBehavior;

    static {
        int[] table = new int[LottieCancellationBehavior.values().length];
        try {
            LottieCancellationBehavior behavior = LottieCancellationBehavior.Immediately;
            table[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$airbnb$lottie$compose$LottieCancellationBehavior = table;
    }
}
