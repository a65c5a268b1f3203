/*
 * Single-constant enum used as Rule's type. Its static block builds a serializer with 13 and a
 * descriptor named RuleType.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum r_2 {
    SELECT();

    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;
    @NotNull
    public final String a;
    static {
        b = new PeltedorJsonSerializer(13);
        c = com.bumptech.glide.e_2.e("RuleType", kt.e_2.p);
    }
    r_2() {
        // The constructor takes no argument and fixes "select", so any constant added here would
        // also get "select".
        this.a = "select";
    }
}
