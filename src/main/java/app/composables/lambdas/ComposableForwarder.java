package app.composables.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Branch 0 calls showSubscriptionDialog and any other branch calls showUpgradePrompt. Both get the
 * same flags, callbacks and enabled value.
 */
public final class ComposableForwarder implements Function2 {
    public final int branch;

    // Parameter used by multiple branches: primary callback.
    public final Function0 primary;

    // Parameter used by multiple branches: secondary callback.
    public final Function0 secondary;

    // Parameter used by multiple branches: enabled flag.
    public final boolean enabled;

    public final int flags;
    public final int changedBits;

    public ComposableForwarder(int flags, Function0 primary, Function0 secondary, boolean enabled, int changedBits, int branch) {
        this.branch = branch;
        this.flags = flags;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.branch) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Bit 0 is always set on changedBits before it goes to Q. For example, 4
                    // becomes 5 and 5 stays 5.
                    int updatedChanged = androidx.compose.runtime.g_2.Q(this.changedBits | 1);
                    /* held out until X2 (nothing calls showSubscriptionDialog; its content UpgradeBannerContent stays out, rule 2: see the README)
                    DialogsKt.showSubscriptionDialog(this.flags, this.primary, this.secondary, this.enabled, composer, updatedChanged);
                    */
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedChanged2 = androidx.compose.runtime.g_2.Q(this.changedBits | 1);
                    DialogsKt.showUpgradePrompt(this.flags, this.primary, this.secondary, this.enabled, composer2, updatedChanged2);
                    return Unit.INSTANCE;
                }
        }
    }
}
