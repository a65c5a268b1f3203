/*
 * Dispatches clicks by type code to one of two private handlers: 0, shared as TYPE_SHOW, goes to
 * onTap, and 1, shared as TYPE_HIDE, goes to onLongTap. Other codes do nothing. The two static
 * instances can be reused instead of creating a new listener per view.
 */
package app.peltedor.ui;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int type;

    public static final ToggleClickListener TYPE_SHOW = new ToggleClickListener(0);
    public static final ToggleClickListener TYPE_HIDE = new ToggleClickListener(1);

    public ToggleClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                onTap(view);
                return;
            }

            case 1: {
                onLongTap(view);
                return;
            }
        }
    }

    private void onTap(View view) {

    }

    private void onLongTap(View view) {

    }
}
