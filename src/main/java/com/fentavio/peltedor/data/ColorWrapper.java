/*
 * Wraps a single int color with equality on that int. A static PeltedorJsonSerializer built with 5
 * and a descriptor named ColorWrapper go with it.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable(with = PeltedorJsonSerializer.class)
public final class ColorWrapper {
    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;
    public final int color;

    static {
        b = new PeltedorJsonSerializer(5);
        c = com.bumptech.glide.e_2.e("ColorWrapper", kt.e_2.p);
    }

    public ColorWrapper(int i) {
        this.color = i;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorWrapper)) {
            return false;
        }
        // Only color is compared, so two wrappers of the same int are equal.
        return this.color == ((ColorWrapper) o).color;
    }

    public int hashCode() {
        return Integer.hashCode(this.color);
    }

    public String toString() {
        // Example: new ColorWrapper(255) prints ColorWrapper(color=255).
        return new StringBuilder("ColorWrapper(color=").append(this.color).append(')').toString();
    }
}
