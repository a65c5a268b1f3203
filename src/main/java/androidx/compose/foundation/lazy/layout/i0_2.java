/*
 * One method: a j0_2 scope plus long constraints give a v0_2.
 */
package androidx.compose.foundation.lazy.layout;

public interface i0_2 {
  androidx.compose.ui.layout.v0_2 a(j0_2 scope, long constraints);
}
