/*
 * Enum of four constants, each paired with a lowercase string. Its static block builds one shared
 * serializer and a descriptor named AnimatedBy.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum b_2 {
    Box("box"),
    Line("line"),
    Word("word"),
    Letter("letter");

    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;

    /**
     * Lowercase string for each constant, for example Letter holds "letter".
     */
    @NotNull
    public final String a;

    static {
        // PeltedorJsonSerializer gets 1 here. No other type shown uses 1.
        b = new PeltedorJsonSerializer(1);
        // The descriptor name is AnimatedBy rather than the Java enum name, so renaming this enum
        // does not change it.
        c = com.bumptech.glide.e_2.e("AnimatedBy", kt.e_2.p);
    }

    b_2(String value) {
        this.a = value;
    }
}
