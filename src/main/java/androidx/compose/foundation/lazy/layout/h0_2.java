/*
 * When invoked with a runtime y_2, builds a g1_2 from the c0_2, the r1_2 and the scheduler, stores
 * it in field c of the s0_2, and returns a c_2 made from the same s0_2 with 3.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.ui.layout.r1_2;

public final class h0_2 implements kotlin.jvm.functions.Function1 {
  public final s0_2 a;
  public final c0_2 b;
  public final r1_2 c;
  public final i1_2 d;

  public h0_2(s0_2 prefetchState,
      c0_2 controller, r1_2 subcomposeLayout,
      i1_2 scheduler) {
    this.a = prefetchState;
    this.b = controller;
    this.c = subcomposeLayout;
    this.d = scheduler;
  }

  @java.lang.Override
  public final Object invoke(Object obj) {
    androidx.compose.runtime.y_2 tmp0_disposableEffectScope = (androidx.compose.runtime.y_2) obj;
    g1_2 request = new g1_2(b, c, d);
    a.c = request;
    return new androidx.activity.compose.c_2(a, 3);
  }
}
