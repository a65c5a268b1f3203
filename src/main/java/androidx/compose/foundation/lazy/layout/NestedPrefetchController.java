/*
 * Holds an f1_2, a list of states and an array b sized to that list; an empty list is passed to
 * Errors.report, and construction still completes.
 */
package androidx.compose.foundation.lazy.layout;

import checks.Errors;

import java.util.List;

public final class NestedPrefetchController {
  public final f1_2 f;
  public final List states;
  public final List[] b;
  public boolean e;
  public int c;
  public int d;

  public NestedPrefetchController(f1_2 state, List states) {
    this.f = state;
    this.states = states;
    b = new List[states.size()];
    if (states.isEmpty()) {
      Errors.report("NestedPrefetchController shouldn't be created with no states");
    }
  }
}
