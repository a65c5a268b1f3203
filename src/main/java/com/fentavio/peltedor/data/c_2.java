/*
 * Two-constant enum pairing Ascending with "asc" and Descending with "desc", with a shared
 * serializer and a descriptor named AnimationDirection.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum c_2 {
    Ascending("asc"),
    Descending("desc");

    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;
    /**
     * Short string stored for each constant; it is not the constant's name, so name() and a
     * differ.
     */
    @NotNull
    public final String a;

    static {
        b = new PeltedorJsonSerializer(2);
        c = com.bumptech.glide.e_2.e("AnimationDirection", kt.e_2.p);
    }

    c_2(String value) {
        this.a = value;
    }
}
