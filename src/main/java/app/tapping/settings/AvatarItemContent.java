/*
 * Draws one avatar entry of a Compose lazy list: invoke takes the entry at the given index from
 * avatars, decides whether it is selected and passes it to SettingsComponents.AvatarItem with a
 * click block built from onSelect. The fields are fixed at construction, so one instance serves
 * every index and only the index argument varies between calls.
 */
package app.tapping.settings;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.enums.AvatarEnum;
import com.briroria.tappingsolution.screens.carddecks.CardDeckClickAction;

import handlers.WishlistHandler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AvatarItemContent implements WishlistHandler {
    public final ArrayList avatars;
    public final boolean singleSelect;
    public final int selectedId;
    public final int index;
    public final Function1 onSelect;

    public AvatarItemContent(ArrayList avatars, boolean singleSelect, int selectedId, int index, Function1 onSelect) {
        this.avatars = avatars;
        this.singleSelect = singleSelect;
        this.selectedId = selectedId;
        this.index = index;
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

        // Example: an incoming changed of 0 with both checks above false becomes 2 | 16 = 18, and
        // 18 & 147 = 18 is not 146, so the second argument passed to P is true.
        if (((e0_2) composer).P(changed & 1, (changed & 147) != 146)) {
            AvatarEnum item = (AvatarEnum) avatars.get(idx);
            ((e0_2) composer).Y(1368539782);

            int resId = item.c();
            // In single-select mode selectedId is not consulted: only the item whose d() equals
            // NO_AVATAR's d() counts as selected.
            boolean isSelected = singleSelect ? item.d() == AvatarEnum.NO_AVATAR.d() : selectedId == item.d();

            // The non-short-circuit | makes both g and e run every time, and a new
            // CardDeckClickAction is built and passed to j0 only when either returns true or M()
            // returns i_2.a; otherwise the object from M() is reused.
            boolean changed2 = ((e0_2) composer).g(onSelect) | ((e0_2) composer).e(item.ordinal());
            Object block = ((e0_2) composer).M();
            if (changed2 || block == i_2.a) {
                block = new CardDeckClickAction(10, onSelect, item);
                ((e0_2) composer).j0(block);
            }
            SettingsComponents.AvatarItem(resId, isSelected, singleSelect, index, (Function0) block, composer, 0);
            ((e0_2) composer).q(false);
        } else {
            ((e0_2) composer).S();
        }
        return Unit.INSTANCE;
    }
}
