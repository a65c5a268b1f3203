/*
 * Implements a two-argument Compose content function whose behaviour is chosen by the kind given
 * at construction, always working on the one stored text. invoke casts its first argument to a
 * Composer and its second to an Integer of changed flags, then branches on kind. Most kinds test
 * the flags with shouldExecute, then either pass the text with a fixed color, size and font to
 * o6_2.c or skip to the group end. Kinds 1 and 2 place that call inside a node opened by
 * startReusableNode and closed by endNode, kinds 7 and 11 hand the text to OrDivider and
 * WebViewScreen, and kinds 4 and 10 return a string instead of Unit. No state changes between
 * calls.
 */
package com.briroria.tappingsolution.models.mockfactory;

import androidx.compose.material3.o6_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.b_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.f_2;
import androidx.compose.ui.text.font.s_2;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.screens.webview.WebViewActivityKt;
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity;
import com.briroria.tappingsolution.screens.webview.WebViewActivity;
/* held out until X2 (the composables kinds 5 and 6 call, which exist nowhere; nothing in the tree builds those kinds: README P04, P09)
import com.briroria.tappingsolution.screens.media.components.MediaComposables;
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components.AllowNotificationComposables;
*/
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt;

import units.TextUnits;

import layout.Arrangements;
import d0.o_2;
import layout.ColumnLayout;
import layout.ModifierUtils;
import layout.Paddings;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import strings.ComposeStrings;

import app.theme.AppTypography;
import app.theme.SwitchableColors;
import app.theme.ThemeStyles;

public final class PreviewComposable implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 16 are handled one by one, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int kind;
    /**
     * May be null; kinds 14 and 16 then substitute a string resource, and kind 10 turns it into
     * the four-character string "null".
     */
    public final String text;

    /**
     * The argument order is text first, then kind, the reverse of the field order.
     */
    public PreviewComposable(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Modifier.Companion is the empty modifier, so every chain built below starts bare and
        // takes nothing from a caller.
        Modifier modifier = Modifier.Companion;
        // A local copy, so kinds 14 and 16 can swap in a fallback without changing the field; the
        // fallback is therefore fetched again on each call.
        String str = this.text;
        switch (this.kind) {
            case 0:
                // The flags are passed on still boxed, so this kind does no null check of its own.
                return PreviewWrapperKt.renderPreviewTitle(str, (Composer) arg1, (Integer) arg2);
            case 1: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // Only the low two bits of changed matter. For example, changed = 2 or 6 gives
                // shouldCompose false, so skipToGroupEnd runs and nothing is drawn. changed = 1 gives true with
                // forceFlag 1, and changed = 0 gives true with forceFlag 0.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    Alignment alignment = b_2.e;
                    // Sizing applies only to the node's modifier, while the text below gets its
                    // own padded modifier built from the bare one.
                    Modifier sizedModifier = ModifierUtils.withSize(modifier, 0.0f, 45, 1);
                    MeasurePolicy measurePolicy = o_2.d(alignment, false);
                    // Long.hashCode folds the long key to an int by XOR of its high and low
                    // halves; for example 0x100000002 gives 1 XOR 2 = 3.
                    int compoundKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = androidx.compose.ui.a_2.c(composer, sizedModifier);
                    androidx.compose.ui.node.g_2.L.getClass();
                    Function0 nodeFactory = f_2.b;
                    // startReusableNode here and endNode after the text bracket this branch's
                    // content. createNode runs while inserting and useNode otherwise, and then the
                    // g_2 calls follow. Move or drop either end of the pair only together with the
                    // other.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // The measure policy, local map, key hash and materialized modifier were all
                    // read before the node was started; here each is paired with its own f_2
                    // member.
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, f_2.e);
                    androidx.compose.runtime.g_2.M(composer, localMap, f_2.d);
                    androidx.compose.runtime.g_2.M(composer, compoundKeyHash, f_2.f);
                    androidx.compose.runtime.g_2.I(composer, f_2.g);
                    androidx.compose.runtime.g_2.M(composer, materializedModifier, f_2.c);
                    long fontSize = TextUnits.sp(16);
                    androidx.compose.ui.text.font.FontFamily fontFamily = AppTypography.asapFontFamily;
                    androidx.compose.ui.text.font.FontWeight fontWeight = s_2.h;
                    long color = x_2.e;
                    // Padding starts from the bare modifier, not the sized one, so it affects only
                    // the text and not the node.
                    Modifier paddedModifier = Paddings.symmetricWithMask(modifier, 8, 0.0f, 2);
                    o6_2.c(this.text, paddedModifier, color, fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            14180784, 0, 261928);
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Follows the same flag test and node bracketing as kind 1, but the node takes a
            // top-arranged column policy and the bare modifier, and the text goes in with color
            // x_2.c and no font settings of its own.
            case 2: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, b_2.m, composer, 0);
                    int compoundKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = androidx.compose.ui.a_2.c(composer, modifier);
                    androidx.compose.ui.node.g_2.L.getClass();
                    Function0 nodeFactory = f_2.b;
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    androidx.compose.runtime.g_2.M(composer, columnPolicy, f_2.e);
                    androidx.compose.runtime.g_2.M(composer, localMap, f_2.d);
                    androidx.compose.runtime.g_2.M(composer, compoundKeyHash, f_2.f);
                    androidx.compose.runtime.g_2.I(composer, f_2.g);
                    androidx.compose.runtime.g_2.M(composer, materializedModifier, f_2.c);
                    long color = x_2.c;
                    o6_2.c(this.text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 384, 0, 262138);
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Creates no node, so the text is passed straight into whatever layout the caller is
            // composing, in the highlight color at 18 sp with the asap family and aligned by
            // f2.j_2.a(3).
            case 3: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    androidx.compose.ui.text.font.FontFamily fontFamily = AppTypography.asapFontFamily;
                    androidx.compose.ui.text.font.FontWeight fontWeight = s_2.h;
                    long fontSize = TextUnits.sp(18);
                    // consume reads the current value of ThemeStyles.typography, so the color
                    // follows whatever the caller provides; a provided value that is not
                    // SwitchableColors throws ClassCastException.
                    long highlight = ((SwitchableColors) composerImpl.consume(ThemeStyles.typography)).getHighlight();
                    androidx.compose.ui.text.style.TextAlign textAlignment = f2.j_2.a(3);
                    o6_2.c(this.text, null, highlight, fontSize, null, fontWeight, fontFamily, 0L, null, textAlignment, 0L, 2, false, 1, 0, null, null, composer,
                            14180352, 24960, 240426);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The flags are unboxed but never tested, so kinds 4, 5, 6, 7, 10 and 11 run their
            // bodies on every call, and a null second argument throws NullPointerException before
            // any group is touched.
            case 4: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int detailsStability = DetailsListActivity.stability;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(746580772);
                composerImpl.endReplaceGroup();
                // This returns the text itself, possibly null, rather than Unit. startReplaceGroup and
                // endReplaceGroup are still called although nothing is drawn.
                return str;
            }
            // Kinds 5 and 6 open no group or node and return Unit after only unboxing the flags.
            case 5: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                /* held out until X2 (MediaComposables exists nowhere; nothing in the tree builds kind 5)
                MediaComposables.labelText(str, composer, androidx.compose.runtime.g_2.Q(1));
                */
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                /* held out until X2 (AllowNotificationComposables exists nowhere: README P04; nothing in the tree builds kind 6)
                AllowNotificationComposables.SubTitleText(str, composer, androidx.compose.runtime.g_2.Q(1));
                */
                return Unit.INSTANCE;
            }
            // The flags handed to OrDivider come from g_2.Q(1) and not from arg2, so the caller's
            // changed bits never reach it; kind 11 does the same with WebViewScreen.
            case 7: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                CredentialScreensKt.OrDivider(str, composer, androidx.compose.runtime.g_2.Q(1));
                return Unit.INSTANCE;
            }
            // Kinds 8 and 9 are identical line for line, color x_2.c at 16 sp, so a change to one
            // leaves the other as it was.
            case 8: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    long color = x_2.c;
                    long fontSize = TextUnits.sp(16);
                    o6_2.c(this.text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            24960, 0, 262122);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    long color = x_2.c;
                    long fontSize = TextUnits.sp(16);
                    o6_2.c(this.text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            24960, 0, 262122);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Unlike kind 4, this never returns null: null text becomes "null", while "Terms"
            // comes back as "Terms", and the conversion happens between the replace group's start
            // and end.
            case 10: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int webViewStability = WebViewActivity.$stable;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(1034093826);
                String value = String.valueOf(str);
                composerImpl.endReplaceGroup();
                return value;
            }
            case 11: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                WebViewActivityKt.WebViewScreen(str, composer, androidx.compose.runtime.g_2.Q(1));
                return Unit.INSTANCE;
            }
            // Kinds 12, 13, 15 and the default branch are identical, passing the stored text in
            // the highlight color with every other setting left at its default.
            case 12: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    long highlight = ((SwitchableColors) composerImpl.consume(ThemeStyles.typography)).getHighlight();
                    o6_2.c(this.text, null, highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    long highlight = ((SwitchableColors) composerImpl.consume(ThemeStyles.typography)).getHighlight();
                    o6_2.c(this.text, null, highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    // A null text is replaced by the email_already_user resource fetched through
                    // groupString under its own group key, and that result is passed on in place
                    // of the field.
                    if (str == null) {
                        str = ComposeStrings.groupString(composerImpl, 1231610424, R.string.email_already_user, composer, false);
                    } else {
                        // The non-null path still opens and ends a replace group, with a key distinct
                        // from the one the fallback passes to groupString.
                        composerImpl.startReplaceGroup(1231610176);
                        composerImpl.endReplaceGroup();
                    }
                    // The highlight color is read after the text is settled, so the resource
                    // fallback and a supplied text both take the same theme color.
                    o6_2.c(str, null, ((SwitchableColors) composerImpl.consume(ThemeStyles.typography)).getHighlight(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    long highlight = ((SwitchableColors) composerImpl.consume(ThemeStyles.typography)).getHighlight();
                    o6_2.c(this.text, null, highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    // Mirrors kind 14 with the check_your_email_message resource and its own pair
                    // of group keys, one for the fallback and one for the else path.
                    if (str == null) {
                        str = ComposeStrings.groupString(composerImpl, -789628300, R.string.check_your_email_message, composer, false);
                    } else {
                        composerImpl.startReplaceGroup(-789628548);
                        composerImpl.endReplaceGroup();
                    }
                    o6_2.c(str, null, ((SwitchableColors) composerImpl.consume(ThemeStyles.typography)).getHighlight(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Catches every kind outside 0 to 16, for example 17 or -1, and behaves exactly like
            // kinds 12, 13 and 15.
            default: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    long highlight = ((SwitchableColors) composerImpl.consume(ThemeStyles.typography)).getHighlight();
                    o6_2.c(this.text, null, highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The middle int is discarded, so this builds the same object as the two-argument constructor
     * given the same text and kind.
     */
    public PreviewComposable(String text, int ignored, int kind) {
        this.kind = kind;
        this.text = text;
    }
}
