/*
 * Enum of four constants, each paired with a lowercase string. Its static block builds one shared
 * PeltedorJsonSerializer and one SerialDescriptor for the whole type.
 */
package com.fentavio.peltedor.config.styling;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kt.e_2;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum b_2 {
    SHARP("sharp"),
    SOFT("soft"),
    ROUND("round"),
    RETRO("retro");

    /**
     * PeltedorJsonSerializer gets 0 here. No other type shown passes 0.
     */
    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;
    /**
     * Lowercase string for the constant, for example RETRO holds "retro"; set once in the
     * constructor.
     */
    @NotNull
    public final String a;

    static {
        b = new PeltedorJsonSerializer(0);
        // The descriptor is named PeltedorTextBackgroundType rather than after this enum's Java
        // name, so renaming the enum leaves that string unchanged.
        c = com.bumptech.glide.e_2.e("PeltedorTextBackgroundType", e_2.p);
    }

    b_2(String value) {
        this.a = value;
    }
}
