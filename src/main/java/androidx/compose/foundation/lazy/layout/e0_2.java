/*
 * Index-based interface; only c(index) has a default, which returns null.
 */
package androidx.compose.foundation.lazy.layout;

public interface e0_2 {
  int a();

  Object b(int index);

  default Object c(int index) {
    return null;
  }

  int d(Object key);

  void e(int index, Object key, androidx.compose.runtime.j_2 composer, int changed);
}
