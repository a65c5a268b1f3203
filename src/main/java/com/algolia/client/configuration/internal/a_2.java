/*
 * A single Function1 that dispatches on a stored type code. Code 0 passes the argument, cast to
 * AgentSegment, to AlgoliaAgent.a with the held agent; any other code casts it to q0 and passes it
 * to HttpClientKt.c.
 */
package com.algolia.client.configuration.internal;

import com.algolia.client.configuration.AgentSegment;

import io.ktor.client.plugins.q0;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
  // Selects which of the two function bodies invoke runs.
  public final int a;

  public final AlgoliaAgent b;

  public a_2(AlgoliaAgent instance, int type) {
    this.a = type;
    this.b = instance;
  }

  @Override
  public final Object invoke(Object p) {
    // An argument of the wrong type fails the cast with ClassCastException.
    switch (this.a) {
      case 0: return AlgoliaAgent.a(this.b, (AgentSegment) p);
      default: return HttpClientKt.c(this.b, (q0) p);
    }
  }
}
