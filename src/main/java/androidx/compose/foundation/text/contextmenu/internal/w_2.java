/*
 * Turns one TextClassification entry into a menu item and draws the icons for such items. c reads
 * the holder's index and classification and adds one item with a label, an optional icon body and
 * a click action, either for the classification itself or for one of its RemoteActions. b loads an
 * Icon into a Drawable through the current Context, keeps the result, and hands it to a, which
 * draws it through a draw block on a modifier from u1_2.i. When s() returns a scope, b and a each
 * set its restart callback to themselves.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.view.textclassifier.TextClassification;

import androidx.compose.animation.core.c1_2;
import androidx.compose.animation.core.g0_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.ui.platform.f0_2;

import d0.u1_2;

import kotlin.jvm.functions.Function1;

public final class w_2 {
    public static final w_2 a = new w_2();

    public static void c(b0.f_2 builder, Context context, j0.h_2 holder) {
        // A null context means no item is added at all, not an item without an action.
        if (context == null) {
            return;
        }
        int index = holder.c;
        TextClassification classification = holder.b;
        androidx.compose.runtime.internal.a_2 iconContent = null;
        // A negative index stands for the classification itself rather than one of its actions
        if (index < 0) {
            g0_2 label = new g0_2(classification, 5);
            Drawable icon = classification.getIcon();
            if (icon != null) {
                o_2 iconLambda = new o_2(icon, 1);
                iconContent = new androidx.compose.runtime.internal.a_2(iconLambda, -1123224187, true);
            }
            b0.f_2.b(builder, label, iconContent, new d_2(3, context, classification), 6);
            return;
        }
        // The index must lie inside the action list; getActions().get throws
        // IndexOutOfBoundsException otherwise.
        RemoteAction action = (RemoteAction) classification.getActions().get(index);
        // Index 0 always gets an icon: index 0 with shouldShowIcon false still shows one, while
        // index 2 with shouldShowIcon false gets none.
        int isPrimary = index == 0 ? 1 : 0;
        g0_2 label = new g0_2(action, 6);
        if (isPrimary != 0 || action.shouldShowIcon()) {
            o_2 iconLambda = new o_2(action, 2);
            iconContent = new androidx.compose.runtime.internal.a_2(iconLambda, -1261173016, true);
        }
        // Action items click through a9.d_2 wrapping the RemoteAction, whereas the classification
        // item uses d_2 with the context.
        b0.f_2.b(builder, label, iconContent, new a9.d_2(action, 13), 6);
    }

    public final void a(Drawable drawable, androidx.compose.runtime.j_2 composer, int changed) {
        e0_2 composerImpl = (e0_2) composer;
        composerImpl.a0(257732500);
        // Dirty ORs the caller's bits with 4 when i(drawable) reports a change and 2 otherwise:
        // called from b with 48 and an unchanged drawable it is 50, whose low bits equal 2, so P
        // gets false and S() runs; a changed drawable gives 52 and P gets true.
        int dirty = (composerImpl.i(drawable) ? 4 : 2) | changed;
        if (composerImpl.P(dirty & 1, (dirty & 3) != 2)) {
            androidx.compose.ui.o_2 sizedModifier = u1_2.i(androidx.compose.ui.l_2.a, b0.g_2.j);
            boolean drawableChanged = composerImpl.i(drawable);
            Object drawBlock = composerImpl.M();
            // The draw block is rebuilt only when the drawable differs from the stored one.
            if (drawableChanged || drawBlock == androidx.compose.runtime.i_2.a) {
                drawBlock = new c1_2(drawable, 8);
                composerImpl.j0(drawBlock);
            }
            d0.o_2.a(androidx.compose.ui.draw.f_2.d(sizedModifier, (Function1) drawBlock), composerImpl, 0);
        } else {
            composerImpl.S();
        }
        // Runs after either branch, so the restart callback n, carrying the original changed value
        // rather than dirty, is set whenever s() returns a scope.
        androidx.compose.runtime.u1_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new n(this, drawable, changed);
        }
    }

    public final void b(Icon icon, androidx.compose.runtime.j_2 composer, int changed) {
        e0_2 composerImpl = (e0_2) composer;
        composerImpl.a0(2116504409);
        // Same dirty scheme as a but tested with mask 0x13 against 18: changed = 16 with an
        // unchanged icon gives 18 and P gets false, while changed = 0 gives 2 and P gets true.
        int dirty = (composerImpl.i(icon) ? 4 : 2) | changed;
        androidx.compose.runtime.u1_2 scope;
        v_2 restartLambda;
        if (composerImpl.P(dirty & 1, (dirty & 0x13) != 18)) {
            // Context comes from k(f0_2.b); loadDrawable runs again only when the icon or that
            // context changes, otherwise the stored result is reused.
            Context context = (Context) composerImpl.k(f0_2.b);
            boolean inputsChanged = composerImpl.g(icon) | composerImpl.g(context);
            Object loaded = composerImpl.M();
            if (inputsChanged || loaded == androidx.compose.runtime.i_2.a) {
                loaded = icon.loadDrawable(context);
                composerImpl.j0(loaded);
            }
            Drawable drawable = (Drawable) loaded;
            // Icon.loadDrawable can return null; then nothing is drawn, and the method registers
            // the tag 0 restart callback and returns before reaching a.
            if (drawable == null) {
                scope = composerImpl.s();
                if (scope != null) {
                    restartLambda = new v_2(this, icon, changed, 0);
                    scope.d = restartLambda;
                    return;
                }
                return;
            }
            // Passes 48 as a's change bits, so in a the drawable check alone decides whether P
            // gets true.
            a(drawable, composerImpl, 48);
        } else {
            composerImpl.S();
        }
        scope = composerImpl.s();
        if (scope == null) {
            return;
        }
        restartLambda = new v_2(this, icon, changed, 1);
        scope.d = restartLambda;
    }
}
