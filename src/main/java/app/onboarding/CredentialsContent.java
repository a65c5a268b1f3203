/*
 * Composable body for the credentials screen, with two modes picked by index. Index 0 applies the
 * app theme from preferences and nests a second instance, with index 1, as its content. Index 1
 * reads the activity's login flag and view model, keeps six callbacks in the composer's remembered
 * slots, and hands them all to CredentialsNavHost. Both modes use the same activity and action
 * type, so the inner instance gets the same pair.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.i_2;

import com.briroria.tappingsolution.constants.OnboardingActionType;
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity;
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt;
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class CredentialsContent implements Function2 {

    /**
     * Chooses the mode: 0 for the themed wrapper, any other value for the navigation host.
     */
    public final int index;
    public final CredentialsActivity activity;
    public final OnboardingActionType actionType;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        CredentialsActivity credentialsActivity = this.activity;
        // Both branches read changed the same way: with changed 2 the first argument to
        // shouldExecute is false and the second is 0, while with changed 3 they are true and 1.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The low bit of changed, and whether its two low bits equal 2, go to shouldExecute.
                // When it returns false, the else branch calls skipToGroupEnd() and emits no
                // content.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The nested instance is built each time this branch runs and passed through
                    // c1.g_2.d with a fixed key; the trailing 432 and 1 are fixed arguments to
                    // AppThemeFromPrefs.
                    AppTheme.INSTANCE.AppThemeFromPrefs(false, true, c1.g_2.d(-1512093602, new CredentialsContent(credentialsActivity, this.actionType, 1), composer), composer, 432, 1);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = (Integer) changedArg;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // The login flag and view model are read from the activity on every run of
                    // this branch and are not remembered.
                    final boolean startWithLogin = credentialsActivity.getStartWithLogin();
                    final CredentialsViewModel viewModel = credentialsActivity.getViewModel();
                    // Each remembered callback follows one pattern: the stored value is reused
                    // unless the activity instance changed or the slot still holds the i_2.a
                    // value, and in those cases a new callback is stored. The six reads and writes
                    // are positional, so they must run in this order on every run; reordering or
                    // skipping one would send a slot's value to the wrong cast.
                    boolean activityChanged = composerImpl2.changedInstance(credentialsActivity);
                    Object cached = composerImpl2.rememberedValue();
                    Object empty = i_2.a;
                    if (activityChanged || cached == empty) {
                        cached = new CredentialsCallback(credentialsActivity, 0);
                        composerImpl2.updateRememberedValue(cached);
                    }
                    final Function0 firstCallback = (Function0) cached;
                    boolean activityChanged2 = composerImpl2.changedInstance(credentialsActivity);
                    Object cached2 = composerImpl2.rememberedValue();
                    if (activityChanged2 || cached2 == empty) {
                        cached2 = new CredentialsCallback(credentialsActivity, 1);
                        composerImpl2.updateRememberedValue(cached2);
                    }
                    final Function0 secondCallback = (Function0) cached2;
                    boolean activityChanged3 = composerImpl2.changedInstance(credentialsActivity);
                    Object cached3 = composerImpl2.rememberedValue();
                    if (activityChanged3 || cached3 == empty) {
                        cached3 = new CredentialsCallback(credentialsActivity, 2);
                        composerImpl2.updateRememberedValue(cached3);
                    }
                    final Function0 thirdCallback = (Function0) cached3;
                    boolean activityChanged4 = composerImpl2.changedInstance(credentialsActivity);
                    Object cached4 = composerImpl2.rememberedValue();
                    if (activityChanged4 || cached4 == empty) {
                        // The fourth slot holds a one-argument CredentialsValueCallback, unlike
                        // the Function0 callbacks around it, so it is cast to Function1.
                        cached4 = new CredentialsValueCallback(credentialsActivity, 0);
                        composerImpl2.updateRememberedValue(cached4);
                    }
                    final Function1 valueCallback = (Function1) cached4;
                    boolean activityChanged5 = composerImpl2.changedInstance(credentialsActivity);
                    Object cached5 = composerImpl2.rememberedValue();
                    if (activityChanged5 || cached5 == empty) {
                        cached5 = new CredentialsCallback(credentialsActivity, 3);
                        composerImpl2.updateRememberedValue(cached5);
                    }
                    final Function0 fourthCallback = (Function0) cached5;
                    boolean activityChanged6 = composerImpl2.changedInstance(credentialsActivity);
                    Object cached6 = composerImpl2.rememberedValue();
                    if (activityChanged6 || cached6 == empty) {
                        cached6 = new CredentialsCallback(credentialsActivity, 4);
                        composerImpl2.updateRememberedValue(cached6);
                    }
                    // Argument order must match CredentialsNavHost: the CredentialsCallback
                    // lambdas with indexes 0, 1 and 2, then the value callback, then indexes 3 and
                    // 4.
                    CredentialScreensKt.CredentialsNavHost(startWithLogin, this.actionType, viewModel, firstCallback, secondCallback, thirdCallback, valueCallback, fourthCallback, (Function0) cached6, composer2, 0);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public CredentialsContent(CredentialsActivity activity, OnboardingActionType actionType, int index) {
        this.index = index;
        this.activity = activity;
        this.actionType = actionType;
    }
}
