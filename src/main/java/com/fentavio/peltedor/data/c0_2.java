/*
 * Subclass of q0 holding a mutable PeltedorAdView. The int constructor ignores its argument and
 * passes 0 to super.
 */
package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import com.fentavio.peltedor.ad.PeltedorAdView;

@h_2
public final class c0_2 extends q0 {
    public PeltedorAdView a;

    public c0_2() {
    }

    public c0_2(int i) {
        super(0);
    }
}
