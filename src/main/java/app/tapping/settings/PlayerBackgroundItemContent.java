/*
 * Draws one background choice of a Compose lazy list: invoke takes the PlayerBackgroundEnum at the
 * given index from backgrounds, derives a label, the int from a() and its selection state, and
 * passes them to SettingsComponents.BackgroundItem with a click block wrapping onSelect. The flow
 * mirrors AvatarItemContent, differing in the enum, the selection test and the CardDeckClickAction
 * kind, 11 here.
 */
package app.tapping.settings;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;
import androidx.work.y_2;

import com.briroria.tappingsolution.enums.PlayerBackgroundEnum;
import com.briroria.tappingsolution.screens.carddecks.CardDeckClickAction;

import handlers.WishlistHandler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlayerBackgroundItemContent implements WishlistHandler {
    public final ArrayList backgrounds;
    public final int selectedValue;
    public final Function1 onSelect;

    public PlayerBackgroundItemContent(ArrayList backgrounds, int selectedValue, Function1 onSelect) {
        this.backgrounds = backgrounds;
        this.selectedValue = selectedValue;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object changedObj) {
        androidx.compose.foundation.lazy.c_2 scope = (androidx.compose.foundation.lazy.c_2) scopeObj;
        int idx = ((Number) indexObj).intValue();
        j_2 composer = (j_2) composerObj;
        int changed = ((Number) changedObj).intValue();

        // Mark which parameters changed since the last composition.
        if ((changed & 6) == 0) changed |= ((e0_2) composer).g(scope) ? 4 : 2;
        if ((changed & 48) == 0) changed |= ((e0_2) composer).e(idx) ? 32 : 16;

        // With the incoming low bits clear, changed ends as 18, 20, 34 or 36, and masked by 147
        // these give 18, 16, 2 and 0, none equal to 146, so the second argument to P is true.
        if (((e0_2) composer).P(changed & 1, (changed & 147) != 146)) {
            PlayerBackgroundEnum item = (PlayerBackgroundEnum) backgrounds.get(idx);
            ((e0_2) composer).Y(1550056177);

            String label = y_2.z(composer, item.b());
            int backgroundResId = item.a();
            // Selection is an exact match of the item's value field against selectedValue, with no
            // single-select special case as in the avatar list.
            boolean isSelected = selectedValue == item.value;

            // Both g and e always run because of the non-short-circuit |, and a fresh
            // CardDeckClickAction is passed to j0 only when one returns true or M() yields i_2.a.
            boolean changed2 = ((e0_2) composer).g(onSelect) | ((e0_2) composer).e(item.ordinal());
            Object block = ((e0_2) composer).M();
            if (changed2 || block == i_2.a) {
                block = new CardDeckClickAction(11, onSelect, item);
                ((e0_2) composer).j0(block);
            }
            SettingsComponents.BackgroundItem(label, backgroundResId, isSelected, (Function0) block, composer, 0);
            ((e0_2) composer).q(false);
        } else {
            ((e0_2) composer).S();
        }
        return Unit.INSTANCE;
    }
}
