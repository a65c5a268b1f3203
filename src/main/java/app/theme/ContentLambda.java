/*
 * Composable body that applies the androidx.compose.material theme to a content lambda, using the
 * given Colors, AppTheme.appShapes and AppTypography.defaultTextStyle. Variant 0 first wraps the
 * content in a ContentWrapper and passes it through c1.g_2.d with a fixed key. Any other variant
 * hands the content straight to MaterialTheme. Each call returns Unit and skips its body when the
 * changed bits report unchanged inputs.
 */
package app.theme;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;

import composables.ContentWrapper;
import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 wraps the content, and every other value passes it
     * unchanged.
     */
    public final int variant;
    /**
     * Palette given to MaterialTheme as its colour argument in both branches.
     */
    public final Colors title;
    public final Function2 content;

    public ContentLambda(Colors colors, Function2 content, int variant) {
        this.variant = variant;
        this.title = colors;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed;
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    changed = ((Number) changedArg).intValue();
                    // The low two bits of changed equal to 2 mean unchanged inputs. For example,
                    // changed = 2 gives false and lets the composer skip, while changed = 0 gives
                    // true.
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(parametersChanged, flags)) {
                        Shapes shape = AppTheme.appShapes;
                        Typography typography = AppTypography.defaultTextStyle;
                        // The ContentWrapper is built with 3 and a zero byte around this.content,
                        // and the default branch omits this step.
                        kotlin.jvm.functions.Function2 content = c1.g_2.d(-487622272, new ContentWrapper(this.content, 3, (byte) 0), composer);
                        MaterialThemeKt.MaterialTheme(this.title, typography, shape, content, composer, 3504, 0);
                    } else {
                        // Leaves what was composed before in place instead of running
                        // MaterialTheme again.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    changed = ((Number) changedArg).intValue();
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(parametersChanged, flags)) {
                        Shapes shape = AppTheme.appShapes;
                        Typography typography = AppTypography.defaultTextStyle;
                        // Passes this.content as is, with a different changed mask from the
                        // wrapping branch.
                        MaterialThemeKt.MaterialTheme(this.title, typography, shape, this.content, composer, 432, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
