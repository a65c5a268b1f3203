/*
 * Forwards the author of a daily inspiration to a function supplied at construction each time it
 * is invoked as a no-argument callback.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail;

import com.briroria.tappingsolution.models.author.Author;
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthorClickCallback implements Function0 {
    public final Function1 function;
    public final int kind;
    public final DailyInspiration inspiration;

    public AuthorClickCallback(DailyInspiration inspiration, Function1 function, int kind) {
        this.kind = kind;
        this.inspiration = inspiration;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both kinds take the same path. Nothing is forwarded when inspiration or its
                // author is null, and invoke still returns Unit.INSTANCE.
                if (inspiration != null) {
                    Author it = inspiration.getAuthor();
                    if (it != null) {
                        // function is used only here, so it is reached only when an author exists.
                        function.invoke(it);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (inspiration != null) {
                    Author it2 = inspiration.getAuthor();
                    if (it2 != null) {
                        function.invoke(it2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
