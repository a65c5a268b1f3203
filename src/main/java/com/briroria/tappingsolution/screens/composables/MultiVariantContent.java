/*
 * Packs the arguments of one of four composable calls into shared Object fields and replays the
 * chosen call when invoked with a Composer. variant picks the target: 0 AppComposables.ActionMenu,
 * 1 AppComposables.SearchBarContent, 2 CredentialScreensKt.NameField, and any other value
 * OnboardingFreeTrialUpgradeScreen.renderOnboardingFreeTrialUpgrade. Each branch casts the six
 * Object fields back to the types its call expects, so the constructor used and the variant must
 * agree. firstInt and secondInt act as the trailing int pair for the first three targets but as
 * ordinary int arguments for the last.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.material3.k7_2;
import androidx.compose.material3.o7_2;

import app.auth.EmailSetupMessage;

import callbacks.TileActionCallback;

import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt;
import com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.OnboardingFreeTrialUpgradeScreen;

import app.json.Resource;

import handlers.UserActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiVariantContent implements Function2 {
    /**
     * Set to 1 and 3 by the first and third constructors; the second constructor takes it from its
     * caller, and invoke treats any value outside 0 to 2 like 3.
     */
    public final int variant;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * first to sixth hold different types per variant; their names give the slot, not the meaning,
     * and the constructor used decides which type sits where.
     */
    public final Object first;
    public final int firstInt;
    public final int secondInt;

    public MultiVariantContent(androidx.compose.ui.Modifier second, String third, k7_2 fourth, UserActionHandler fifth, o7_2 sixth, Function0 first, int firstInt, int secondInt) {
        this.variant = 1;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.first = first;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The caller's variant must fit the objects given: for 0 every one of first to sixth must be a
     * Function0, and for 2 first must be a String, second and sixth Function1, third an
     * EmailSetupMessage, fourth a Modifier and fifth a focus q_2; otherwise invoke fails with a
     * ClassCastException.
     */
    public MultiVariantContent(Object first, TileActionCallback second, Object third, Object fourth, Object fifth, TileActionCallback sixth, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * firstInt and secondInt are later handed straight to the upgrade screen as its third and
     * fourth arguments, not ORed or passed through g_2.Q.
     */
    public MultiVariantContent(Resource third, String fourth, int firstInt, int secondInt, Function0 first, Function1 fifth, Function1 sixth, Function0 second, int changedFlags) {
        this.variant = 3;
        this.third = third;
        this.fourth = fourth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.first = first;
        this.fifth = fifth;
        this.sixth = sixth;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Function0 function0 = (Function0) this.first;
                Function0 function02 = (Function0) this.second;
                Function0 function03 = (Function0) this.third;
                Function0 function04 = (Function0) this.fourth;
                Function0 function05 = (Function0) this.fifth;
                Function0 function06 = (Function0) this.sixth;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 of firstInt is set before g_2.Q, e.g. 8 becomes 9; secondInt passes
                // through unchanged.
                AppComposables.ActionMenu(function0, function02, function03, function04, function05, function06, composer, androidx.compose.runtime.g_2.Q(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 1: {
                // The first constructor stores the Function0 in first and the Modifier in second,
                // so the call below reorders them: Modifier first, Function0 sixth.
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                String str = (String) this.third;
                k7_2 k7_2Var = (k7_2) this.fourth;
                UserActionHandler userActionHandler = (UserActionHandler) this.fifth;
                o7_2 o7_2Var = (o7_2) this.sixth;
                Function0 function0 = (Function0) this.first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                AppComposables.SearchBarContent(modifier, str, k7_2Var, userActionHandler, o7_2Var, function0, composer, androidx.compose.runtime.g_2.Q(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 2: {
                String str = (String) this.first;
                Function1 function1 = (Function1) this.second;
                EmailSetupMessage emailSetupMessage = (EmailSetupMessage) this.third;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.fourth;
                androidx.compose.ui.focus.q_2 q_2Var = (androidx.compose.ui.focus.q_2) this.fifth;
                Function1 function12 = (Function1) this.sixth;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                CredentialScreensKt.NameField(str, function1, emailSetupMessage, modifier, q_2Var, function12, composer,
                        androidx.compose.runtime.g_2.Q(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            default: {
                // Reached by variant 3 and by any other value outside 0 to 2; the fields are read
                // back as the third constructor stored them, with first and second both Function0.
                Resource resource = (Resource) this.third;
                String str = (String) this.fourth;
                Function0 function0 = (Function0) this.first;
                Function1 function1 = (Function1) this.fifth;
                Function1 function12 = (Function1) this.sixth;
                Function0 function02 = (Function0) this.second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // The value here is a fixed constant rather than a stored field, so the same flags
                // reach the screen on every invoke.
                int changedFlags = androidx.compose.runtime.g_2.Q(14376961);
                OnboardingFreeTrialUpgradeScreen.renderOnboardingFreeTrialUpgrade(resource, str, this.firstInt, this.secondInt, function0, function1, function12,
                        function02, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
