/*
 * Two-constant enum with a shared serializer and a descriptor named PinIcon, both built once in
 * the static block.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum s_2 {
    /**
     * Both constants store lowercase names. PeltedorJsonSerializer gets 15, which no other shown type uses.
     */
    Pin("pin"),
    Star("star");

    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;
    /**
     * String for each constant, for example Star holds "star"; it is final and set only by the
     * constructor.
     */
    @NotNull
    public final String a;

    static {
        b = new PeltedorJsonSerializer(15);
        c = com.bumptech.glide.e_2.e("PinIcon", kt.e_2.p);
    }

    s_2(String value) {
        this.a = value;
    }
}
