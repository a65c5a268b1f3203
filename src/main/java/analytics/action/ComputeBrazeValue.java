/*
 * Defers a call to p_2.a with the stored amount and model until invoke runs, then returns that
 * call's result unchanged.
 */
package analytics.action;

import com.braze.models.p_2;

import kotlin.jvm.functions.Function0;

public final class ComputeBrazeValue implements Function0<Object> {
    public final double amount;
    public final p_2 model;

    public ComputeBrazeValue(double amount, p_2 model) {
        this.amount = amount;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        return p_2.a(this.amount, this.model);
    }
}
