/*
 * Composes a block of purchase links: an outer layout node wraps a full-width column, which may
 * show a header line and then a row with a tappable restore link, a bullet and a tappable terms
 * link. A dirty bitmask is built from changedFlags, defaultFlags and comparisons made on the
 * composer. Unless composerImpl.P returns false, the body runs, first substituting defaults. The
 * method then attaches a RestorePurchaseContent to any restart scope the composer returns, so the
 * same call can run again with the same arguments.
 */
package app.paywall;

import androidx.compose.material3.o6_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.snapshots.z_2;
import androidx.compose.runtime.u1_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.h_2;
import androidx.compose.ui.node.f_2;
import androidx.compose.ui.o_2;
import androidx.compose.ui.text.font.s_2;
import androidx.work.y_2;

import au.g_2;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.screens.composables.ClickAction;

import d0.c_2;
import d0.i0_2;
import d0.i_2;
import d0.p1_2;
import d0.q1;
import d0.r1_2;
import d0.v_2;
import d0.w_2;

import app.brush.k_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppTypography;

import w1.m0_2;

public abstract class PaywallScreen {
    /**
     * Base text style: size 13 and line height 21 through g_2.t, in the Asap font family. The
     * restore, bullet and terms texts each copy it with the caller's color.
     */
    public static final m0_2 bodyTextStyle = new m0_2(x_2.e, g_2.t(13), s_2.g, null, AppTypography.asapFontFamily, 0L, 0L, null, 0, 0, g_2.t(21), 0, 16646104);

    /**
     * Bits 4, 8 and 16 of defaultFlags select defaults for enabled, showDivider and color: false,
     * true and x_2.e.
     */
    public static final void RestorePurchaseContent(o_2 modifier, String label, boolean enabled, boolean showDivider, long color, Function1 onClick, Function0 onRestore, j_2 composer, int changedFlags, int defaultFlags) {
        e0_2 composerImpl = (e0_2) composer;
        composerImpl.a0(-1528768689);
        // Bit flags recording which parameters changed, used to skip recomposition
        int dirty = (composerImpl.g(modifier) ? 4 : 2) | changedFlags;
        // For example, with defaultFlags = 4, dirty gets 384 without comparing enabled, and
        // enabled is later forced to false whatever was passed.
        if ((defaultFlags & 4) != 0) {
            dirty |= 384;
        } else if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.h(enabled) ? 256 : 128;
        }
        if ((defaultFlags & 8) != 0) {
            dirty |= 3072;
        } else if ((changedFlags & 3072) == 0) {
            dirty |= composerImpl.h(showDivider) ? 2048 : 1024;
        }
        int colorDefault = defaultFlags & 16;
        if (colorDefault != 0) {
            dirty |= 24576;
        } else if ((changedFlags & 24576) == 0) {
            dirty |= composerImpl.f(color) ? 16384 : 8192;
        }
        dirty |= composerImpl.i(onClick) ? 131072 : 65536;
        if ((changedFlags & 1572864) == 0) {
            dirty |= composerImpl.i(onRestore) ? 1048576 : 524288;
        }
        // The second argument is false only when dirty's bits under the mask 599187 equal exactly
        // 599186. When P returns false, S runs in place of the whole body, and the restart scope
        // is still registered.
        if (!composerImpl.P(dirty & 1, (599187 & dirty) != 599186)) {
            composerImpl.S();
        } else {
            // Defaults are applied only after dirty is complete, so a defaulted parameter is
            // marked by its fixed 384, 3072 or 24576 slot rather than by a comparison.
            if ((defaultFlags & 4) != 0) {
                enabled = false;
            }
            if ((defaultFlags & 8) != 0) {
                showDivider = true;
            }
            if (colorDefault != 0) {
                color = x_2.e;
            }
            // The outer node and the column and row below it each follow the same sequence:
            // policy, locals, a hash of composerImpl.T, and a materialized modifier, passed
            // through the shared updater functions fetched here.
            q1 outerPolicy = p1_2.a(i_2.a, androidx.compose.ui.b_2.j, composerImpl, 0);
            int outerKey = Long.hashCode(composerImpl.T);
            o1_2 outerLocals = composerImpl.m();
            o_2 outerModifier = androidx.compose.ui.a_2.c(composerImpl, modifier);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 nodeFactory = f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            Function2 policyUpdater = f_2.e;
            androidx.compose.runtime.g_2.M(composerImpl, outerPolicy, policyUpdater);
            Function2 localsUpdater = f_2.d;
            androidx.compose.runtime.g_2.M(composerImpl, outerLocals, localsUpdater);
            Function2 keyUpdater = f_2.f;
            androidx.compose.runtime.g_2.M(composerImpl, Integer.valueOf(outerKey), keyUpdater);
            Function1 keyApplier = f_2.g;
            androidx.compose.runtime.g_2.I(composerImpl, keyApplier);
            Function2 modifierUpdater = f_2.c;
            androidx.compose.runtime.g_2.M(composerImpl, outerModifier, modifierUpdater);
            androidx.compose.ui.l_2 baseModifier = androidx.compose.ui.l_2.a;
            o_2 fullWidth = r1_2.a(baseModifier, 1.0f);
            androidx.compose.ui.g_2 horizontalAlignment = androidx.compose.ui.b_2.n;
            // The column fills the full width (1.0f), and its horizontal alignment is reused for
            // the header text.
            w_2 columnPolicy = v_2.a(i_2.c, horizontalAlignment, composerImpl, 48);
            int columnKey = Long.hashCode(composerImpl.T);
            o1_2 columnLocals = composerImpl.m();
            o_2 columnModifier = androidx.compose.ui.a_2.c(composerImpl, fullWidth);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            androidx.compose.runtime.g_2.M(composerImpl, columnPolicy, policyUpdater);
            androidx.compose.runtime.g_2.M(composerImpl, columnLocals, localsUpdater);
            z_2.x(columnKey, composerImpl, keyUpdater, composerImpl, keyApplier);
            androidx.compose.runtime.g_2.M(composerImpl, columnModifier, modifierUpdater);
            if (showDivider) {
                composerImpl.Y(-1117783722);
                // When enabled is true the header reads restore_purchase, otherwise
                // recurring_billing; the header only appears when showDivider is set.
                String headerText = y_2.z(composerImpl, enabled ? R.string.restore_purchase : R.string.recurring_billing);
                long headerSize = g_2.t(13);
                i0_2 headerModifier = new i0_2(horizontalAlignment);
                f2.j_2 headerAlignment = new f2.j_2(3);
                // Shifting dirty right by 6 and masking with 896 moves the color slot into the
                // text call's flags; for example, 16384 becomes 256.
                o6_2.c(headerText, headerModifier, color, headerSize, null, null, null, 0L, null, headerAlignment, 0L, 0, false, 0, 0, null, null, composerImpl, ((dirty >> 6) & 896) | 24576, 0, 261096);
                composerImpl.q(false);
            } else {
                composerImpl.Y(-1117336423);
                composerImpl.q(false);
            }
            h_2 verticalAlignment = androidx.compose.ui.b_2.k;
            d0.f_2 spacing = i_2.g(6);
            // The row gets 12 units of top padding only when the header is shown; otherwise it
            // starts at 0.
            o_2 rowModifier = c_2.x(baseModifier, 0.0f, showDivider ? 12 : 0, 0.0f, 0.0f, 13);
            // Row children are spaced 6 apart and share the vertical alignment chosen above.
            q1 rowPolicy = p1_2.a(spacing, verticalAlignment, composerImpl, 54);
            int rowKey = Long.hashCode(composerImpl.T);
            o1_2 rowLocals = composerImpl.m();
            o_2 rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            androidx.compose.runtime.g_2.M(composerImpl, rowPolicy, policyUpdater);
            androidx.compose.runtime.g_2.M(composerImpl, rowLocals, localsUpdater);
            z_2.x(rowKey, composerImpl, keyUpdater, composerImpl, keyApplier);
            androidx.compose.runtime.g_2.M(composerImpl, rowMaterialized, modifierUpdater);
            String restoreText = y_2.z(composerImpl, R.string.restore);
            m0_2 baseStyle = bodyTextStyle;
            m0_2 restoreStyle = m0_2.a(baseStyle, color, 0L, null, null, null, 0L, 0L, null, null, 0, 16777214);
            o_2 restoreWidth = r1_2.a(baseModifier, 1.0f);
            // The restore text fills the width and becomes clickable through a ModifierLambda that
            // holds onClick and label.
            com.briroria.tappingsolution.screens.carddecks.ModifierLambda modifierLambda = new com.briroria.tappingsolution.screens.carddecks.ModifierLambda(3, onClick, label);
            f2.j_2 restoreAlignment = new f2.j_2(6);
            k_2 linkDecoration = k_2.c;
            o6_2.c(restoreText, androidx.compose.ui.a_2.a(restoreWidth, modifierLambda), 0L, 0L, null, null, null, 0L, linkDecoration, restoreAlignment, 0L, 0, false, 0, 0, null, restoreStyle, composerImpl, 805306368, 0, 129532);
            m0_2 bulletStyle = m0_2.a(baseStyle, color, 0L, null, null, null, 0L, 0L, null, null, 0, 16777214);
            o6_2.c("\u2022", null, 0L, 0L, null, null, null, 0L, null, new f2.j_2(3), 0L, 0, false, 0, 0, null, bulletStyle, composerImpl, 6, 0, 130046);
            String termsText = y_2.z(composerImpl, R.string.terms_conditions);
            m0_2 termsBaseStyle = bodyTextStyle;
            m0_2 termsStyle = m0_2.a(termsBaseStyle, color, 0L, null, null, null, 0L, 0L, null, null, 0, 16777214);
            // The terms text is clickable through a ClickAction wrapping onRestore, with the same
            // decoration as the restore link.
            o6_2.c(termsText, androidx.compose.ui.a_2.a(r1_2.a(baseModifier, 1.0f), new ClickAction(13, onRestore)), 0L, 0L, null, null, null, 0L, linkDecoration, new f2.j_2(5), 0L, 0, false, 0, 0, null, termsStyle, composerImpl, 805306368, 0, 129532);
            z_2.y(composerImpl, true, true, true);
        }
        u1_2 restartScope = composerImpl.s();
        if (restartScope != null) {
            // The scope keeps the original changedFlags and defaultFlags, so a rerun applies the
            // same defaults.
            restartScope.d = new RestorePurchaseContent(modifier, label, enabled, showDivider, color, onClick, onRestore, changedFlags, defaultFlags);
        }
    }
}
