/*
 * Mutable pair of an r_2 type and an int payload with value equality. There is no explicit
 * constructor, so the fields start as null and 0 until assigned.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;
import serialization.PeltedorJsonSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable(with = PeltedorJsonSerializer.class)
public final class Rule {
    public static final PeltedorJsonSerializer c;
    public static final SerialDescriptor d;

    public r_2 type;

    public int payload;

    static {
        c = new PeltedorJsonSerializer(12);
        d = com.bumptech.glide.e_2.e("Rule", kt.e_2.p);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Rule)) {
            return false;
        }
        Rule rule = (Rule) o;
        // Enum constants are singletons, so == on type is an exact match and also holds when both
        // types are null.
        return this.type == rule.type && this.payload == rule.payload;
    }

    public int hashCode() {
        // Set type before calling this: type.hashCode() throws NullPointerException while type is
        // null, even though equals accepts a null type.
        return Integer.hashCode(this.payload) + (this.type.hashCode() * 31);
    }

    public String toString() {
        // Example: type SELECT with payload 3 prints Rule(type=SELECT, payload=3).
        return new StringBuilder("Rule(type=").append(this.type).append(", payload=").append(this.payload).append(')').toString();
    }
}
