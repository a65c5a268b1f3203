/*
 * Adapts two Integer arguments into a call of b.b with the captured c and both unboxed values,
 * returning Unit. Every value of a takes the same call, and a null argument throws
 * NullPointerException on unboxing.
 */
package androidx.compose.foundation.lazy.layout;

public final class f_2 implements kotlin.jvm.functions.Function2 {
  public final int a;
  public final g_2 b;
  public final io.ktor.client.plugins.api.d_2 c;

  public f_2(g_2 handler,
      io.ktor.client.plugins.api.d_2 pluginApi, int kind) {
    this.a = kind;
    this.b = handler;
    this.c = pluginApi;
  }

  @java.lang.Override
  public final Object invoke(Object obj, Object obj2) {
    switch (a) {
      case 0:
        b.b(c, (int) (java.lang.Integer) obj, (int) (java.lang.Integer) obj2);
        return kotlin.Unit.a;
      default:
        b.b(c, (int) (java.lang.Integer) obj, (int) (java.lang.Integer) obj2);
        return kotlin.Unit.a;
    }
  }
}
