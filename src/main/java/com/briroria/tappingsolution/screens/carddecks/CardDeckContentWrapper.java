/*
 * Adapts two composable calls to the Function2 shape, chosen by lambdaId. Id 0 forwards to
 * CardDeckScreenKt.CardDeckNavigation and id 1 to MediaComposables.QuickTapMediaContent. Each
 * constructor fixes its own id and spreads its arguments over shared fields, which invoke casts
 * back to the types that constructor stored. The first argument of invoke is used as the composer.
 * The change flags are produced by g_2.Q from a fixed constant per branch, not from the second
 * argument.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.enums.ScreenViewSource;
import com.briroria.tappingsolution.screens.media.QuickTapViewModel;
import com.briroria.tappingsolution.screens.media.components.MediaComposables;
import com.briroria.tappingsolution.screens.media.components.SliderStates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardDeckContentWrapper implements Function2 {
    public final int lambdaId;
    /**
     * Both branches pass this and $onLongClick through unchanged as the fifth and sixth arguments
     * of their target call.
     */
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    /**
     * Goes first to CardDeckNavigation for id 0, and sixth to QuickTapMediaContent for id 1.
     */
    public final int $this_CardDeckNavigation;
    public final Object $cardId;
    public final Object $source;
    public final Object $state;
    /**
     * This field and the next are declared as tr.f_2, but branch 0 casts them to Function0 and
     * branch 1 to Function1, matching what each constructor stored.
     */
    public final tr.f_2 $onPrimaryAction;
    public final tr.f_2 $onSecondaryAction;

    /**
     * Fixes the id at 0. The view model goes into $state, the first two functions into the click
     * fields and the last two into the action fields.
     */
    public CardDeckContentWrapper(int i11, Integer num, ScreenViewSource screenViewSource, CardDeckViewModel cardDeckViewModel, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i12) {
        this.lambdaId = 0;
        this.$this_CardDeckNavigation = i11;
        this.$cardId = num;
        this.$source = screenViewSource;
        this.$state = cardDeckViewModel;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$onPrimaryAction = function03;
        this.$onSecondaryAction = function04;
    }

    /**
     * Fixes the id at 1. The view model is stored in $cardId, the slider states in $source and the
     * three Function1 arguments in $state and the two action fields.
     */
    public CardDeckContentWrapper(QuickTapViewModel quickTapViewModel, SliderStates sliderStates, Function0 function0, Function0 function02, Function1 function1, int i11, Function1 function12, Function1 function13, int i12) {
        this.lambdaId = 1;
        this.$cardId = quickTapViewModel;
        this.$source = sliderStates;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$state = function1;
        this.$this_CardDeckNavigation = i11;
        this.$onPrimaryAction = function12;
        this.$onSecondaryAction = function13;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                Integer cardId = (Integer) this.$cardId;
                ScreenViewSource source = (ScreenViewSource) this.$source;
                CardDeckViewModel state = (CardDeckViewModel) this.$state;
                Function0 onPrimaryAction = (Function0) this.$onPrimaryAction;
                Function0 onSecondaryAction = (Function0) this.$onSecondaryAction;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                // The flag value comes from a constant given to g_2.Q, so it is the same on every
                // call whatever the caller passes as obj2.
                int $changed = androidx.compose.runtime.g_2.Q(1);
                CardDeckScreenKt.CardDeckNavigation(this.$this_CardDeckNavigation, cardId, source, state, this.$onClick, this.$onLongClick, onPrimaryAction, onSecondaryAction, composer, $changed);
                return Unit.INSTANCE;
            default:
                QuickTapViewModel quickTapViewModel = (QuickTapViewModel) this.$cardId;
                SliderStates sliderStates = (SliderStates) this.$source;
                Function1 function1 = (Function1) this.$state;
                Function1 function12 = (Function1) this.$onPrimaryAction;
                Function1 function13 = (Function1) this.$onSecondaryAction;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                // Same pattern as branch 0, but with its own constant for QuickTapMediaContent's
                // flags.
                int $changed2 = androidx.compose.runtime.g_2.Q(14155777);
                MediaComposables.QuickTapMediaContent(quickTapViewModel, sliderStates, this.$onClick, this.$onLongClick, function1, this.$this_CardDeckNavigation, function12, function13, composer2, $changed2);
                return Unit.INSTANCE;
        }
    }
}
