/*
 * Prepares one of ten activity types when that activity's context becomes available, with the type
 * chosen by variant. Nine branches cast the stored activity to their type. On the first call only,
 * they set its injected flag and cast its generated component to a matching marker interface.
 * Variant 8 instead calls a and d on an l.j_2 activity's delegate around a saved-state registry
 * call. The variant must match the activity's real class, or the cast throws ClassCastException.
 */
package com.briroria.tappingsolution.screens.tutorial;

import android.content.Context;

import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity;
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity;
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity;
import com.briroria.tappingsolution.screens.settings.SettingsActivityBase;
import com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.OnboardingFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.OnboardingFreeTrialMarker;
import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.OnboardingSecondFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.SecondTrialMarker;
import com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.OnboardingPostFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.OnboardingMarker;
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredMarker;
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialMarker;

import f.l_2;

import l.o_2;

import landing.LandingMarker;

import notifications.AllowNotificationsMarker;

import onboarding.CredentialsMarker;

public final class TutorialContextListener implements h.b_2 {
    // Selects which activity this listener prepares.
    public final int variant;
    /**
     * Held as l_2 and cast in each branch to the type the variant names.
     */
    public final l_2 activity;

    public TutorialContextListener(l_2 componentActivity, int i) {
        this.variant = i;
        this.activity = componentActivity;
    }

    @Override // h.b_2
    public final void onContextAvailable(Context context) {
        // Variants 0 to 8 each pick their own branch; every other value, negative ones included,
        // falls to the LandingActivity branch.
        switch (this.variant) {
            case 0: {
                TutorialActivity tutorialActivity = (TutorialActivity) this.activity;
                // The flag is set before the component is touched, so later calls skip this block
                // even if the cast below throws.
                if (!tutorialActivity.injected) {
                    // The cast of generatedComponent() to TutorialListener throws
                    // ClassCastException if the component lacks that interface, and getClass()
                    // throws NullPointerException on null; the result is not kept.
                    tutorialActivity.injected = true;
                    ((TutorialListener) tutorialActivity.generatedComponent()).getClass();
                }
                return;
            }
            case 1: {
                // Same guarded pattern as variant 0, with OnboardingFreeTrialMarker as the
                // required interface.
                OnboardingFreeTrialUpgradeActivity freeTrialActivity = (OnboardingFreeTrialUpgradeActivity) this.activity;
                if (!freeTrialActivity.injected) {
                    freeTrialActivity.injected = true;
                    ((OnboardingFreeTrialMarker) freeTrialActivity.generatedComponent()).getClass();
                }
                return;
            }
            case 2: {
                OnboardingSecondFreeTrialUpgradeActivity secondTrialActivity = (OnboardingSecondFreeTrialUpgradeActivity) this.activity;
                if (!secondTrialActivity.injected) {
                    secondTrialActivity.injected = true;
                    ((SecondTrialMarker) secondTrialActivity.generatedComponent()).getClass();
                }
                return;
            }
            case 3: {
                OnboardingPostFreeTrialUpgradeActivity postTrialActivity = (OnboardingPostFreeTrialUpgradeActivity) this.activity;
                if (!postTrialActivity.injected) {
                    postTrialActivity.injected = true;
                    ((OnboardingMarker) postTrialActivity.generatedComponent()).getClass();
                }
                return;
            }
            case 4: {
                // Variants 3 and 4 handle different activity classes and require different
                // interfaces, OnboardingMarker and TriggeredMarker.
                TriggeredPostFreeTrialUpgradeActivity triggeredPostTrialActivity = (TriggeredPostFreeTrialUpgradeActivity) this.activity;
                if (!triggeredPostTrialActivity.injected) {
                    triggeredPostTrialActivity.injected = true;
                    ((TriggeredMarker) triggeredPostTrialActivity.generatedComponent()).getClass();
                }
                return;
            }
            case 5: {
                TriggeredFreeTrialUpgradeActivity triggeredTrialActivity = (TriggeredFreeTrialUpgradeActivity) this.activity;
                if (!triggeredTrialActivity.injected) {
                    triggeredTrialActivity.injected = true;
                    ((TriggeredFreeTrialMarker) triggeredTrialActivity.generatedComponent()).getClass();
                }
                return;
            }
            case 6: {
                // CredentialsActivity must extend SettingsActivityBase for this assignment to
                // compile; the injected flag is read and written through that base type.
                SettingsActivityBase credentialsActivity = (CredentialsActivity) this.activity;
                if (!credentialsActivity.injected) {
                    credentialsActivity.injected = true;
                    ((CredentialsMarker) credentialsActivity.generatedComponent()).getClass();
                }
                return;
            }
            case 7: {
                AllowNotificationsActivity notificationsActivity = (AllowNotificationsActivity) this.activity;
                if (!notificationsActivity.injected) {
                    notificationsActivity.injected = true;
                    ((AllowNotificationsMarker) notificationsActivity.generatedComponent()).getClass();
                }
                return;
            }
            case 8: {
                // No injected flag guards this branch, so each call repeats the delegate steps.
                l.j_2 appCompatActivity = (l.j_2) this.activity;
                o_2 delegate = appCompatActivity.getDelegate();
                // a runs on the delegate before a is called on the saved-state registry with the
                // key "androidx:appcompat", and d runs after it.
                delegate.a();
                appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.d();
                return;
            }
            default: {
                // The required interface here is LandingMarker; any other activity stored under an
                // unlisted variant fails this cast.
                LandingActivity landingActivity = (LandingActivity) this.activity;
                if (!landingActivity.injected) {
                    landingActivity.injected = true;
                    ((LandingMarker) landingActivity.generatedComponent()).getClass();
                }
                return;
            }
        }
    }
}
