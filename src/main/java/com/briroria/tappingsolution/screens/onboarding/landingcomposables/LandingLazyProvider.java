/*
 * Packs many unrelated no-argument suppliers into one Function0 type, where the integer given to
 * the constructor chooses which branch of a single switch runs on every invoke(). The object holds
 * nothing but that id, so an instance always takes the same branch, and branches that call new
 * hand back a fresh object each time. Results differ in kind: Unit for ids run only for their side
 * effects, a boxed Integer, a Locale, null, or whatever a static factory yields.
 */
package com.briroria.tappingsolution.screens.onboarding.landingcomposables;

import androidx.compose.runtime.u2_2;

import com.braze.triggers.actions.f_2;
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity;
import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.OnboardingSecondFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.utils.DispatchLambda;

import dt.g_2;
import dt.m;
import dt.n;

import f1.h_2;

import g1.i_2;
import g1.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.datetime.DateTimeUnit;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class LandingLazyProvider implements Function0 {
    /**
     * Ids 0 to 28 have their own case, and any other value, negative ones included, reaches the
     * default branch.
     */
    public final int $r8$classId;

    public LandingLazyProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            // Ids 0, 2, 3 and 7 do nothing but return Unit, and 4 and 5 also return Unit after
            // reading a static field.
            case 0:
                return Unit.INSTANCE;
            case 1:
                // This is the only branch that returns a number: the boxed Integer 5.
                return 5;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                // Reading the static field forces the class to initialize.
                int clinit = ManageSubscriptionsActivity.$r8$clinit;
                return Unit.INSTANCE;
            case 5:
                int clinit2 = OnboardingSecondFreeTrialUpgradeActivity.$r8$clinit;
                return Unit.INSTANCE;
            case 6:
                // The locale is read fresh on each call, so a later Locale.setDefault is seen by
                // the next invocation.
                return Locale.getDefault();
            case 7:
                return Unit.INSTANCE;
            case 8:
                u2_2 ignored = d1.b_2.a;
                return d1.a_2.a;
            case 9:
                // Two classes, DayBased and MonthBased, stand in the same order as g_2.a and m.a.
                // Case 10 repeats this shape for DateTimeUnit, with TimeBased and n.a added as a
                // third pair.
                return new ht.g_2("kotlinx.datetime.DateTimeUnit.DateBased", Reflection.getOrCreateKotlinClass(DateTimeUnit.DateBased.class), new ms.c_2[]{Reflection.getOrCreateKotlinClass(DateTimeUnit.DayBased.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.MonthBased.class)}, new ht.c_2[]{g_2.a, m.a});
            case 10:
                return new ht.g_2("kotlinx.datetime.DateTimeUnit", Reflection.getOrCreateKotlinClass(DateTimeUnit.class), new ms.c_2[]{Reflection.getOrCreateKotlinClass(DateTimeUnit.DayBased.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.MonthBased.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.TimeBased.class)}, new ht.c_2[]{g_2.a, m.a, n.a});
            case 11:
                // Cases 11 to 13 each pass a name, an empty kt.g_2 array and a DispatchLambda
                // whose id equals the case number, 11 here.
                return com.bumptech.glide.e_2.o("kotlinx.datetime.DayBased", new kt.g_2[0], new DispatchLambda(11));
            case 12:
                return com.bumptech.glide.e_2.o("kotlinx.datetime.MonthBased", new kt.g_2[0], new DispatchLambda(12));
            case 13:
                return com.bumptech.glide.e_2.o("kotlinx.datetime.TimeBased", new kt.g_2[0], new DispatchLambda(13));
            case 14:
                return com.braze.triggers.actions.c_2.f();
            case 15:
                return com.braze.triggers.actions.c_2.g();
            case 16:
                return com.braze.triggers.actions.c_2.e();
            case 17:
                return f_2.e();
            case 18:
                // A new LinkedHashMap is built on each call, so no two results share a map.
                return new f1.d_2(new LinkedHashMap<>());
            case 19:
                u2_2 ignored2 = h_2.a;
                // Ids 19, 26 and 27 read a static field and return null, not Unit.
                return null;
            case 20:
                return com.braze.communication.e_2.a();
            case 21:
                return com.braze.communication.e_2.b();
            case 22:
                return com.braze.communication.g_2.a();
            case 23:
                return com.braze.communication.g_2.b();
            case 24:
                return com.braze.triggers.config.b_2.c();
            case 25:
                return com.braze.triggers.config.c_2.c();
            case 26:
                u2_2 ignored3 = i_2.a;
                return null;
            case 27:
                u2_2 ignored4 = j_2.a;
                return null;
            case 28:
                return com.braze.communication.dust.d_2.a();
            default:
                // Ids such as 29 or -1 end up here.
                return com.braze.communication.dust.h_2.a();
        }
    }
}
