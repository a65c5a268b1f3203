package app.theme;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;

import composables.ContentWrapper;
import credentials.CredentialRequestParser;
import textfield.TextFieldShape;
import textfield.TextFieldStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content callback has two variants. Variant 0 wraps content in a ContentWrapper before
 * rendering, and any other value passes content straight through.
 */
public final class ContentLambda implements Function2 {

    public final int variant;
    public final n0.a_2 title;
    public final Function2 content;

    public ContentLambda(n0.a_2 textFieldState, Function2 function2, int i) {
        this.variant = i;
        this.title = textFieldState;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.variant) {
            case 0:
                {
                    j_2 j_2Var = (j_2) obj;
                    changed = ((Number) obj2).intValue();
                    // Only the low two bits matter here: changed = 2 gives false, and changed = 3
                    // gives true.
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    e0_2 composer = (e0_2) j_2Var;
                    if (composer.P(flags, parametersChanged)) {
                        TextFieldShape shape = AppTheme.appShapes;
                        TextFieldStyle doNotResolve = AppTypography.defaultTextStyle;
                        // Variant 0 sends a wrapped lambda with flag 3504, while the default
                        // branch sends the raw content with 432.
                        androidx.compose.runtime.internal.a_2 content = c1.g_2.d(-487622272, new ContentWrapper(this.content, 3, (byte) 0), j_2Var);
                        CredentialRequestParser.renderContent(this.title, doNotResolve, shape, content, j_2Var, 3504);
                    } else {
                        composer.S();
                    }
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 lands here, including the variant 1 that ScaffoldLambda
            // builds.
            default:
                {
                    j_2 j_2Var2 = (j_2) obj;
                    changed = ((Number) obj2).intValue();
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    e0_2 composer = (e0_2) j_2Var2;
                    if (composer.P(flags, parametersChanged)) {
                        TextFieldShape shape2 = AppTheme.appShapes;
                        TextFieldStyle doNotResolve2 = AppTypography.defaultTextStyle;
                        CredentialRequestParser.renderContent(this.title, doNotResolve2, shape2, this.content, j_2Var2, 432);
                    } else {
                        composer.S();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
