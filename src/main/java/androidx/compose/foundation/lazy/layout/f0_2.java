/*
 * Runs one composition pass. It obtains a c0_2 built from the StateHolder and a y0_2 over d, then
 * an r1_2 holding an ItemReusePolicy over that c0_2, creating each only when M() returns the i_2.a
 * sentinel. When the prefetch state a is non-null, it picks an i1_2 scheduler, registers an h0_2
 * through runtime g_2.h keyed by four objects, and appends p1_2(a) to modifier b. Layout a0_2.c
 * then receives the r1_2, the modifier and an r_2 pairing the c0_2 with policy c.
 */
package androidx.compose.foundation.lazy.layout;

import android.view.View;

import androidx.compose.ui.layout.r1_2;

import com.briroria.tappingsolution.R;

import compat.ItemReusePolicy;
import functions.TriFunction;
import saveable.StateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composes the lazy layout and, when a prefetch state is given, connects it to a prefetch
 * scheduler.
 */
public final class f0_2 implements TriFunction {
  public final s0_2 a;
  public final androidx.compose.ui.o_2 b;
  public final i0_2 c;
  public final androidx.compose.runtime.b1_2 d;

  public f0_2(s0_2 prefetchState,
      androidx.compose.ui.o_2 modifier,
      i0_2 measurePolicy,
      androidx.compose.runtime.b1_2 stateHolder) {
    this.a = prefetchState;
    this.b = modifier;
    this.c = measurePolicy;
    this.d = stateHolder;
  }

  @Override
  public final Object invoke(Object tmp0, Object tmp1, Object tmp2) {
    StateHolder index = (StateHolder) tmp0;
    androidx.compose.runtime.j_2 tmp2_0 = (androidx.compose.runtime.j_2) tmp1;
    int $dirty = (int) tmp2;

    androidx.compose.runtime.e0_2 $composer = (androidx.compose.runtime.e0_2)tmp2_0;
    androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
    Object it = $composer.M();
    if (it == empty) {
      it = new c0_2(index, new y0_2(d, 3));
      $composer.j0(it);
    }

    c0_2 itemContentFactory = (c0_2) it;
    it = $composer.M();

    if (it == empty) {
      it = new r1_2(new ItemReusePolicy(itemContentFactory));
      $composer.j0(it);
    }

    r1_2 subcomposeLayoutState = (r1_2) it;
    if (a != null) {
      $composer.Y(1743490539);
      $composer.Y(887527095);
      // The scheduler is k1_2.a when that is non-null; otherwise one is taken from the current
      // View's compose_prefetch_scheduler tag.
      i1_2 scheduler = k1_2.a;
      if (scheduler != null) {
        $composer.Y(1345554384);
      } else {
        $composer.Y(1345603457);
        View view = (View) $composer.k(androidx.compose.ui.platform.f0_2.f);
        boolean viewChanged = $composer.g(view);
        Object value$iv = $composer.M();
        // Looked up again when g(view) is true or nothing is held yet. A tag that is not an i1_2
        // is treated as absent, and a new b_2 is then stored on the view, so later compositions on
        // the same view reuse it.
        if (viewChanged || value$iv == empty) {
          value$iv = view.getTag(R.id_2.compose_prefetch_scheduler);
          value$iv = value$iv instanceof i1_2 ? ((i1_2) value$iv) : null;

          if (value$iv == null) {
            value$iv = new b_2(view);
            view.setTag(R.id_2.compose_prefetch_scheduler, value$iv);
          }
          $composer.j0(value$iv);
        }
        scheduler = (i1_2) value$iv;
      }
      // These two q(false) calls and the one after g_2.h pair with the three Y calls in this
      // branch; the else branch pairs one Y with one q(false).
      $composer.q(false);
      $composer.q(false);
      Object[] keys = new Object[] {a, itemContentFactory, subcomposeLayoutState,
          scheduler};
      boolean invalid$iv = false;
      invalid$iv |= $composer.g(a);
      invalid$iv |= $composer.i(itemContentFactory);
      invalid$iv |= $composer.i(subcomposeLayoutState);
      invalid$iv |= $composer.i(scheduler);
      Object value$iv$iv = $composer.M();
      // A new h0_2 is built when g or i returns true for any of the four keys, so g_2.h receives
      // one that holds the current objects.
      if (invalid$iv || value$iv$iv == empty) {
        {
          value$iv$iv = new h0_2(a, itemContentFactory,
              subcomposeLayoutState, scheduler);
          $composer.j0(value$iv$iv);
        }
      }
      androidx.compose.runtime.g_2.h(keys, (Function1) value$iv$iv, tmp2_0);
      $composer.q(false);
    } else {
      $composer.Y(1744076749);
      $composer.q(false);
    }
    // value unused
    int ignored = t0_2.a;

    androidx.compose.ui.o_2 finalModifier = null;
    if (a != null) {
      finalModifier = b.w(new p1_2(a));
    }
    if (finalModifier == null) {
      finalModifier = b;
    }
    boolean invalid = $composer.g(itemContentFactory);
    invalid |= $composer.g(c);
    it = $composer.M();
    if (invalid || it == empty) {
      it = new androidx.compose.foundation.r_2(2, itemContentFactory, c);
      $composer.j0(it);
    }
    androidx.compose.ui.layout.a0_2.c(subcomposeLayoutState, finalModifier,
        (Function2) it, tmp2_0,
        8, 0);
    return Unit.a;
  }
}
