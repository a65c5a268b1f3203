/*
 * Holds three optional Integers and an optional JsonArray, with defaults of 1, 1,
 * Integer.MAX_VALUE and null.
 */
package com.fentavio.peltedor.data;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.json.JsonArray;

@Serializable
public final class a_2 {
    public final Integer a;
    public final Integer b;
    public final Integer c;
    public final JsonArray d;

    // Each bit of i tells whether the matching value was given; the others take their defaults.
    public a_2(int i, Integer num, Integer num2, Integer num3, JsonArray jsonArray) {

        // Example: i = 5 sets bits 1 and 4, so a and c take num and num3 while b defaults to 1 and
        // d to null. A set bit keeps the passed value even if it is null.
        if ((i & 1) == 0) {
            this.a = 1;
        } else {
            this.a = num;
        }

        if ((i & 2) == 0) {
            this.b = 1;
        } else {
            this.b = num2;
        }

        if ((i & 4) == 0) {
            this.c = Integer.MAX_VALUE;
        } else {
            this.c = num3;
        }

        if ((i & 8) == 0) {
            this.d = null;
        } else {
            this.d = jsonArray;
        }
    }

    public a_2() {
        this.a = 1;
        // b copies a, so both are 1 and the result matches the masked constructor called with i =
        // 0.
        this.b = this.a;
        this.c = Integer.MAX_VALUE;
        this.d = null;
    }
}
