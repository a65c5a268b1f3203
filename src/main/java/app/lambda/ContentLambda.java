package app.lambda;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.u_2;
import androidx.compose.material3.z_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.g_2;
import androidx.compose.runtime.Composer;
/* held out (kind 7, the card of SubscriptionScreenContent.kt, another version's subscription screen that stays out by rule 1: README P11; nothing builds kind 7)
import androidx.compose.ui.l_2;
*/

/* held out until X2 (glide e_2.b, the composable kind 0 hands on to, exists nowhere; nothing built makes kind 0)
import com.bumptech.glide.e_2;
*/
import com.briroria.tappingsolution.screens.composables.AppComposables;
/* held out until X2 (DashboardScreenKt exists nowhere; nothing built makes kind 2)
import com.briroria.tappingsolution.screens.home.dashboard.DashboardScreenKt;
*/
/* held out (kind 7, the card of SubscriptionScreenContent.kt, another version's subscription screen that stays out by rule 1: README P11; nothing builds kind 7)
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionScreenContent;
*/

import androidx.compose.material3.ButtonDefaults;
/* held out (kind 7, the card of SubscriptionScreenContent.kt, another version's subscription screen that stays out by rule 1: README P11; nothing builds kind 7)
import app.layout.ModifierUtils;
*/

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* held out (kind 7, the card of SubscriptionScreenContent.kt, another version's subscription screen that stays out by rule 1: README P11; nothing builds kind 7)
import app.compose.ComposableLambdas;
*/
import app.composables.lambdas.DialogsKt;
/* held out (kind 7, the card of SubscriptionScreenContent.kt, another version's subscription screen that stays out by rule 1: README P11; nothing builds kind 7)
import app.shape.CornerShape;
import app.shape.CornerShapes;
*/
import app.ralnolio.RalnoLioComposablesKt;
import app.theme.SwitchableColors;
import app.theme.ThemeStyles;
/* held out until X2 (CommonComposablesKt.ActionContent, the composable kind 8 hands on to, exists nowhere; nothing built makes kind 8)
import app.ui.CommonComposablesKt;
*/

/**
 * Composable body selected by kind. composerArg is the composer and changedArg an Integer of
 * flags. changedArg is unboxed in every case, so a null or non-Integer changedArg throws even
 * where its value is unused.
 */
public final class ContentLambda implements Function2 {
    public final int kind;
    public final Function0 content;

    public ContentLambda(int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
    }

    /**
     * extra is not stored; this form differs from the other only in argument order.
     */
    public ContentLambda(Function0 content, int extra, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                /* held out until X2 (glide e_2.b, the composable kind 0 hands on to, exists nowhere; nothing built makes kind 0)
                e_2.b(content, composer, g_2.Q(1));
                */
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int r2 = ((Integer)changedArg).intValue();
                ComposerImpl composerImpl = (ComposerImpl)composer;
                // The low two bits of changedArg set the first argument to shouldExecute: only the bit
                // value 2 passes false. When shouldExecute returns false, skipToGroupEnd is called
                // instead of drawing.
                if (composerImpl.shouldExecute((r2 & 0x3) != 2, r2 & 0x1)) {
                    Function0 func = content;
                    // Null content draws nothing. Each branch passes its own startReplaceGroup key,
                    // one apart, and each ends with endReplaceGroup; keep that pairing when editing
                    // either branch.
                    if (func == null) {
                        composerImpl.startReplaceGroup(-1535494543);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-1535494542);

                        z_2.h(
                                func,
                                null,
                                false,
                                null,
                                null,
                                AppComposables.iconButtonContent,
                                composer,
                                1572864,
                                62
                        );
                        composerImpl.endReplaceGroup();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                /* held out until X2 (DashboardScreenKt exists nowhere; nothing built makes kind 2)
                DashboardScreenKt.DashboardAction(content, composer, g_2.Q(1));
                */
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Case 3 passes 7 to Q, where the other direct calls pass 1.
                /* held out (CredentialScreensKt.CredentialsAction exists nowhere; nothing builds kind 3: README P04)
                com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt.CredentialsAction(content, composer, g_2.Q(7));
                */
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                /* held out (CredentialScreensKt.CredentialsSecondaryAction exists nowhere; nothing builds kind 4: README P04)
                com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt.CredentialsSecondaryAction(content, composer, g_2.Q(1));
                */
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                /* held out (LandingComposables.LandingAction exists nowhere; nothing builds kind 5: README P04)
                com.briroria.tappingsolution.screens.onboarding.landingcomposables.LandingComposables.LandingAction(content, composer, g_2.Q(1));
                */
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)composerArg;
                int r2 = ((Integer)changedArg).intValue();
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute((r2 & 0x3) != 2, r2 & 0x1)) {
                    RalnoLioComposablesKt.ReminderAction(content, composer, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer)composerArg;
                int r = ((Integer)changedArg).intValue();
                boolean shouldDraw = (r & 0x3) != 2;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(shouldDraw, (r & 0x1))) {
                    /* held out (kind 7, the card of SubscriptionScreenContent.kt, another version's subscription screen that stays out by rule 1: README P11; nothing builds kind 7)
                    CornerShape paddingAll = CornerShapes.rounded(8);
                    // content is not passed straight to c. It is wrapped in
                    // SubscriptionScreenContent of kind 2 and remembered under a fixed key.
                    z_2.c(
                            ModifierUtils.fillWidth(l_2.a, 1.0F),
                            paddingAll,
                            null,
                            null,
                            ComposableLambdas.rememberLambda(499122941, new SubscriptionScreenContent(2, content), composer),
                            composer,
                            196614,
                            28
                    );
                    */
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                /* held out until X2 (CommonComposablesKt.ActionContent, the composable kind 8 hands on to, exists nowhere; nothing built makes kind 8)
                CommonComposablesKt.ActionContent(content, composer, g_2.Q(1));
                */
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer)composerArg;
                int r2 = ((Integer)changedArg).intValue();
                boolean shouldDraw = (r2 & 0x3) != 2;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(shouldDraw, (r2 & 0x1))) {
                    androidx.compose.runtime.internal.ComposableLambda composable = DialogsKt.getCachedDialogLambda4();
                    z_2.m(content, null, false, null, null, null, composable, composer, 805306368, 510);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer)composerArg;
                int r2 = ((Integer)changedArg).intValue();
                boolean shouldDraw = (r2 & 0x3) != 2;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(shouldDraw, (r2 & 0x1))) {
                    ButtonDefaults confirmBtnColors = ButtonDefaults.INSTANCE;
                    ButtonColors colors = u_2.e(0L, ((SwitchableColors) composerImpl.consume(ThemeStyles.typography)).getHighlight(), composer, 13);
                    androidx.compose.runtime.internal.ComposableLambda composable = DialogsKt.getCachedDialogLambda9();
                    // Case 10 and the default differ only in the dialog lambda, 9 versus 6. Both
                    // pass colors built from the theme highlight and end with 494. Case 9 passes
                    // no colors and 510; the two numbers differ only in bit 0x10.
                    z_2.m(content, null, false, null, colors, null, composable, composer, 805306368, 494);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The default branch also covers every kind above 10.
            default:
                Composer composer = (Composer)composerArg;
                int r2 = ((Integer)changedArg).intValue();
                boolean shouldDraw = (r2 & 0x3) != 2;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(shouldDraw, (r2 & 0x1))) {
                    ButtonDefaults confirmBtnColors = ButtonDefaults.INSTANCE;
                    ButtonColors colors = u_2.e(0L, ((SwitchableColors) composerImpl.consume(ThemeStyles.typography)).getHighlight(), composer, 13);
                    androidx.compose.runtime.internal.ComposableLambda composable = DialogsKt.getCachedDialogLambda6();
                    z_2.m(content, null, false, null, colors, null, composable, composer, 805306368, 494);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
