/*
 * Builds the health-data connection UI with Jetpack Compose. HealthContent lays out a padded
 * full-width column that holds a row of two icons, a description and two buttons, and the
 * connected flag picks which buttons appear. Every button follows one pattern: it merges the
 * caller's changed mask with its own comparisons into dirty bits, skips when nothing changed,
 * remembers a DeferredActionRunner around the click callback, emits its node, and registers a
 * ScreenRecomposeLambda so its scope can rerun with the same arguments. Static fields hold
 * prebuilt composable lambdas, and two of them supply the content of the connect and connected
 * buttons.
 */
package com.briroria.tappingsolution.screens.health;

import androidx.compose.foundation.t;
import androidx.compose.material3.c0_2;
import androidx.compose.material3.o6_2;
import androidx.compose.material3.r2_2;
import androidx.compose.material3.v2_2;
import androidx.compose.material3.z_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.layout.u0_2;
import androidx.compose.ui.text.font.s_2;
import androidx.work.y_2;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda;
import com.briroria.tappingsolution.screens.composables.ComposableFactory;

import app.compose.content.ContentLambda;

import d0.p1_2;
import d0.q1;
import d0.u1_2;
import d0.v_2;
import d0.w_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;
import app.theme.AppTypography;
import app.theme.SwitchableColors;
import app.theme.ThemeStyles;

import w1.m0_2;

public abstract class HealthComposables {
    public static final int DefaultHash = 0;
    public static final int DefaultKey;

    static {
        DefaultKey = 0;
    }

    /**
     * Each field pairs a content lambda, chosen by its variant number, with a fixed integer key.
     * All of them are built once, when the class loads.
     */
    public static final androidx.compose.runtime.internal.a_2 CancelButtonLambda = new androidx.compose.runtime.internal.a_2(new ContentLambda(11), -506713315, false);
    public static final androidx.compose.runtime.internal.a_2 ConnectedButtonLambda = new androidx.compose.runtime.internal.a_2(new ContentLambda(12), -2124696101, false);
    public static final androidx.compose.runtime.internal.a_2 HealthContentLambda = new androidx.compose.runtime.internal.a_2(new AgeGateScreenLambda(12), -2119019466, false);
    public static final androidx.compose.runtime.internal.a_2 NotNowButtonLambda = new androidx.compose.runtime.internal.a_2(new AgeGateScreenLambda(13), -780527211, false);
    public static final androidx.compose.runtime.internal.a_2 ConnectButtonLambda = new androidx.compose.runtime.internal.a_2(new ContentLambda(13), 613237524, false);
    public static final androidx.compose.runtime.internal.a_2 MindfulnessIconLambda = new androidx.compose.runtime.internal.a_2(new ContentLambda(14), 509941330, false);
    public static final androidx.compose.runtime.internal.a_2 GoogleHealthIconLambda = new androidx.compose.runtime.internal.a_2(new AgeGateScreenLambda(14), 1670220269, false);
    public static final androidx.compose.runtime.internal.a_2 HealthSettingsLambda = new androidx.compose.runtime.internal.a_2(new AgeGateScreenLambda(15), -528911476, false);
    /**
     * ConnectHealthButton uses HealthDialogLambda as its button content, and ConnectedHealthButton
     * uses HealthScreenLambda.
     */
    public static final androidx.compose.runtime.internal.a_2 HealthDialogLambda = new androidx.compose.runtime.internal.a_2(new ContentLambda(15), -609537852, false);
    public static final androidx.compose.runtime.internal.a_2 HealthScreenLambda = new androidx.compose.runtime.internal.a_2(new ContentLambda(16), -1900680349, false);

    public static final void CancelButton(int changed, androidx.compose.runtime.j_2 composer, androidx.compose.ui.o_2 modifier, Function0 onClick) {
        e0_2 composerImpl = (e0_2) composer;
        composerImpl.a0(567876691);
        int dirty;
        // Bits 1–2 of changed describe onClick. When they are 0, the caller gave no information,
        // so the composer compares onClick with its stored value: 4 means changed and 2 means the
        // same.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4–5 do the same for modifier, with 32 for changed and 16 for the same.
        if ((changed & 48) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        // Mask 19 keeps bit 0 and the "same" bit of each slot. A result of 18 means both arguments
        // are unchanged, which lets P skip. Example: dirty 2|16 = 18 skips, while dirty 4|16 = 20
        // gives 20 & 19 = 16 and recomposes.
        if (composerImpl.P(dirty & 1, (dirty & 19) != 18)) {
            // (dirty & 14) == 4 holds only when onClick was found changed, so a new callback
            // always gets a fresh runner instead of the remembered one.
            boolean onClickChanged = (dirty & 14) == 4;
            Object clickHandler = composerImpl.M();
            // i_2.a is the empty-slot marker (HealthContent calls it empty), so the runner is also
            // created on first composition; j0 stores it in the slot for later passes.
            if (onClickChanged || clickHandler == androidx.compose.runtime.i_2.a) {
                // Each button uses its own runner variant: 0 for connect, 1 for connected, 2 for
                // cancel and 3 for not now.
                clickHandler = new DeferredActionRunner(onClick, 2);
                composerImpl.j0(clickHandler);
            }
            // The click handler wraps the caller's modifier first, and the two outer layout
            // modifiers then apply the 16 and 48 values around it.
            androidx.compose.ui.o_2 boxModifier = u1_2.b(d0.c_2.v(t.b(modifier, false, null, null, (Function0) clickHandler, 15), 16, 0.0f, 2), 0.0f, 48, 1);
            u0_2 measurePolicy = d0.o_2.d(androidx.compose.ui.b_2.e, false);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.m();
            androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composerImpl, boxModifier);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
            // c0 opens the node. While S is true the composer is inserting, so a new node is made
            // with the factory; otherwise m0 reuses the existing node. The measure policy, locals,
            // key hash and modifier are then written into the node in this order.
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            androidx.compose.runtime.g_2.M(composerImpl, measurePolicy, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.g_2.M(composerImpl, localMap, androidx.compose.ui.node.f_2.d);
            androidx.compose.runtime.g_2.M(composerImpl, keyHash, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.g_2.I(composerImpl, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.g_2.M(composerImpl, materialized, androidx.compose.ui.node.f_2.c);
            String label = y_2.z(composerImpl, R.string.cancel);
            long fontSize = au.g_2.t(16);
            long color = AppColors.buttonText;
            s_2 fontWeight = s_2.j;
            androidx.compose.ui.text.font.l_2 fontFamily = AppTypography.asapFontFamily;
            // The label uses the shared button text color, size 16, weight s_2.j and the asap font
            // family; the trailing integers are masks that say which of the many arguments are
            // defaults.
            o6_2.c(label, null, color, fontSize, new androidx.compose.ui.text.font.o_2(1), fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 14180736, 0, 261898);
            // q(true) closes the node opened by c0, after its text child.
            composerImpl.q(true);
        } else {
            composerImpl.S();
        }
        // s() ends the restart group opened by a0. When it returns a scope, that scope gets a
        // ScreenRecomposeLambda holding this call's onClick, modifier and changed, with variant 3.
        androidx.compose.runtime.u1_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ScreenRecomposeLambda(onClick, modifier, changed, 3);
        }
    }

    public static final void ConnectedHealthButton(int changed, androidx.compose.runtime.j_2 composer, androidx.compose.ui.o_2 modifier, Function0 onClick) {
        e0_2 composerImpl = (e0_2) composer;
        composerImpl.a0(1634920689);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        if (composerImpl.P(dirty & 1, (dirty & 19) != 18)) {
            boolean onClickChanged = (dirty & 14) == 4;
            Object clickHandler = composerImpl.M();
            if (onClickChanged || clickHandler == androidx.compose.runtime.i_2.a) {
                // Variant 1 runner, remembered under the same rule as in CancelButton.
                clickHandler = new DeferredActionRunner(onClick, 1);
                composerImpl.j0(clickHandler);
            }
            // The click handler goes on the caller's modifier, and that modifier is passed to
            // z_2.c together with the shape built from 10 and the padding built from 62 and 8.
            androidx.compose.ui.o_2 buttonModifier = t.b(modifier, false, null, null, (Function0) clickHandler, 15);
            g0.e_2 shape = g0.f_2.a(10);
            c0_2 contentPadding = z_2.p(62, 8);
            // HealthScreenLambda supplies the button content, and the colors come from z_2.o with
            // x_2.h.
            z_2.c(buttonModifier, shape, z_2.o(x_2.h, composerImpl), contentPadding, HealthScreenLambda, composerImpl, 196608, 16);
        } else {
            composerImpl.S();
        }
        androidx.compose.runtime.u1_2 scope = composerImpl.s();
        if (scope != null) {
            // The restart lambda uses variant 2 here.
            scope.d = new ScreenRecomposeLambda(onClick, modifier, changed, 2);
        }
    }

    /**
     * Matches ConnectedHealthButton except for runner variant 0, HealthDialogLambda content and
     * restart variant 1.
     */
    public static final void ConnectHealthButton(int changed, androidx.compose.runtime.j_2 composer, androidx.compose.ui.o_2 modifier, Function0 onClick) {
        e0_2 composerImpl = (e0_2) composer;
        composerImpl.a0(-1296981898);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        if (composerImpl.P(dirty & 1, (dirty & 19) != 18)) {
            boolean onClickChanged = (dirty & 14) == 4;
            Object clickHandler = composerImpl.M();
            if (onClickChanged || clickHandler == androidx.compose.runtime.i_2.a) {
                clickHandler = new DeferredActionRunner(onClick, 0);
                composerImpl.j0(clickHandler);
            }
            androidx.compose.ui.o_2 buttonModifier = t.b(modifier, false, null, null, (Function0) clickHandler, 15);
            g0.e_2 shape = g0.f_2.a(10);
            c0_2 contentPadding = z_2.p(62, 8);
            z_2.c(buttonModifier, shape, z_2.o(x_2.h, composerImpl), contentPadding, HealthDialogLambda, composerImpl, 196608, 16);
        } else {
            composerImpl.S();
        }
        androidx.compose.runtime.u1_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ScreenRecomposeLambda(onClick, modifier, changed, 1);
        }
    }

    // Shows connect / not-now buttons, or connected / cancel buttons once health data is connected.
    public static final void HealthContent(androidx.compose.ui.o_2 modifier, boolean connected, Function0 onConnect, Function0 onConnectedClick,
            Function0 onNotNow, Function0 onCancel, androidx.compose.runtime.j_2 composer, int changed, int defaults) {
        e0_2 composerImpl = (e0_2) composer;
        composerImpl.a0(1308439602);
        // The modifier slot is forced to 6, so it is never compared; on a full pass the body
        // builds everything from companion instead.
        int dirty = changed | 6;
        if ((changed & 48) == 0) {
            // connected sets 32 when it differs from the stored value and 16 when it is the same.
            dirty |= composerImpl.h(connected) ? 32 : 16;
        }
        // Bits 4, 8, 16 and 32 of defaults mean onConnect, onConnectedClick, onNotNow or onCancel
        // was left out. A left-out callback is marked static (384 here), so it is never compared,
        // and is replaced below by a remembered default.
        int connectDefault = defaults & 4;
        Function0 connect;
        if (connectDefault != 0) {
            dirty |= 384;
            connect = onConnect;
        } else if ((changed & 384) == 0) {
            connect = onConnect;
            dirty |= composerImpl.i(onConnect) ? 256 : 128;
        } else {
            connect = onConnect;
        }
        int connectedDefault = defaults & 8;
        Function0 connectedClick;
        if (connectedDefault != 0) {
            dirty |= 3072;
            connectedClick = onConnectedClick;
        } else if ((changed & 3072) == 0) {
            connectedClick = onConnectedClick;
            dirty |= composerImpl.i(onConnectedClick) ? 2048 : 1024;
        } else {
            connectedClick = onConnectedClick;
        }
        int notNowDefault = defaults & 16;
        Function0 notNow;
        if (notNowDefault != 0) {
            dirty |= 24576;
            notNow = onNotNow;
        } else if ((changed & 24576) == 0) {
            notNow = onNotNow;
            dirty |= composerImpl.i(onNotNow) ? 16384 : 8192;
        } else {
            notNow = onNotNow;
        }
        int cancelDefault = defaults & 32;
        Function0 cancel;
        if (cancelDefault != 0) {
            dirty |= 196608;
            cancel = onCancel;
        } else if ((196608 & changed) == 0) {
            cancel = onCancel;
            dirty |= composerImpl.i(onCancel) ? 131072 : 65536;
        } else {
            cancel = onCancel;
        }
        androidx.compose.ui.o_2 finalModifier;
        // 74899 is 1 plus the "same" bit of every slot (2, 16, 128, 1024, 8192, 65536), so the
        // body is skipped only when all six slots are unchanged. Static marks such as 6 and 384
        // contain their "same" bit and pass. Example: if onCancel changed, dirty holds 131072
        // instead of 65536, the masked value falls below 74898, and the body runs.
        if (composerImpl.P(dirty & 1, (74899 & dirty) != 74898)) {
            androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
            // Defaults are resolved only on a full pass. Each M() reads the next remembered slot,
            // so these four blocks must keep their order from pass to pass.
            if (connectDefault != 0) {
                Object remembered = composerImpl.M();
                if (remembered == empty) {
                    // ComposableFactory variants 7, 8, 9 and 10 provide the defaults for
                    // onConnect, onConnectedClick, onNotNow and onCancel.
                    remembered = new ComposableFactory(7);
                    composerImpl.j0(remembered);
                }
                connect = (Function0) remembered;
            }
            if (connectedDefault != 0) {
                Object remembered = composerImpl.M();
                if (remembered == empty) {
                    remembered = new ComposableFactory(8);
                    composerImpl.j0(remembered);
                }
                connectedClick = (Function0) remembered;
            }
            if (notNowDefault != 0) {
                Object remembered = composerImpl.M();
                if (remembered == empty) {
                    remembered = new ComposableFactory(9);
                    composerImpl.j0(remembered);
                }
                notNow = (Function0) remembered;
            }
            if (cancelDefault != 0) {
                Object remembered = composerImpl.M();
                if (remembered == empty) {
                    remembered = new ComposableFactory(10);
                    composerImpl.j0(remembered);
                }
                cancel = (Function0) remembered;
            }
            androidx.compose.ui.l_2 companion = androidx.compose.ui.l_2.a;
            androidx.compose.ui.o_2 fillWidth = u1_2.c(companion, 1.0f);
            float spacing = 24;
            // The column is full width with padding 24. The same 24 is reused for the icon size
            // spacing and the vertical gaps below.
            androidx.compose.ui.o_2 padded = d0.c_2.t(fillWidth, spacing);
            androidx.compose.ui.g_2 horizontalAlignment = androidx.compose.ui.b_2.n;
            // Builds the column's measure policy from the d0.i_2.e arrangement and the b_2.n
            // alignment, and it is emitted with the same node steps as the buttons.
            w_2 columnPolicy = v_2.a(d0.i_2.e, horizontalAlignment, composerImpl, 54);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.m();
            androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composerImpl, padded);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            Function2 setPolicy = androidx.compose.ui.node.f_2.e;
            androidx.compose.runtime.g_2.M(composerImpl, columnPolicy, setPolicy);
            Function2 setLocals = androidx.compose.ui.node.f_2.d;
            androidx.compose.runtime.g_2.M(composerImpl, localMap, setLocals);
            Integer boxedKeyHash = keyHash;
            Function2 setKeyHash = androidx.compose.ui.node.f_2.f;
            androidx.compose.runtime.g_2.M(composerImpl, boxedKeyHash, setKeyHash);
            Function1 applyKeyHash = androidx.compose.ui.node.f_2.g;
            androidx.compose.runtime.g_2.I(composerImpl, applyKeyHash);
            Function2 setModifier = androidx.compose.ui.node.f_2.c;
            androidx.compose.runtime.g_2.M(composerImpl, materialized, setModifier);
            // A nested row for the two icons is emitted as a second node inside the column.
            // snapshots.z_2.x receives the row key hash with the same setter and applier the
            // column used.
            q1 rowPolicy = p1_2.a(d0.i_2.a, androidx.compose.ui.b_2.j, composerImpl, 0);
            int rowKeyHash = Long.hashCode(composerImpl.T);
            o1_2 rowLocalMap = composerImpl.m();
            androidx.compose.ui.o_2 rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, companion);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            androidx.compose.runtime.g_2.M(composerImpl, rowPolicy, setPolicy);
            androidx.compose.runtime.g_2.M(composerImpl, rowLocalMap, setLocals);
            androidx.compose.runtime.snapshots.z_2.x(rowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            androidx.compose.runtime.g_2.M(composerImpl, rowMaterialized, setModifier);
            // The swirls icon is 55 in size with the fixed tint x_2.i.
            androidx.compose.ui.graphics.painter.b_2 swirlsPainter = android.support.v4.media.session.b_2.E(R.drawable.ic_swirls_icon, composerImpl, 0);
            String swirlsDescription = y_2.z(composerImpl, R.string.mindfulness_icon);
            long swirlsTint = x_2.i;
            float iconSize = 55;
            v2_2.a(swirlsPainter, swirlsDescription, u1_2.i(companion, iconSize), swirlsTint, composerImpl, 3464, 0);
            // A 24 spacer separates the two icons inside the row.
            d0.c_2.e(composerImpl, u1_2.m(companion, spacing));
            androidx.compose.ui.graphics.painter.b_2 healthPainter = android.support.v4.media.session.b_2.E(R.drawable.ic_health_connect, composerImpl, 0);
            String healthDescription = y_2.z(composerImpl, R.string.google_health_icon);
            u2_2 colorsLocal = ThemeStyles.LocalColors;
            // The health icon's tint comes from the theme's highlight color through LocalColors,
            // so it follows the active color set.
            long healthTint = ((SwitchableColors) composerImpl.k(colorsLocal)).getHighlight();
            v2_2.a(healthPainter, healthDescription, u1_2.i(companion, iconSize), healthTint, composerImpl, 392, 0);
            // This q(true) closes the row; the column stays open until the last q(true).
            composerImpl.q(true);
            d0.c_2.e(composerImpl, u1_2.e(companion, spacing));
            // The connected flag picks which description string is shown.
            String description = y_2.z(composerImpl,
                    connected ? R.string.google_health_connected_description : R.string.google_health_description);
            long fontSize = au.g_2.t(16);
            long lineHeight = au.g_2.t(24);
            androidx.compose.ui.text.font.l_2 fontFamily = AppTypography.asapFontFamily;
            s_2 fontWeight = new s_2(400);
            long textColor = ((SwitchableColors) composerImpl.k(colorsLocal)).getHighlight();
            // Text style: highlight color, size 16, line height 24, weight 400 and the asap font;
            // the last integer marks which style fields are left at their defaults.
            m0_2 textStyle = new m0_2(textColor, fontSize, fontWeight, null, fontFamily, 0L, 0L, null, 3, 0, lineHeight, 0, 16613336);
            o6_2.c(description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 131070);
            d0.c_2.e(composerImpl, u1_2.e(companion, spacing));
            if (connected) {
                // Y opens a group keyed per branch, so flipping connected replaces the button
                // instead of reusing the other branch's slots; q(false) closes it.
                composerImpl.Y(-1503837132);
                // dirty >> 9 & 14 moves onConnectedClick's bits (1024/2048) down to the first slot
                // (2/4), and | 48 marks modifier static because companion is passed. Example: 2048
                // >> 9 = 4 means changed, and the static 3072 >> 9 = 6.
                ConnectedHealthButton(dirty >> 9 & 14 | 48, composerImpl, companion, connectedClick);
                composerImpl.q(false);
            } else {
                composerImpl.Y(-1503686069);
                // The shift 6 moves onConnect's bits from 128/256; likewise shift 15 moves
                // onCancel's and shift 12 moves onNotNow's.
                ConnectHealthButton(dirty >> 6 & 14 | 48, composerImpl, companion, connect);
                composerImpl.q(false);
            }
            // A smaller 16 gap separates the two buttons.
            d0.c_2.e(composerImpl, u1_2.e(companion, 16));
            if (connected) {
                composerImpl.Y(-1503385152);
                CancelButton(dirty >> 15 & 14 | 48, composerImpl, companion, cancel);
                composerImpl.q(false);
            } else {
                composerImpl.Y(-1503246272);
                NotNowButton(dirty >> 12 & 14 | 48, composerImpl, companion, notNow);
                composerImpl.q(false);
            }
            composerImpl.q(true);
            // After a full pass the restart lambda gets companion as the modifier, and after a
            // skip it gets the modifier that was passed in.
            finalModifier = companion;
        } else {
            composerImpl.S();
            finalModifier = modifier;
        }
        androidx.compose.runtime.u1_2 scope = composerImpl.s();
        if (scope != null) {
            // The restart lambda stores the callbacks as they stand on this pass, which are the
            // resolved defaults after a full pass and the raw arguments after a skip, along with
            // the original changed and defaults.
            scope.d = new r2_2(finalModifier, connected, connect, connectedClick, notNow, cancel, changed, defaults);
        }
    }

    /**
     * Same layout as CancelButton, with the not_now label, runner variant 3 and restart variant 0.
     */
    public static final void NotNowButton(int changed, androidx.compose.runtime.j_2 composer, androidx.compose.ui.o_2 modifier, Function0 onClick) {
        e0_2 composerImpl = (e0_2) composer;
        composerImpl.a0(1943404714);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        if (composerImpl.P(dirty & 1, (dirty & 19) != 18)) {
            boolean onClickChanged = (dirty & 14) == 4;
            Object clickHandler = composerImpl.M();
            if (onClickChanged || clickHandler == androidx.compose.runtime.i_2.a) {
                clickHandler = new DeferredActionRunner(onClick, 3);
                composerImpl.j0(clickHandler);
            }
            // The modifier chain matches CancelButton: the click handler first, then the 16 and 48
            // layout values.
            androidx.compose.ui.o_2 boxModifier = u1_2.b(d0.c_2.v(t.b(modifier, false, null, null, (Function0) clickHandler, 15), 16, 0.0f, 2), 0.0f, 48, 1);
            u0_2 measurePolicy = d0.o_2.d(androidx.compose.ui.b_2.e, false);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.m();
            androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composerImpl, boxModifier);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            androidx.compose.runtime.g_2.M(composerImpl, measurePolicy, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.g_2.M(composerImpl, localMap, androidx.compose.ui.node.f_2.d);
            androidx.compose.runtime.g_2.M(composerImpl, keyHash, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.g_2.I(composerImpl, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.g_2.M(composerImpl, materialized, androidx.compose.ui.node.f_2.c);
            String label = y_2.z(composerImpl, R.string.not_now);
            long fontSize = au.g_2.t(16);
            long color = AppColors.buttonText;
            s_2 fontWeight = s_2.j;
            androidx.compose.ui.text.font.l_2 fontFamily = AppTypography.asapFontFamily;
            o6_2.c(label, null, color, fontSize, new androidx.compose.ui.text.font.o_2(1), fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 14180736, 0, 261898);
            composerImpl.q(true);
        } else {
            composerImpl.S();
        }
        androidx.compose.runtime.u1_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ScreenRecomposeLambda(onClick, modifier, changed, 0);
        }
    }
}
