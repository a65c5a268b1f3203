/*
 * A single Function1 that dispatches on a stored type code, pairing the held ClientOptions with
 * the argument. Code 0 casts the argument to the content-negotiation b_2 type for HttpClientKt.a;
 * any other code casts it to the logging n type for HttpClientKt.b.
 */
package com.algolia.client.configuration.internal;

import com.algolia.client.configuration.ClientOptions;

import io.ktor.client.plugins.logging.n;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
  // Selects which of the two function bodies invoke runs.
  public final int a;

  public final ClientOptions b;

  public b_2(ClientOptions instance, int type) {
    this.a = type;
    this.b = instance;
  }

  @Override
  public final Object invoke(Object p) {
    switch (this.a) {
      case 0: return HttpClientKt.a(this.b, (io.ktor.client.plugins.contentnegotiation.b_2) p);
      default: return HttpClientKt.b(this.b, (n) p);
    }
  }
}
