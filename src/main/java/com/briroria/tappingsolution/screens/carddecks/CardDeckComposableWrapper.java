/*
 * Adapts five different composables to a two-argument callback taking a composer and an Integer,
 * choosing by kind: 0 CardImage, 1 ContentBox, 2 LabelText, 3 AuthorSearchItem, and 4 or any other
 * value SectionHeader. The two Object fields hold whatever each target needs and are cast back in
 * the matching branch, so a constructor must pair its arguments with the right kind. Three
 * constructors fix the kind themselves; the general one takes it as a parameter and is the only
 * way to reach kinds 0 and 2.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel;
import com.briroria.tappingsolution.screens.composables.AppComposables;
import com.briroria.tappingsolution.screens.search.SearchScreenKt;

import app.tapping.settings.SettingsComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardDeckComposableWrapper implements Function2 {
    public final int kind;
    /**
     * Holds a coil.compose.k_2, content lambda, label string, author model or section message
     * depending on kind; second holds a modifier, click callback or second string.
     */
    public final Object first;
    public final int changed;
    public final Object second;
    public final int changed1;

    /**
     * Stores message as first and str as second, which SectionHeader receives as its first and
     * third arguments; changed becomes its second argument and changed1 its last.
     */
    public CardDeckComposableWrapper(int changed, int unused, int changed1, String message, String str) {
        this.kind = 4;
        first = message;
        this.changed = changed;
        second = str;
        this.changed1 = changed1;
    }

    public CardDeckComposableWrapper(androidx.compose.ui.o_2 o, androidx.compose.runtime.internal.a_2 content,
            int changed, int changed1) {
        this.kind = 1;
        second = o;
        first = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public CardDeckComposableWrapper(SearchModel.AuthorSearchModel author, int changed, Function2 onClick,
            int changed1) {
        this.kind = 3;
        first = author;
        this.changed = changed;
        second = onClick;
        this.changed1 = changed1;
    }

    public CardDeckComposableWrapper(Object first, androidx.compose.ui.o_2 second, int changed, int changed1,
            int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.j_2 p0_0 = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).getClass();
                    CardDeckComposables.CardImage((coil.compose.k_2) first, (androidx.compose.ui.o_2) second, p0_0,
                            androidx.compose.runtime.g_2.Q(changed | 1), changed1);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.j_2 p0_1 = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).getClass();
                    AppComposables.ContentBox((androidx.compose.ui.o_2) second,
                            (androidx.compose.runtime.internal.a_2) first, p0_1,
                            androidx.compose.runtime.g_2.Q(changed | 1), changed1);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.j_2 p0_2 = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).getClass();
                    AppComposables.LabelText((String) first, (androidx.compose.ui.o_2) second, p0_2,
                            androidx.compose.runtime.g_2.Q(changed | 1), changed1);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.j_2 p0_3 = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).intValue();
                    // Unlike the other branches, the bit-or applies to changed1 here, while
                    // changed goes through unchanged as AuthorSearchItem's second argument; for
                    // example changed1 = 2 reaches Q as 3.
                    int updatedChanged = androidx.compose.runtime.g_2.Q(changed1 | 1);
                    SearchScreenKt.AuthorSearchItem((SearchModel.AuthorSearchModel) first, changed,
                            (Function2) second, p0_3, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.j_2 p0_4 = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).getClass();
                    // Q receives the constant 1 rather than either stored field; both changed and
                    // changed1 go to SectionHeader as plain arguments.
                    int updatedChanged = androidx.compose.runtime.g_2.Q(1);
                    SettingsComponents.SectionHeader((String) first, changed, (String) second, p0_4, updatedChanged,
                            changed1);
                    return Unit.INSTANCE;
                }
        }
    }
}
