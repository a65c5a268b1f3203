/*
 * A Function2 with two behaviours selected by the constructor used. The String constructor sets
 * variant 0, which draws a label in its own body, and the Integer constructor sets variant 1,
 * which makes an AppComposables.IconLabel call again. The three data fields change meaning with
 * the variant: value holds the label text or the icon id, and textColor holds the text colour or
 * the tint.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.material3.v2_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;

import d0.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelLambda implements Function2 {
    public final int variant;
    // In variant 1 this holds the changed flags instead of a resource id.
    public final int titleRes;
    /**
     * Typed Object because it holds a String in variant 0 and an Integer in variant 1; each branch
     * casts it to the type its constructor stored.
     */
    public final Object value;
    public final long textColor;

    public TextLabelLambda(int titleRes, String labelText, long textColor) {
        this.variant = 0;
        this.titleRes = titleRes;
        this.value = labelText;
        this.textColor = textColor;
    }

    public TextLabelLambda(Integer iconRes, long tint, int changedFlags) {
        this.variant = 1;
        this.value = iconRes;
        this.textColor = tint;
        this.titleRes = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                String labelText = (String) this.value;
                Composer composer = (Composer) composerArg;
                // Unboxing here means a null second argument throws NullPointerException and a
                // non-Integer throws ClassCastException.
                int flags = (Integer) changedArg;
                // Worked values: flags 2 give (2 & 3) = 2, so shouldRun is false and forceFlag is
                // 0. Flags 3 give shouldRun true and forceFlag 1. Flags 0 give shouldRun true and
                // forceFlag 0.
                boolean shouldRun = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    // Reads titleRes, labelText and textColor in their variant-0 meanings, and
                    // only when shouldExecute returned true.
                    v2_2.a(android.support.v4.media.session.b_2.E(titleRes, composer, 0), labelText, u1_2.i(d0.c_2.t(androidx.compose.ui.l_2.a, 8), 24), textColor, composer, 392, 0);
                } else {
                    // When the body is skipped, skipToGroupEnd moves the Composer past this
                    // group's content instead of emitting it again.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Integer iconRes = (Integer) value;
                Composer iconComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Because titleRes carries the stored changed flags in this variant, bit 0 is set
                // on them before Q, the same as in the other replay objects.
                int updatedFlags = androidx.compose.runtime.g_2.Q(this.titleRes | 1);
                AppComposables.IconLabel(iconRes, this.textColor, iconComposer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
