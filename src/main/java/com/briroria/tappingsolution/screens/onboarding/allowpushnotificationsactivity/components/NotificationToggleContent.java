/*
 * Chooses the label for the notification button inside a three-argument composable lambda. If the
 * captured isEnabled flag is set, the label is turn-on. Otherwise the boolean argument picks
 * turn-off when true and turn-on when false. Every branch calls AllowNotificationButton with the
 * same isEnabled flag and both callbacks, and each branch sits in its own group with a fixed key.
 */
package com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.work.y_2;

import com.briroria.tappingsolution.R;

import gs.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationToggleContent implements l_2 {
    public final boolean isEnabled;
    public final Function0 onTurnOff;
    public final Function0 onTurnOn;

    public NotificationToggleContent(boolean isEnabled, Function0 function0, Function0 function02) {
        this.isEnabled = isEnabled;
        this.onTurnOff = function0;
        this.onTurnOn = function02;
    }

    @Override
    public final Object invoke(Object value, Object composerObject, Object changedObject) {
        boolean turnOff = (Boolean) value;
        Composer composer = (Composer) composerObject;
        int dirty = ((Number) changedObject).intValue();
        // When the caller left bits 2 and 4 of the mask unset, the argument is checked with h:
        // true ORs in 4 and false ORs in 2. For example, mask 0 with h true gives 4.
        if ((dirty & 6) == 0) {
            dirty |= ((ComposerImpl) composer).h(turnOff) ? 4 : 2;
        }
        // The body runs unless the masked bits equal 18. For example, dirty 18 gives 18&0x13 = 18,
        // so shouldRun is false, while dirty 4 gives 0, so it is true.
        boolean shouldRun = (dirty & 0x13) != 18;
        int skipBit = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.P(skipBit, shouldRun)) {
            boolean isEnabled = this.isEnabled;
            if (isEnabled) {
                // Each Y opens a group with a fixed key and is balanced by a q(false) in the same
                // branch.
                composerImpl.Y(-426015352);
                String text = y_2.z(composer, R.string.turn_on_notifications);
                Function0 onTurnOn = this.onTurnOn;
                AllowNotificationComposables.AllowNotificationButton(text, this.isEnabled, onTurnOff, onTurnOn, composer, 0);
                composerImpl.q(false);
            } else {
                if (isEnabled) {
                    throw f.a_2.v(composerImpl, 817540992, false);
                }
                composerImpl.Y(-425537425);
                // Only this branch reads the call-time argument, and only when isEnabled is false.
                if (turnOff) {
                    composerImpl.Y(817558175);
                    String text = y_2.z(composer, R.string.turn_off_notifications);
                    Function0 onTurnOn = this.onTurnOn;
                    AllowNotificationComposables.AllowNotificationButton(text, this.isEnabled, onTurnOff, onTurnOn, composer, 0);
                    composerImpl.q(false);
                } else {
                    if (turnOff) {
                        throw f.a_2.v(composerImpl, 817556979, false);
                    }
                    composerImpl.Y(817571678);
                    String text = y_2.z(composer, R.string.turn_on_notifications);
                    Function0 onTurnOn = this.onTurnOn;
                    AllowNotificationComposables.AllowNotificationButton(text, this.isEnabled, onTurnOff, onTurnOn, composer, 0);
                    composerImpl.q(false);
                }
                // Closes the outer group opened with key -425537425, after the inner group has
                // closed.
                composerImpl.q(false);
            }
        } else {
            // When P returns false, S is called and no button is emitted.
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
