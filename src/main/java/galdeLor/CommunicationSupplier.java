/*
 * Defers one of four static i_2 calls on a stored communication object until invoke: kind 0 calls
 * c, 1 calls d, 2 calls a, and any other kind calls b.
 */
package galdeLor;

import com.braze.communication.dust.i_2;

import kotlin.jvm.functions.Function0;

public final class CommunicationSupplier implements Function0 {
    public final int kind;
    public final i_2 communication;

    public CommunicationSupplier(i_2 communication, int kind) { this.kind = kind; this.communication = communication; }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return i_2.c(communication);
            case 1: return i_2.d(communication);
            case 2: return i_2.a(communication);
            default: return i_2.b(communication);
        }
    }
}
