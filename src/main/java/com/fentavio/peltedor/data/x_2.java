/*
 * Three-constant enum pairing Top, Center and Bottom with lowercase strings. Its static block
 * builds a serializer with 21 and a descriptor named VerticalPosition.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum x_2 {
    Top("top"),
    Center("center"),
    Bottom("bottom");

    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;

    @NotNull
    public final String a;

    static {
        // Static fields are assigned once, when the class initializes, so every constant shares
        // the same serializer and descriptor.
        b = new PeltedorJsonSerializer(21);
        c = com.bumptech.glide.e_2.e("VerticalPosition", kt.e_2.p);
    }

    x_2(String value) {
        this.a = value;
    }
}
