/*
 * Packs up to three captured objects and an int into one Function2, so a single class can call
 * many different composables. Field a picks one of 25 branches. invoke casts d, b and e to that
 * branch's types, takes the composer from its first argument and calls the target with flags
 * derived from c. The constructors fix kind 18, 19, 8 or 11, or accept a kind, and differ in
 * argument order. Kind 1 is the callback b1_2.e stores in its scope. Only kinds 11 and 19 read the
 * second argument.
 */
package androidx.compose.foundation.lazy.layout;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.text.b3;
import androidx.compose.runtime.s1_2;

import com.briroria.tappingsolution.enums.ScreenViewSource;
import com.briroria.tappingsolution.models.decks.domain.TappingCard;
import com.briroria.tappingsolution.screens.carddecks.CardDeckActivity;
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity;

import java.time.LocalTime;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class d0_2 implements Function2 {
    /**
     * Any value outside 0 to 23 falls to the default branch.
     */
    public final int a;
    /**
     * d, b and e hold the first, second and third captured objects. Their types depend on a, so a
     * wrong pairing fails only at the cast inside invoke.
     */
    public final Object d;
    public final Object b;
    public final Object e;
    /**
     * Most branches pass this as g_2.Q(c | 1). Kinds 0, 8, 14 and 18 and the default branch
     * instead pass c as a plain argument next to a fixed Q value. Kinds 11 and 19 forward c into
     * the content they build.
     */
    public final int c;

    /**
     * General form with the kind chosen by the caller. b1_2.e calls it as (changed, 1, this, key,
     * content).
     */
    public d0_2(int flags, int kind, Object first, Object second, Object third) {
        this.a = kind;
        this.d = first;
        this.b = second;
        this.e = third;
        this.c = flags;
    }

    /**
     * Fixes kind 18, a navigation object, a subscription view model and a modifier for
     * CancelConfirmationContent. The trailing int is not stored.
     */
    public d0_2(int flags, g8.p_2 first, com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel second,
            androidx.compose.ui.o_2 third, int unused) {
        this.a = 18;
        this.c = flags;
        this.d = first;
        this.b = second;
        this.e = third;
    }

    /**
     * Fixes kind 19. third holds padding values that invoke turns into a modifier.
     */
    public d0_2(int flags, g8.f0_2 first, ManageSubscriptionsActivity second, d0.h1_2 third) {
        this.a = 19;
        this.c = flags;
        this.d = first;
        this.b = second;
        this.e = third;
    }

    /**
     * Fixes kind 8. Here flags comes last, after an int that is not stored.
     */
    public d0_2(androidx.compose.ui.o_2 first, b0.d_2 second, Function1 third, int unused, int flags) {
        this.a = 8;
        this.d = first;
        this.b = second;
        this.e = third;
        this.c = flags;
    }

    /**
     * Fixes kind 11. flags is the second parameter and is later forwarded into the themed content.
     */
    public d0_2(CardDeckActivity first, int flags, Integer second, ScreenViewSource third) {
        this.a = 11;
        this.d = first;
        this.c = flags;
        this.b = second;
        this.e = third;
    }

    /**
     * Same fields in another order: flags third and kind last. The fifth int is not stored.
     */
    public d0_2(Object first, Object second, int flags, Object third, int unused, int kind) {
        this.a = kind;
        this.d = first;
        this.b = second;
        this.c = flags;
        this.e = third;
    }

    /**
     * Receives the composer first and a boxed Integer of change flags second, and every branch
     * returns Unit.a. Branches other than 11 and 19 only unbox the Integer, so a null there throws
     * before the target runs.
     */
    @Override
    public final Object invoke(Object value, Object changed) {
        int kind = this.a;
        // Serves only as the false result in the shouldRun tests of kinds 11 and 19.
        boolean notSet = false;
        int flags = this.c;
        Object third = this.e;
        Object second = this.b;
        Object first = this.d;
        switch (kind) {
            case 0:
                {
                    // Calls p_2.d with the item provider, the raw second and third objects, c
                    // unchanged and fixed Q(1).
                    e0_2 itemProvider = (e0_2) first;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    int updatedFlags = androidx.compose.runtime.g_2.Q(1);
                    p_2.d(itemProvider, this.b, this.c, this.e, composer, updatedFlags);
                    return Unit.a;
                }
            case 1:
                {
                    // Calls b1_2.e again for the same key and content. c is the changed value
                    // first given to e, and it goes through Q with bit 0 set.
                    b1_2 cache = (b1_2) first;
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    cache.e(second, content, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 2:
                {
                    // Calls b3.b on the captured argument array and callback.
                    b3 target = (b3) first;
                    Object[] values = (Object[]) second;
                    Function1 function = (Function1) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).intValue();
                    target.b(values, function, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 3:
                {
                    // Passes the owner, provider and callback to the context-menu p_2.c.
                    j0.g_2 owner = (j0.g_2) first;
                    androidx.compose.foundation.text.contextmenu.provider.e_2 provider = (androidx.compose.foundation.text.contextmenu.provider.e_2) second;
                    Function0 function = (Function0) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).intValue();
                    androidx.compose.foundation.text.contextmenu.internal.p_2.c(owner, provider, function, composer,
                            androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 4:
                {
                    // Calls jf.c_2.b with a modifier, an s1_2 state and content, in that order.
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) first;
                    s1_2 state = (s1_2) second;
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    jf.c_2.b(modifier, state, content, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 5:
                {
                    // Passes the selection container, alignment and content to u5.d_2.b.
                    androidx.compose.foundation.text.selection.o_2 container = (androidx.compose.foundation.text.selection.o_2) first;
                    androidx.compose.ui.d_2 alignment = (androidx.compose.ui.d_2) second;
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    u5.d_2.b(container, alignment, content, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 6:
                {
                    // Calls material3 z_2.k with the view, i2.c_2 object and callback.
                    View view = (View) first;
                    i2.c_2 scrollState = (i2.c_2) second;
                    Function0 function = (Function0) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).intValue();
                    androidx.compose.material3.z_2.k(view, scrollState, function, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 7:
                {
                    // Passes the lifecycle owner, observer and callback to lifecycle compose
                    // c_2.b.
                    androidx.lifecycle.t owner = (androidx.lifecycle.t) first;
                    androidx.lifecycle.compose.d_2 observer = (androidx.lifecycle.compose.d_2) second;
                    Function1 function = (Function1) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).intValue();
                    androidx.lifecycle.compose.c_2.b(owner, observer, function, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 8:
                {
                    // Unlike most branches, this passes Q(1) followed by the stored c as a
                    // separate last argument to b0.i_2.b.
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) first;
                    b0.d_2 contentItem = (b0.d_2) second;
                    Function1 function = (Function1) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    b0.i_2.b(modifier, contentItem, function, composer, androidx.compose.runtime.g_2.Q(1), this.c);
                    return Unit.a;
                }
            case 9:
                {
                    // Same captured types as kind 8 but in a different order, with b0.i_2.a as the
                    // target.
                    b0.d_2 contentItem = (b0.d_2) first;
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) second;
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    b0.i_2.a(contentItem, modifier, content, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 10:
                {
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) first;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).intValue();
                    // Here the 1 is ORed onto the result of Q(flags) rather than inside the call.
                    // For example, flags 0 gives Q(0) | 1.
                    content.e(second, third, composer, androidx.compose.runtime.g_2.Q(flags) | 1);
                    return Unit.a;
                }
            case 11:
                {
                    CardDeckActivity activity = (CardDeckActivity) first;
                    Integer integer = (Integer) second;
                    ScreenViewSource source = (ScreenViewSource) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    int intValue = (Integer) changed;
                    int defaultFlags = CardDeckActivity.DEFAULT_FLAGS;
                    // shouldRun is false only when the low two bits of changed equal 2. For
                    // example, changed 2 or 6 gives false, while 3 or 7 gives true. P gets this
                    // flag with bit 0, and when P returns false, S runs and nothing is built.
                    boolean shouldRun = (intValue & 3) != 2 ? true : notSet;
                    int bit = intValue & 1;
                    androidx.compose.runtime.e0_2 composerImpl = (androidx.compose.runtime.e0_2) composer;
                    if (composerImpl.P(bit, shouldRun)) {
                        // Reads the state of the activity's CardDeckViewModel through g_2.o. A
                        // material3.d_2 holding c, the Integer, the source, the activity and that
                        // state becomes the lambda that c1.g_2.d builds for ThemedContent.
                        androidx.compose.runtime.b1_2 state = androidx.compose.runtime.g_2.o(((com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel) activity.viewModel.getValue()).state,
                                composer);
                        app.theme.AppTheme.ThemedContent(false, false,
                                c1.g_2.d(-1022411853,
                                new androidx.compose.material3.d_2(this.c, integer, source, activity, state), composer), composer,
                                384, 3);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.a;
                }
            case 12:
                {
                    // Passes the list, context and callback to CardDeckList.
                    List list = (List) first;
                    Context context = (Context) second;
                    Function2 function = (Function2) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    com.briroria.tappingsolution.screens.carddecks.CardDeckScreenKt.CardDeckList(list, context, function, composer,
                            androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 13:
                {
                    // Passes the card, modifier and click callback to TappingCardItem.
                    TappingCard card = (TappingCard) first;
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) second;
                    Function1 function = (Function1) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    com.briroria.tappingsolution.screens.carddecks.CardDeckScreenKt.TappingCardItem(card, modifier, function, composer,
                            androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 14:
                {
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) first;
                    List list = (List) second;
                    Function1 function = (Function1) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    // Fixed flags 7 go through Q. The stored c goes to SelectableList as its own
                    // argument, between the list and the callback.
                    int updatedFlags = androidx.compose.runtime.g_2.Q(7);
                    com.briroria.tappingsolution.screens.composables.AppComposables.SelectableList(modifier, list, this.c, function, composer, updatedFlags);
                    return Unit.a;
                }
            case 15:
                {
                    // Calls ThemedContainer with the content and both callbacks in captured order.
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) first;
                    Function2 function = (Function2) second;
                    Function0 function1 = (Function0) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt.ThemedContainer(content, function, function1, composer,
                            androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 16:
                {
                    // Calls RecentSearches with the view model first, then the list and callback.
                    com.briroria.tappingsolution.screens.search.SearchScreenViewModel viewModel = (com.briroria.tappingsolution.screens.search.SearchScreenViewModel) first;
                    List list = (List) second;
                    Function0 function = (Function0) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    com.briroria.tappingsolution.screens.search.SearchScreenKt.RecentSearches(viewModel, list, function, composer,
                            androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 17:
                {
                    // Captures the callback, list and view model, the reverse of kind 16's order,
                    // for SuggestedSearches.
                    Function2 function = (Function2) first;
                    List list = (List) second;
                    com.briroria.tappingsolution.screens.search.SearchScreenViewModel viewModel = (com.briroria.tappingsolution.screens.search.SearchScreenViewModel) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).intValue();
                    com.briroria.tappingsolution.screens.search.SearchScreenKt.SuggestedSearches(function, list, viewModel, composer,
                            androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 18:
                {
                    g8.p_2 navController = (g8.p_2) first;
                    com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel viewModel = (com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel) second;
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    // CancelConfirmationContent gets c first, then the navigation object, view
                    // model and modifier, with fixed Q(1).
                    int updatedFlags = androidx.compose.runtime.g_2.Q(1);
                    com.briroria.tappingsolution.screens.settings.subscriptions.CancelSubscriptionScreenKt.CancelConfirmationContent(this.c, navController, viewModel, modifier, composer, updatedFlags);
                    return Unit.a;
                }
            case 19:
                {
                    g8.f0_2 navEntry = (g8.f0_2) first;
                    ManageSubscriptionsActivity activity = (ManageSubscriptionsActivity) second;
                    d0.h1_2 paddingValues = (d0.h1_2) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    int intValue = (Integer) changed;
                    int defaultFlags = ManageSubscriptionsActivity.DEFAULT_FLAGS;
                    // Same gating as kind 11: changed 6 skips the body through S, while changed 7
                    // runs it.
                    boolean shouldRun = (intValue & 3) != 2 ? true : notSet;
                    int bit = intValue & 1;
                    androidx.compose.runtime.e0_2 composerImpl = (androidx.compose.runtime.e0_2) composer;
                    if (composerImpl.P(bit, shouldRun)) {
                        // Unlike kind 18, the view model comes from the activity, and the modifier
                        // is built at call time from l_2.a and the padding values. The content is
                        // given 0 as its flags.
                        com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel viewModel = activity.getSubscriptionViewModel();
                        androidx.compose.ui.o_2 modifier = d0.c_2.s(androidx.compose.ui.l_2.a, paddingValues);
                        com.briroria.tappingsolution.screens.settings.subscriptions.CancelSubscriptionScreenKt.CancelConfirmationContent(this.c, navEntry, viewModel, modifier,
                                composer, 0);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.a;
                }
            case 20:
                {
                    // Same shape as kind 1, but it calls e on an f1.d_2 holder with the second
                    // object as key.
                    f1.d_2 contentSlot = (f1.d_2) first;
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    contentSlot.e(second, content, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 21:
                {
                    // Passes the time, callback and modifier to TimeSelectorSection.
                    LocalTime time = (LocalTime) first;
                    Function0 function = (Function0) second;
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    app.ralnolio.RalnoLioComposablesKt.TimeSelectorSection(time, function, modifier, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 22:
                {
                    // Passes the time and two callbacks to TimePickerDialog.
                    LocalTime time = (LocalTime) first;
                    Function2 function = (Function2) second;
                    Function0 function1 = (Function0) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    app.ralnolio.RalnoLioComposablesKt.TimePickerDialog(time, function, function1, composer, androidx.compose.runtime.g_2.Q(flags | 1));
                    return Unit.a;
                }
            case 23:
                {
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) first;
                    String s = (String) second;
                    Function0 function = (Function0) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    // CoverImage takes the flags and composer before the modifier, string and
                    // callback.
                    app.compose.tiles.SessionCardsKt.CoverImage(androidx.compose.runtime.g_2.Q(flags | 1), composer, modifier, s, function);
                    return Unit.a;
                }
            default:
                {
                    // Handles any kind not matched above. It calls IconTile with c as a plain
                    // argument and fixed Q(1).
                    String s = (String) first;
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) second;
                    Function1 function = (Function1) third;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
                    ((Integer) changed).getClass();
                    int updatedFlags = androidx.compose.runtime.g_2.Q(1);
                    app.compose.tiles.MediaCardsKt.IconTile(s, modifier, this.c, function, composer, updatedFlags);
                    return Unit.a;
                }
        }
    }
}
