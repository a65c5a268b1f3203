package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

@h_2(with = qb.a_2.class)
public final class ColorWrapper {
    public static final qb.a_2 b;
    public static final i1_2 c;
    public final int color;

    static {
        b = new qb.a_2(5);
        c = com.bumptech.glide.e_2.e("ColorWrapper", kt.e_2.p);
    }

    public ColorWrapper(int i) {
        this.color = i;
    }

    /**
     * Two wrappers are equal exactly when their int color values match.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorWrapper)) {
            return false;
        }
        return this.color == ((ColorWrapper) o).color;
    }

    /**
     * Uses only color, so equal wrappers always produce the same hash.
     */
    public int hashCode() {
        return Integer.hashCode(this.color);
    }

    public String toString() {
        return com.algolia.client.model.abtestingv3.b_2.j(new StringBuilder("ColorWrapper(color="), this.color, ')');
    }
}
