package app.onboarding;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;

import compose.ComposableLambdas;

import com.briroria.tappingsolution.constants.OnboardingActionType;
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity;
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt;
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppThemeKt;

/**
 * Index 0 wraps the content in the app theme. Any other index draws the credentials navigation
 * host with callbacks bound to the held activity.
 */
public final class CredentialsContent implements Function2 {

    public final int index;
    public final CredentialsActivity activity;
    public final OnboardingActionType actionType;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        CredentialsActivity credentialsActivity = this.activity;
        switch (i) {
            case 0:
                j_2 composer = (j_2) obj;
                int changed = (Integer) obj2;
                e0_2 composerImpl = (e0_2) composer;
                // The low bit of changed, and whether its two low bits equal 2, go to P. When P
                // returns false, the else branch calls S() and emits no content.
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // The inner lambda is a new instance with index 1, so the themed body is the
                    // default branch below.
                    AppThemeKt.AppThemeFromPrefs(false, true, ComposableLambdas.composableLambda(-1512093602, new CredentialsContent(credentialsActivity, this.actionType, 1), composer), composer, 432, 1);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            default:
                j_2 composer2 = (j_2) obj;
                int changed2 = (Integer) obj2;
                e0_2 composerImpl2 = (e0_2) composer2;
                if (composerImpl2.P(changed2 & 1, (changed2 & 3) != 2)) {
                    final boolean startWithLogin = credentialsActivity.startWithLogin;
                    final CredentialsViewModel viewModel = credentialsActivity.getViewModel();
                    // Each callback is kept in the composition. It is recreated only when the
                    // activity changed or the slot still holds the i_2.a sentinel, so callback
                    // identity stays stable across passes. The six slots are read in a fixed
                    // order, so adding, removing or reordering one shifts every later read.
                    boolean activityChanged = composerImpl2.i(credentialsActivity);
                    Object cached = composerImpl2.M();
                    d_2 empty = i_2.a;
                    if (activityChanged || cached == empty) {
                        cached = new CredentialsCallback(credentialsActivity, 0);
                        composerImpl2.j0(cached);
                    }
                    final Function0 firstCallback = (Function0) cached;
                    boolean activityChanged2 = composerImpl2.i(credentialsActivity);
                    Object cached2 = composerImpl2.M();
                    if (activityChanged2 || cached2 == empty) {
                        cached2 = new CredentialsCallback(credentialsActivity, 1);
                        composerImpl2.j0(cached2);
                    }
                    final Function0 secondCallback = (Function0) cached2;
                    boolean activityChanged3 = composerImpl2.i(credentialsActivity);
                    Object cached3 = composerImpl2.M();
                    if (activityChanged3 || cached3 == empty) {
                        cached3 = new CredentialsCallback(credentialsActivity, 2);
                        composerImpl2.j0(cached3);
                    }
                    final Function0 thirdCallback = (Function0) cached3;
                    boolean activityChanged4 = composerImpl2.i(credentialsActivity);
                    Object cached4 = composerImpl2.M();
                    if (activityChanged4 || cached4 == empty) {
                        cached4 = new CredentialsValueCallback(credentialsActivity, 0);
                        composerImpl2.j0(cached4);
                    }
                    final Function1 valueCallback = (Function1) cached4;
                    boolean activityChanged5 = composerImpl2.i(credentialsActivity);
                    Object cached5 = composerImpl2.M();
                    if (activityChanged5 || cached5 == empty) {
                        cached5 = new CredentialsCallback(credentialsActivity, 3);
                        composerImpl2.j0(cached5);
                    }
                    final Function0 fourthCallback = (Function0) cached5;
                    boolean activityChanged6 = composerImpl2.i(credentialsActivity);
                    Object cached6 = composerImpl2.M();
                    if (activityChanged6 || cached6 == empty) {
                        cached6 = new CredentialsCallback(credentialsActivity, 4);
                        composerImpl2.j0(cached6);
                    }
                    // Arguments are positional: callbacks 0, 1 and 2, then the value callback,
                    // then callbacks 3 and 4. Swapping two of them wires a screen to the wrong
                    // action.
                    CredentialScreensKt.CredentialsNavHost(startWithLogin, this.actionType, viewModel, firstCallback, secondCallback, thirdCallback, valueCallback, fourthCallback, (Function0) cached6, composer2, 0);
                } else {
                    composerImpl2.S();
                }
                return Unit.INSTANCE;
        }
    }

    public CredentialsContent(CredentialsActivity credentialsActivity, OnboardingActionType onboardingActionType, int i) {
        this.index = i;
        this.activity = credentialsActivity;
        this.actionType = onboardingActionType;
    }
}
