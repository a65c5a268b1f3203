/*
 * Composable Function2 bodies, chosen by kind when Compose invokes them with a composer and
 * changed flags. Kind 0 hands text and click straight to AgeGateErrorContent. Kinds 1, 2 and all
 * others share one path: decide whether the body can be skipped, read the text-button color from
 * the LocalColors composition local, remember a ForwardingAction keyed on onClick, and pass it
 * with an AuthButtonContent lambda to z_2.m. Those three branches differ only in the
 * ForwardingAction and AuthButtonContent kinds and the group key.
 */
package com.briroria.tappingsolution.screens.agegate;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.u_2;
import androidx.compose.material3.z_2;
import androidx.compose.runtime.ComposerImpl;

import app.composables.lambdas.ForwardingAction;
import composition.ComposableLambdas;
import app.theme.SwitchableColors;
import app.theme.ThemeStyles;

import com.briroria.tappingsolution.screens.composables.AuthButtonContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgeGateButton implements Function2 {
    /**
     * Read only in invoke's switch; 0, 1 and 2 have their own branches and anything else falls to
     * default.
     */
    public final int kind;
    public final String buttonText;
    /**
     * Never called here directly; it is wrapped in a ForwardingAction and is also the value
     * changed compares to decide whether that wrapper must be rebuilt.
     */
    public final Function0 onClick;

    // Always builds the error content variant
    public AgeGateButton(String buttonText, Function0 onClick, int kind) {
        // The kind argument is dropped; argument order, text first, is what selects this
        // constructor over the one that keeps kind.
        this.kind = 0;
        this.buttonText = buttonText;
        this.onClick = onClick;
    }

    /**
     * Stores kind unchanged, so this is the only way to reach kinds 1, 2 or the default branch.
     */
    public AgeGateButton(Function0 onClick, String buttonText, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.buttonText = buttonText;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Read once before the switch. Only kinds other than 0 compare rememberedValue's result against it.
        Object empty = androidx.compose.runtime.i_2.a;
        String buttonText = this.buttonText;
        Function0 onClick = this.onClick;
        switch (kind) {
            // This branch ignores changedArg and always passes g_2.Q(1) instead of the incoming flags.
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Kind 0 remembers nothing itself; buttonText and onClick go straight through.
                    AgeGateScreenKt.AgeGateErrorContent(buttonText, onClick, composer, androidx.compose.runtime.g_2.Q(1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // False only when changed & 3 equals 2. For example, changed 6 gives false and
                    // changed 3 gives true. When shouldExecute returns false, skipToGroupEnd runs instead of the body.
                    boolean shouldCompose = (changed & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Bit 0 of changed goes in alongside the recomputed flag; only a true result
                    // runs the body, so a skipped pass does no theme lookup.
                    if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                        // Only the text-button color comes from the consumed SwitchableColors; the
                        // other arguments to u_2.e are fixed.
                        ButtonColors colors = u_2.e(0L,
                                ((SwitchableColors) composerImpl.consume(ThemeStyles.LocalColors)).getTextButtonColor(),
                                composer, 13);
                        // changed is called before rememberedValue on every executed pass, keeping
                        // the composer's slot reads in the same order each time; dropping either
                        // call in one pass would shift later stored values.
                        boolean clickChanged = composerImpl.changed(onClick);
                        Object action = composerImpl.rememberedValue();
                        // The action is rebuilt only when changed reports a changed onClick or
                        // rememberedValue returns the value held in empty. Otherwise the stored action is reused.
                        if (clickChanged || action == empty) {
                            // ForwardingAction kind 12 here, 11 in kind 2 and 15 in the default
                            // branch is the only difference among the wrappers of the same
                            // onClick.
                            action = new ForwardingAction(12, onClick);
                            composerImpl.updateRememberedValue(action);
                        }
                        // Each branch passes its own fixed key to ComposableLambdas.remember along
                        // with an AuthButtonContent of a different kind; the remaining nulls,
                        // false and ints are fixed arguments.
                        z_2.m((Function0) action, null, false, null, colors, null,
                                ComposableLambdas.remember(-1087152112, new AuthButtonContent(buttonText, 10), composer),
                                composer, 805306368, 494);
                    } else {
                        // skipToGroupEnd leaves this group's previous output and remembered action
                        // in place instead of rerunning the body.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Same steps as kind 1, with ForwardingAction 11, AuthButtonContent 9 and its own key.
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                        ButtonColors colors = u_2.e(0L,
                                ((SwitchableColors) composerImpl.consume(ThemeStyles.LocalColors)).getTextButtonColor(),
                                composer, 13);
                        boolean clickChanged = composerImpl.changed(onClick);
                        Object action = composerImpl.rememberedValue();
                        if (clickChanged || action == empty) {
                            action = new ForwardingAction(11, onClick);
                            composerImpl.updateRememberedValue(action);
                        }
                        z_2.m((Function0) action, null, false, null, colors, null,
                                ComposableLambdas.remember(-1335120306, new AuthButtonContent(buttonText, 9), composer),
                                composer, 805306368, 494);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Any kind other than 0, 1 or 2 arrives here, for example 3 or -1, using
            // ForwardingAction 15 and AuthButtonContent 11.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                        ButtonColors colors = u_2.e(0L,
                                ((SwitchableColors) composerImpl.consume(ThemeStyles.LocalColors)).getTextButtonColor(),
                                composer, 13);
                        boolean clickChanged = composerImpl.changed(onClick);
                        Object action = composerImpl.rememberedValue();
                        if (clickChanged || action == empty) {
                            action = new ForwardingAction(15, onClick);
                            composerImpl.updateRememberedValue(action);
                        }
                        z_2.m((Function0) action, null, false, null, colors, null,
                                ComposableLambdas.remember(218598353, new AuthButtonContent(buttonText, 11), composer),
                                composer, 805306368, 494);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
