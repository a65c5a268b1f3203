/*
 * Three-constant enum pairing Start, Center and End with lowercase strings. The static block
 * builds a serializer with 19 and a descriptor named TextAlignment.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum w_2 {
    Start("start"),
    /**
     * The string "center" also appears in the Position and VerticalPosition enums, so the string
     * alone does not show which type a value belongs to.
     */
    Center("center"),
    End("end");

    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;
    @NotNull
    public final String a;

    static {
        b = new PeltedorJsonSerializer(19);
        c = com.bumptech.glide.e_2.e("TextAlignment", kt.e_2.p);
    }

    w_2(String value) {
        this.a = value;
    }
}
