/*
 * Routes a click to one of two static handlers on ActionClickHandler, passing the clicked view
 * through: action code 0 goes to the primary handler and every other code goes to the secondary
 * one.
 */
package app.peltedor.ui;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final ActionClickHandler owner;
    public final int action;

    public ButtonClickListener(ActionClickHandler owner, int type) {
        this.action = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                ActionClickHandler.handlePrimaryClick(owner, view);
                return;
            }

            default: {
                ActionClickHandler.handleSecondaryClick(owner, view);
                return;
            }
        }
    }
}
