/*
 * One method, a, which receives an f1_2 request.
 */
package androidx.compose.foundation.lazy.layout;

public interface i1_2 {
  void a(f1_2 request);
}
