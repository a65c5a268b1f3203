/*
 * Supplies composable content as a Function2 of a composer and an int of changed bits, with the
 * branch fixed at construction choosing what is emitted. Each case first asks
 * composerImpl.shouldExecute, passing whether the low two bits differ from 2 and passing bit 0 as
 * the force flag; a false answer makes it call skipToGroupEnd instead. Branches 1 and 3 pass a
 * string resolved through y_2.z to o6_2.c, using the forgot_password and reset_password resources
 * respectively. Branches 0, 2 and 4 emit nothing even when they execute, and the default case only
 * opens and closes an empty replace group.
 */
package app.composables.lambdas;

import androidx.compose.material3.o6_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.work.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthTextContent implements Function2 {
    /**
     * Read only by invoke: 0 to 4 have their own cases, and any other value, negative ones
     * included, takes the default case.
     */
    public final int branch;

    public AuthTextContent(int branch) {
        this.branch = branch;
    }

    /**
     * Both arguments are cast without checks, so composerArg must be a ComposerImpl and changedArg
     * an Integer; a null changedArg fails on unboxing with a NullPointerException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.branch) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // A low-bit value of 2 means nothing is emitted. For example, 2 or 6 skip to
                    // skipToGroupEnd(), while 3 emits.
                    boolean shouldCompose = (changed & 3) != 2;
                    // Bit 0 of changed, so 3 gives 1 and 2 gives 0; it goes to shouldExecute as
                    // the force flag.
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When execution is allowed this case does nothing, so the group stays empty;
                    // only the skip path touches the composer.
                    if (!composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        // Only the string resource separates this call from the one in case 3;
                        // every other argument, the 262142 mask included, is the same, so an edit
                        // to one usually belongs in both.
                        o6_2.c(y_2.z(composer, com.briroria.tappingsolution.R.string.forgot_password), null, 0L, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (!composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        o6_2.c(y_2.z(composer, com.briroria.tappingsolution.R.string.reset_password), null, 0L, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (!composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Covers every branch outside 0 to 4, for example 5 or -1.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        // startReplaceGroup and endReplaceGroup form a pair with nothing between
                        // them. Keep them together, or the group structure breaks.
                        composerImpl.startReplaceGroup(1035552874);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
