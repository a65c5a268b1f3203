/*
 * Nine constants, each paired with a lowercase string such as "bottom_center". The static block
 * builds a serializer with 16 and a descriptor named Position.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

@Serializable(with = PeltedorJsonSerializer.class)
public enum t {
    TopLeft("top_left"),
    TopCenter("top_center"),
    TopRight("top_right"),
    Left("left"),
    /**
     * Left, Center and Right hold single words, while the other six join two words with an
     * underscore.
     */
    Center("center"),
    Right("right"),
    BottomLeft("bottom_left"),
    BottomCenter("bottom_center"),
    BottomRight("bottom_right");

    public static final PeltedorJsonSerializer b;
    public static final SerialDescriptor c;
    @NotNull
    public final String a;

    static {
        b = new PeltedorJsonSerializer(16);
        c = com.bumptech.glide.e_2.e("Position", kt.e_2.p);
    }

    t(String value) {
        this.a = value;
    }
}
