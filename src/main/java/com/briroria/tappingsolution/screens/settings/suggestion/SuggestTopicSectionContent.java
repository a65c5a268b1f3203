/*
 * Renders BinderProxyFactory.SuggestTopicScreen with the stored click callback and view model each
 * time it is invoked with a composer and boxed flags.
 */
package com.briroria.tappingsolution.screens.settings.suggestion;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.peltedor.layout.BinderProxyFactory;

public final class SuggestTopicSectionContent implements Function2 {
    public final Function0<Unit> $onClick;
    public final SuggestTopicViewModel viewModel;

    public SuggestTopicSectionContent(Function0<Unit> function0, SuggestTopicViewModel suggestTopicViewModel, int i) {
        this.$onClick = function0;
        this.viewModel = suggestTopicViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        ((Integer) obj2).intValue();
        // The incoming flags are only unboxed, so a null throws NullPointerException; the screen
        // call receives g_2.Q(1) rather than them.
        BinderProxyFactory.SuggestTopicScreen(this.$onClick, this.viewModel, composer, g_2.Q(1));
        return Unit.INSTANCE;
    }
}
