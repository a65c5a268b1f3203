package com.fentavio.peltedor.data;

import app.tapping.ui.h_2;

import mt.i1_2;

@h_2(with = qb.a_2.class)
public final class Rule {
    public static final qb.a_2 c;
    public static final i1_2 d;

    /**
     * Both fields are mutable and feed equals and hashCode. Changing one after the Rule is placed
     * in a hash-based collection breaks lookup.
     */
    public r_2 type;

    public int payload;

    static {
        c = new qb.a_2(12);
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
        return this.type == rule.type && this.payload == rule.payload;
    }

    public int hashCode() {
        // Dereferences type, so a Rule whose type is null throws NullPointerException here.
        return Integer.hashCode(this.payload) + (this.type.hashCode() * 31);
    }

    public String toString() {
        return com.algolia.client.model.abtestingv3.b_2.j(new StringBuilder("Rule(type=").append(this.type).append(", payload="), this.payload, ')');
    }
}
