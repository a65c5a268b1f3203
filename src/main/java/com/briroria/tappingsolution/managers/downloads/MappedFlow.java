/*
 * Wraps an upstream flow so that collecting it routes every upstream value through a collector
 * chosen by kind. That collector is bound to the stored argument, which is the DownloadManagerImpl
 * or a screen view model, and it forwards to the downstream collector. collect builds one wrapping
 * collector, starts collecting the upstream once through it and returns its result. kind also
 * fixes the types that upstream and argument must have, and the casts check these only when
 * collect runs.
 */
package com.briroria.tappingsolution.managers.downloads;

import androidx.room.coroutines.j_2;

import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel;
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengeDetailViewModel;
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersViewModel;
import com.briroria.tappingsolution.screens.home.dashboard.DashboardViewModel;
import com.briroria.tappingsolution.screens.home.dashboard.GeneralInfoCollector;
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel;
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListViewModel;
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.GeneralInfoFlowCollector;
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsViewModel;
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionGeneralInfoCollector;
import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.ChooseYourPathViewModel;
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsStateCollector;
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel;
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeViewModel;
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.GeneralInfoViewModel;
import com.briroria.tappingsolution.screens.search.SearchScreenViewModel;
import com.briroria.tappingsolution.screens.settings.SettingsUserCollector;
import com.briroria.tappingsolution.screens.settings.SettingsUserListCollector;
import com.briroria.tappingsolution.screens.settings.SettingsViewModel;
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel;
import com.briroria.tappingsolution.screens.tutorial.TutorialViewModel;
import com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.OnboardingFreeTrialUpgradeViewModel;
import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.OnboardingSecondFreeTrialUpgradeViewModel;
import com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.OnboardingPostFreeTrialUpgradeViewModel;
import com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.UserInfoCollector;
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.GeneralInfoStateMapper;
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeViewModel;
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialEventMapper;
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.m0_2;

/**
 * Flow that collects an upstream flow through a collector chosen by kind, bound to the given argument.
 */
public final class MappedFlow implements g_2 {
    /**
     * Selects the wrapping collector and the expected runtime types of upstream and argument.
     * Values 0 to 20 each have their own case. Any other value falls to the default case, which
     * expects a TriggeredFreeTrialUpgradeViewModel.
     */
    public final int kind;
    /**
     * Declared as the general g_2 but cast per kind: to j_2 for kind 0, to m0_2 for most kinds,
     * and left uncast for kind 14. A mismatched type throws ClassCastException inside collect, not
     * when the flow is built.
     */
    public final g_2 upstream;
    /**
     * Passed to the wrapping collector's constructor after a cast to the type that kind requires,
     * such as DownloadManagerImpl for kind 0 or SettingsViewModel for kinds 13 and 14.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a kind that doesn't match upstream and
     * argument shows up only when collect is called.
     */
    public MappedFlow(g_2 upstream, Object argument, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.argument = argument;
    }

    /**
     * The downstream collector is never given the upstream directly. It is always wrapped first,
     * so the values it sees are whatever the kind's collector passes on.
     */
    @Override
    public final Object collect(h_2 collector, Continuation continuation) {
        switch (this.kind) {
            // This is the only case that casts upstream to j_2 rather than m0_2, and the only one
            // whose argument is not a view model.
            case 0:
                Object collect = ((j_2) this.upstream).collect(new DownloadedMediaFlowCollector(collector, (DownloadManagerImpl) this.argument), continuation);
                // If the upstream suspends, it returns CoroutineSingletons.COROUTINE_SUSPENDED,
                // which is passed back unchanged so the caller suspends and resumes through the
                // continuation. Any other return value is replaced by Unit.a, which marks
                // completion without a result.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.a;
            case 1:
                // Fully qualified names are needed here because several screens each have their
                // own class named GeneralInfoStateCollector, GeneralInfoFlowCollector or
                // GeneralInfoCollector.
                Object collect2 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.carddecks.GeneralInfoStateCollector(collector, (CardDeckViewModel) this.argument), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.a;
            case 2:
                Object collect3 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.home.challenges.details.GeneralInfoFlowCollector(collector, (ChallengeDetailViewModel) this.argument), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.a;
            case 3:
                Object collect4 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.home.chapters.GeneralInfoStateCollector(collector, (AudiobookChaptersViewModel) this.argument), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.a;
            // The imported simple name GeneralInfoCollector refers to the dashboard class. Cases
            // 8, 10 and 15 name other classes with that simple name through their packages.
            case 4:
                Object collect5 = ((m0_2) this.upstream).collect(new GeneralInfoCollector(collector, (DashboardViewModel) this.argument), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.a;
            case 5:
                Object collect6 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.GeneralInfoFlowCollector(collector, (DailyInspirationViewModel) this.argument), continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.a;
            case 6:
                // The unqualified GeneralInfoFlowCollector here is the detailslists.dashboard
                // import. It differs from the challenge details and daily inspiration classes used
                // in cases 2 and 5.
                Object collect7 = ((m0_2) this.upstream).collect(new GeneralInfoFlowCollector(collector, (DashboardDetailsListViewModel) this.argument), continuation);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : Unit.a;
            case 7:
                Object collect8 = ((m0_2) this.upstream).collect(new SessionGeneralInfoCollector(collector, (SessionDetailsViewModel) this.argument), continuation);
                return collect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect8 : Unit.a;
            case 8:
                Object collect9 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.onboarding.chooseyourpath.GeneralInfoCollector(collector, (ChooseYourPathViewModel) this.argument), continuation);
                return collect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect9 : Unit.a;
            case 9:
                // The credentials screen uses its own CredentialsStateCollector and does not share
                // the GeneralInfo collector naming used by most other cases.
                Object collect10 = ((m0_2) this.upstream).collect(new CredentialsStateCollector(collector, (CredentialsViewModel) this.argument), continuation);
                return collect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect10 : Unit.a;
            case 10:
                Object collect11 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.onboarding.tutorial.GeneralInfoCollector(collector, (WelcomeViewModel) this.argument), continuation);
                return collect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect11 : Unit.a;
            case 11:
                Object collect12 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.onboarding.tutorial.video.GeneralInfoStateCollector(collector, (GeneralInfoViewModel) this.argument), continuation);
                return collect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect12 : Unit.a;
            case 12:
                Object collect13 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.search.GeneralInfoStateCollector(collector, (SearchScreenViewModel) this.argument), continuation);
                return collect13 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect13 : Unit.a;
            case 13:
                // Kinds 13 and 14 both bind a SettingsViewModel but wrap the downstream collector
                // differently. Kind 13 uses SettingsUserCollector over an m0_2 upstream.
                Object collect14 = ((m0_2) this.upstream).collect(new SettingsUserCollector(collector, (SettingsViewModel) this.argument), continuation);
                return collect14 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect14 : Unit.a;
            case 14:
                // The collector is built before upstream is touched. Because upstream is not cast
                // in this case, any g_2 works, and a wrong upstream type cannot throw
                // ClassCastException here as it can in the other cases.
                SettingsUserListCollector settingsUserListCollector = new SettingsUserListCollector(collector, (SettingsViewModel) this.argument);
                Object collect15 = this.upstream.collect(settingsUserListCollector, continuation);
                return collect15 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect15 : Unit.a;
            case 15:
                Object collect16 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.settings.subscriptions.GeneralInfoCollector(collector, (SubscriptionViewModel) this.argument), continuation);
                return collect16 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect16 : Unit.a;
            case 16:
                Object collect17 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.tutorial.GeneralInfoStateCollector(collector, (TutorialViewModel) this.argument), continuation);
                return collect17 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect17 : Unit.a;
            case 17:
                Object collect18 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.GeneralInfoStateCollector(collector, (OnboardingFreeTrialUpgradeViewModel) this.argument), continuation);
                return collect18 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect18 : Unit.a;
            case 18:
                Object collect19 = ((m0_2) this.upstream).collect(new com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.GeneralInfoStateCollector(collector, (OnboardingSecondFreeTrialUpgradeViewModel) this.argument), continuation);
                return collect19 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect19 : Unit.a;
            case 19:
                // The two post-trial upgrade screens use differently named collectors:
                // UserInfoCollector for onboarding here and GeneralInfoStateMapper for the
                // triggered screen in case 20.
                Object collect20 = ((m0_2) this.upstream).collect(new UserInfoCollector(collector, (OnboardingPostFreeTrialUpgradeViewModel) this.argument), continuation);
                return collect20 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect20 : Unit.a;
            case 20:
                Object collect21 = ((m0_2) this.upstream).collect(new GeneralInfoStateMapper(collector, (TriggeredPostFreeTrialUpgradeViewModel) this.argument), continuation);
                return collect21 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect21 : Unit.a;
            // This branch takes every kind outside 0 to 20, such as 21 or -1, so an unexpected
            // kind is not rejected. It fails with ClassCastException only if the argument isn't a
            // TriggeredFreeTrialUpgradeViewModel or the upstream isn't an m0_2.
            default:
                Object collect22 = ((m0_2) this.upstream).collect(new TriggeredFreeTrialEventMapper(collector, (TriggeredFreeTrialUpgradeViewModel) this.argument), continuation);
                return collect22 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect22 : Unit.a;
        }
    }
}
