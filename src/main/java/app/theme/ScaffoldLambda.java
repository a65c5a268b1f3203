/*
 * Composable lambda that stacks the app's theming layers around a footer content lambda, with
 * variant selecting the stage. Variants 0 and 1 run ThemedSurface.ProvideLocale around a new
 * ScaffoldLambda of variant 2 or 3, respectively. Those stages call c3_2.b with the ColorScheme,
 * AppTheme.appTypography, AppTypography.typography and a ContentLambda built from body and footer.
 * Variant 2 uses ContentLambda variant 1, which passes footer straight to MaterialTheme, while
 * variant 3 uses variant 0, which wraps it first. Each stage returns Unit and skips its body when
 * the changed bits show unchanged inputs.
 */
package app.theme;

import androidx.compose.material3.c3_2;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;

import com.briroria.tappingsolution.utils.ThemedSurface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {

    /**
     * Stage selector: 0 and 1 are outer stages and 2 and 3 are inner ones. Any value other than 0,
     * 1 or 2 falls to default and behaves as 3.
     */
    public final int variant;
    public final ColorScheme scheme;
    /**
     * Material (not material3) Colors that ContentLambda stores as its title palette.
     */
    public final androidx.compose.material.Colors body;
    /**
     * Innermost content, carried unchanged through every stage until ContentLambda renders it.
     */
    public final Function2 footer;

    public ScaffoldLambda(ColorScheme scheme, androidx.compose.material.Colors body, Function2 footer, int variant) {
        this.variant = variant;
        this.scheme = scheme;
        this.body = body;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changed;
        switch (this.variant) {
            case 0:
                {
                    composer = (Composer) composerArg;
                    changed = ((Number) changedArg).intValue();
                    // A low-two-bit value of 2 in changed means unchanged inputs, so shouldExecute
                    // may return false and this stage skips.
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(parametersChanged, flags)) {
                        // Rebuilds this lambda with the same three values but variant 2, so the
                        // next stage runs inside ProvideLocale, whose first argument is null.
                        ThemedSurface.INSTANCE.ProvideLocale(null, c1.g_2.d(-535927182, new ScaffoldLambda(this.scheme, this.body, this.footer, 2), composer), composer, 48, 1);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    composer = (Composer) composerArg;
                    changed = ((Number) changedArg).intValue();
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(parametersChanged, flags)) {
                        // Same as variant 0, except that it continues into variant 3, which ends
                        // in ContentLambda's wrapping branch.
                        ThemedSurface.INSTANCE.ProvideLocale(null, c1.g_2.d(-1422018816, new ScaffoldLambda(this.scheme, this.body, this.footer, 3), composer), composer, 48, 1);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    composer = (Composer) composerArg;
                    changed = ((Number) changedArg).intValue();
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(parametersChanged, flags)) {
                        // The value read from AppTheme.appTypography is typed as Shapes and fills
                        // c3_2.b's second argument.
                        Shapes doNotResolve = AppTheme.appTypography;
                        Typography style = AppTypography.typography;
                        // ContentLambda variant 1 hands footer to MaterialTheme without a
                        // ContentWrapper.
                        kotlin.jvm.functions.Function2 content = c1.g_2.d(1038567710, new ContentLambda(this.body, this.footer, 1), composer);
                        c3_2.b(this.scheme, doNotResolve, style, content, composer, 3504, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    composer = (Composer) composerArg;
                    changed = ((Number) changedArg).intValue();
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(parametersChanged, flags)) {
                        Shapes doNotResolve2 = AppTheme.appTypography;
                        Typography style2 = AppTypography.typography;
                        // ContentLambda variant 0 wraps footer in a ContentWrapper first, which
                        // apart from the key is the only difference from variant 2.
                        kotlin.jvm.functions.Function2 content2 = c1.g_2.d(-873803860, new ContentLambda(this.body, this.footer, 0), composer);
                        c3_2.b(this.scheme, doNotResolve2, style2, content2, composer, 3504, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
