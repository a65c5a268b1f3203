/*
 * Emits one of three player icons chosen by iconIndex, each tinted with the captured tint. Index 0
 * uses the seek-backwards drawable and 1 the seek-forward drawable, both at size 24 with the
 * literal description "Share icon". Any other value uses the close drawable, with a description
 * taken through y_2.z from the close_button_cd string resource and a modifier padded by 6 and 8
 * and then sized 36.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.material3.v2_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.l_2;
import androidx.compose.ui.o_2;

import com.briroria.tappingsolution.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.ModifierUtils;
import layout.PaddingModifiers;

public final class PlayerIconComposable implements Function2 {

    /**
     * Any value other than 0 or 1, negatives included, selects the close icon.
     */
    public final int iconIndex;

    public final long tint;



    public PlayerIconComposable(int iconIndex, long tint){
        this.iconIndex = iconIndex;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (iconIndex) {
            case 0: {
                final j_2 c = (j_2) composer;
                final int changed = (Integer) intValue;

                int i;
                final e0_2 impl = (e0_2) c;
                // The composer decides from the changed flags whether the icon has to be emitted again.
                if (!impl.P(changed & 1, (changed & 3) != 2)) {
                    impl.S();
                } else {
                    // Size 24 is applied directly to the base modifier l_2.a, so this icon gets no
                    // padding.
                    final o_2 modifier = ModifierUtils.size(l_2.a, 24);
                    final long tint = this.tint;
                    i = 440;
                    v2_2.a(android.support.v4.media.session.b_2.E(R.drawable.player_controls_seek_backwards, c, 0), "Share icon", modifier, tint, (j_2) c, i, 0);
                }
                return Unit.a;
            }
            case 1: {
                final j_2 c = (j_2) composer;
                final int changed = (Integer) intValue;

                int i;
                final e0_2 impl = (e0_2) c;
                // Same check as in the first case; only the drawable differs between cases 0 and
                // 1.
                if (!impl.P(changed & 1, (changed & 3) != 2)) {
                    impl.S();
                } else {
                    final o_2 modifier = ModifierUtils.size(l_2.a, 24);
                    final long tint = this.tint;
                    i = 440;
                    v2_2.a(android.support.v4.media.session.b_2.E(R.drawable.player_controls_seek_forward, c, 0), "Share icon", modifier, tint, (j_2) c, i, 0);
                }
                return Unit.a;
            }
            default: {
                final j_2 c = (j_2) composer;
                final int changed = (Integer) intValue;

                int i;
                final e0_2 impl = (e0_2) c;
                if (!impl.P(changed & 1, (changed & 3) != 2)) {
                    impl.S();
                } else {
                    final long tint = this.tint;
                    i = 392;
                    // Unlike the other cases, the description is not a literal, and size 36 is
                    // applied to the already padded modifier rather than to l_2.a.
                    v2_2.a(android.support.v4.media.session.b_2.E(R.drawable.white_close_x, c, 0),
                            androidx.work.y_2.z(c, R.string.close_button_cd),
                            ModifierUtils.size(PaddingModifiers.padding(l_2.a, 6, 8), 36), tint, (j_2) c, i, 0);
                }
                return Unit.a;
            }
        }
    }
}
