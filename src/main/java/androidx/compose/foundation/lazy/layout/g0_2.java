/*
 * Re-invokes p_2.a with the four captured values, the runtime j_2 given as the first argument and
 * the int that g_2.Q(1) returns, then gives back Unit; the second argument must be a non-null
 * Integer, since it is cast and unboxed.
 */
package androidx.compose.foundation.lazy.layout;

public final class g0_2 implements kotlin.jvm.functions.Function2 {
  public final kotlin.jvm.functions.Function0 a;
  public final androidx.compose.ui.o_2 b;
  public final s0_2 c;
  public final i0_2 d;

  public g0_2(kotlin.jvm.functions.Function0 content,
      androidx.compose.ui.o_2 modifier,
      s0_2 prefetchState, i0_2 measurePolicy, int dataChanged) {
    this.a = content;
    this.b = modifier;
    this.c = prefetchState;
    this.d = measurePolicy;
  }

  @java.lang.Override
  public final Object invoke(Object p1, Object p2) {
    androidx.compose.runtime.j_2 $composer = (androidx.compose.runtime.j_2)p1;
    int tmp1 = (int) (java.lang.Integer) p2;

    int $dirty = androidx.compose.runtime.g_2.Q(1);
      p_2.a(a, b, c, d, $composer, $dirty);
    return kotlin.Unit.a;
  }
}
