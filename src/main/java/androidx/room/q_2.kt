package androidx.room

import androidx.compose.animation.core.c1_2
import androidx.work.u_2

/** Wraps either a [c1_2] or a [u_2] clock; [a] tells which. */
internal class q_2 {
  /** 0 when wrapping a [c1_2], 1 when wrapping a [u_2]. */
  @JvmField val a: Int

  /** The wrapped object. */
  @JvmField val b: Any

  /** Constructs a [q_2] wrapping a [c1_2] instance. */
  constructor(b: c1_2) {
    // b is typed Any, so a is the only record of which type it holds.
    a = 0
    this.b = b
  }

  /** Constructs a [q_2] wrapping a [u_2] clock. */
  constructor(clock: u_2) {
    a = 1
    this.b = clock
  }
}
