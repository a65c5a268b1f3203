/*
 * Two-constant enum pairing CTA with "cta" and Sheet with "sheet". The static block builds a
 * serializer with 4 and a descriptor named CTAType.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum e_2 {
    CTA("cta"),
    Sheet("sheet");

    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;

    /**
     * Lowercase string for each constant, set in the constructor and never reassigned.
     */
    @NotNull
    public final String a;

    static {
        b = new PeltedorJsonSerializer(4);
        c = com.bumptech.glide.e_2.e("CTAType", kt.e_2.p);
    }

    e_2(String value) {
        this.a = value;
    }
}
