package app.lambda;

import androidx.compose.material3.t;
import androidx.compose.material3.u_2;
import androidx.compose.material3.z_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.l_2;

import com.bumptech.glide.e_2;
import com.briroria.tappingsolution.screens.composables.AppComposables;
import com.briroria.tappingsolution.screens.home.dashboard.DashboardScreenKt;
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionScreenContent;

import app.layout.ContentInsets;
import app.layout.ModifierUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.ComposableLambdas;
import app.composables.lambdas.DialogsKt;
import app.shape.CornerShape;
import app.shape.CornerShapes;
import app.ralnolio.RalnoLioComposablesKt;
import app.theme.SwitchableColors;
import app.theme.ThemeStyles;
import app.ui.CommonComposablesKt;

/**
 * Composable body selected by kind. p1 is the composer and p2 an Integer of flags. p2 is unboxed
 * in every case, so a null or non-Integer p2 throws even where its value is unused.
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
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                j_2 composer = (j_2)p1;
                ((Integer)p2).intValue();
                e_2.b(content, composer, g_2.Q(1));
                return Unit.a;
            }
            case 1: {
                j_2 composer = (j_2)p1;
                int r2 = ((Integer)p2).intValue();
                e0_2 composerImpl = (e0_2)composer;
                // The low two bits of p2 set the second argument to P: only the bit value 2 passes
                // false. When P returns false, S is called instead of drawing.
                if (composerImpl.P(r2 & 0x1, (r2 & 0x3) != 2)) {
                    Function0 func = content;
                    // Null content draws nothing. Each branch passes its own Y key, one apart, and
                    // each ends with q(false); keep that pairing when editing either branch.
                    if (func == null) {
                        composerImpl.Y(-1535494543);
                        composerImpl.q(false);
                    } else {
                        composerImpl.Y(-1535494542);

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
                        composerImpl.q(false);
                    }
                } else {
                    composerImpl.S();
                }
                return Unit.a;
            }
            case 2: {
                j_2 composer = (j_2)p1;
                ((Integer)p2).intValue();
                DashboardScreenKt.DashboardAction(content, composer, g_2.Q(1));
                return Unit.a;
            }
            case 3: {
                j_2 composer = (j_2)p1;
                ((Integer)p2).intValue();
                // Case 3 passes 7 to Q, where the other direct calls pass 1.
                com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt.CredentialsAction(content, composer, g_2.Q(7));
                return Unit.a;
            }
            case 4: {
                j_2 composer = (j_2)p1;
                ((Integer)p2).intValue();
                com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt.CredentialsSecondaryAction(content, composer, g_2.Q(1));
                return Unit.a;
            }
            case 5: {
                j_2 composer = (j_2)p1;
                ((Integer)p2).intValue();
                com.briroria.tappingsolution.screens.onboarding.landingcomposables.LandingComposables.LandingAction(content, composer, g_2.Q(1));
                return Unit.a;
            }
            case 6: {
                j_2 composer = (j_2)p1;
                int r2 = ((Integer)p2).intValue();
                e0_2 composerImpl = (e0_2)composer;
                if (composerImpl.P(r2 & 0x1, (r2 & 0x3) != 2)) {
                    RalnoLioComposablesKt.ReminderAction(content, composer, 0);
                } else {
                    composerImpl.S();
                }
                return Unit.a;
            }
            case 7: {
                j_2 composer = (j_2)p1;
                int r = ((Integer)p2).intValue();
                boolean shouldDraw = (r & 0x3) != 2;
                e0_2 composerImpl = (e0_2)composer;
                if (composerImpl.P((r & 0x1), shouldDraw)) {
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
                } else {
                    composerImpl.S();
                }
                return Unit.a;
            }
            case 8: {
                j_2 composer = (j_2)p1;
                ((Integer)p2).intValue();
                CommonComposablesKt.ActionContent(content, composer, g_2.Q(1));
                return Unit.a;
            }
            case 9: {
                j_2 composer = (j_2)p1;
                int r2 = ((Integer)p2).intValue();
                boolean shouldDraw = (r2 & 0x3) != 2;
                e0_2 composerImpl = (e0_2)composer;
                if (composerImpl.P((r2 & 0x1), shouldDraw)) {
                    androidx.compose.runtime.internal.a_2 composable = DialogsKt.cachedDialogLambda4;
                    z_2.m(content, null, false, null, null, null, composable, composer, 805306368, 510);
                } else {
                    composerImpl.S();
                }
                return Unit.a;
            }
            case 10: {
                j_2 composer = (j_2)p1;
                int r2 = ((Integer)p2).intValue();
                boolean shouldDraw = (r2 & 0x3) != 2;
                e0_2 composerImpl = (e0_2)composer;
                if (composerImpl.P((r2 & 0x1), shouldDraw)) {
                    ContentInsets confirmBtnColors = u_2.a;
                    t colors = u_2.e(0L, ((SwitchableColors) composerImpl.k(ThemeStyles.typography)).getHighlight(), composer, 13);
                    androidx.compose.runtime.internal.a_2 composable = DialogsKt.cachedDialogLambda9;
                    // Case 10 and the default differ only in the dialog lambda, 9 versus 6. Both
                    // pass colors built from the theme highlight and end with 494. Case 9 passes
                    // no colors and 510; the two numbers differ only in bit 0x10.
                    z_2.m(content, null, false, null, colors, null, composable, composer, 805306368, 494);
                } else {
                    composerImpl.S();
                }
                return Unit.a;
            }
            // The default branch also covers every kind above 10.
            default:
                j_2 composer = (j_2)p1;
                int r2 = ((Integer)p2).intValue();
                boolean shouldDraw = (r2 & 0x3) != 2;
                e0_2 composerImpl = (e0_2)composer;
                if (composerImpl.P((r2 & 0x1), shouldDraw)) {
                    ContentInsets confirmBtnColors = u_2.a;
                    t colors = u_2.e(0L, ((SwitchableColors) composerImpl.k(ThemeStyles.typography)).getHighlight(), composer, 13);
                    androidx.compose.runtime.internal.a_2 composable = DialogsKt.cachedDialogLambda6;
                    z_2.m(content, null, false, null, colors, null, composable, composer, 805306368, 494);
                } else {
                    composerImpl.S();
                }
                return Unit.a;
        }
    }
}
