/*
 * Plain mutable holder: three insertion-ordered LinkedHashMaps, two kotlin.collections.s_2
 * instances and two flags, all public, with no methods of its own.
 */
package com.amplitude.core.diagnostics;

import java.util.LinkedHashMap;

public final class b_2 {
    public final LinkedHashMap a = new LinkedHashMap();
    public final LinkedHashMap b = new LinkedHashMap();
    public final LinkedHashMap c = new LinkedHashMap();
    public final kotlin.collections.s_2 d = new kotlin.collections.s_2();
    public final kotlin.collections.s_2 e = new kotlin.collections.s_2();
    public boolean f;
    public boolean g;
}
