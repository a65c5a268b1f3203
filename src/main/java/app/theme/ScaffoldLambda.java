package app.theme;

import androidx.compose.material3.c3_2;
import androidx.compose.material3.q0;
import androidx.compose.material3.q7_2;
import androidx.compose.material3.s4_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.utils.ThemedSurface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The variants form a chain. Variants 0 and 1 wrap a new ScaffoldLambda of variant 2 or 3 in
 * ThemedSurface.show. Variants 2 and 3 build a ContentLambda of variant 1 or 0 and pass it with
 * the scheme to c3_2.b.
 */
public final class ScaffoldLambda implements Function2 {

    public final int variant;
    public final q0 scheme;
    public final n0.a_2 body;
    public final Function2 footer;

    public ScaffoldLambda(q0 colorScheme, n0.a_2 textFieldState, Function2 function2, int i) {
        this.variant = i;
        this.scheme = colorScheme;
        this.body = textFieldState;
        this.footer = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer;
        int changed;
        switch (this.variant) {
            case 0:
                {
                    composer = (j_2) obj;
                    changed = ((Number) obj2).intValue();
                    // Every branch repeats this bit test: changed = 6 gives 6 & 3 = 2, so false,
                    // and changed = 7 gives true.
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(flags, parametersChanged)) {
                        // Scheme, body and footer are forwarded unchanged, so each level of the
                        // chain sees the same three values.
                        ThemedSurface.show(null, c1.g_2.d(-535927182, new ScaffoldLambda(this.scheme, this.body, this.footer, 2), composer), composer, 48);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    composer = (j_2) obj;
                    changed = ((Number) obj2).intValue();
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(flags, parametersChanged)) {
                        // Variant 1 mirrors variant 0 but chains to variant 3 and uses a different
                        // key.
                        ThemedSurface.show(null, c1.g_2.d(-1422018816, new ScaffoldLambda(this.scheme, this.body, this.footer, 3), composer), composer, 48);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    composer = (j_2) obj;
                    changed = ((Number) obj2).intValue();
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(flags, parametersChanged)) {
                        s4_2 doNotResolve = AppTheme.appTypography;
                        q7_2 style = AppTypography.typography;
                        androidx.compose.runtime.internal.a_2 content = c1.g_2.d(1038567710, new ContentLambda(this.body, this.footer, 1), composer);
                        // The flags 3504 and 0 are the same for variant 2 and for the default
                        // branch.
                        c3_2.b(this.scheme, doNotResolve, style, content, composer, 3504, 0);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.INSTANCE;
                }
            // Reached by variant 3, and also by any value above 3 or below 0.
            default:
                {
                    composer = (j_2) obj;
                    changed = ((Number) obj2).intValue();
                    boolean parametersChanged = (changed & 3) != 2;
                    int flags = changed & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(flags, parametersChanged)) {
                        s4_2 doNotResolve2 = AppTheme.appTypography;
                        q7_2 style2 = AppTypography.typography;
                        androidx.compose.runtime.internal.a_2 content2 = c1.g_2.d(-873803860, new ContentLambda(this.body, this.footer, 0), composer);
                        c3_2.b(this.scheme, doNotResolve2, style2, content2, composer, 3504, 0);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
