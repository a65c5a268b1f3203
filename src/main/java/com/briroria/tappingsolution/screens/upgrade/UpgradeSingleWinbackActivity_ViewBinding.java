/*
 * Connects the winback upgrade layout to its activity: the constructor stores four text views, the
 * close image and the upgrade button in the activity's fields, then routes clicks on the last two
 * to close and onUpgradeNowClicked. unbind reverses all of this, and a second call throws because
 * the first one clears the target.
 */
package com.briroria.tappingsolution.screens.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class UpgradeSingleWinbackActivity_ViewBinding implements Unbinder {
    private UpgradeSingleWinbackActivity target;

    private View closeView;

    private View upgradeNowView;

    public UpgradeSingleWinbackActivity_ViewBinding(final UpgradeSingleWinbackActivity target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // or the view has another type, so a layout change fails here at bind time.
        target.perk1TextView = Utils.findRequiredViewAsType(source, R.id.perk1TextView, "field 'perk1TextView'", TextView.class);
        target.priceTitleTextView = Utils.findRequiredViewAsType(source, R.id.priceTitleTextView, "field 'priceTitleTextView'", TextView.class);
        target.priceBodyTextView = Utils.findRequiredViewAsType(source, R.id.priceBodyTextView, "field 'priceBodyTextView'", TextView.class);
        target.disclaimerTextView = Utils.findRequiredViewAsType(source, R.id.disclaimerTextView, "field 'disclaimerTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.closeImageView, "field 'closeButton' and method 'close'");
        target.closeButton = Utils.castView(view, R.id.closeImageView, "field 'closeButton'", ImageView.class);
        closeView = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself,
        // so a quick double tap calls close once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.upgradeNowButton, "field 'upgradeNowButton' and method 'onUpgradeNowClicked'");
        target.upgradeNowButton = Utils.castView(view, R.id.upgradeNowButton, "field 'upgradeNowButton'", Button.class);
        upgradeNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUpgradeNowClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpgradeSingleWinbackActivity target = this.target;
        // A repeated call reaches this throw because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.perk1TextView = null;
        target.priceTitleTextView = null;
        target.priceBodyTextView = null;
        target.disclaimerTextView = null;
        target.closeButton = null;
        target.upgradeNowButton = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        closeView.setOnClickListener(null);
        closeView = null;
        upgradeNowView.setOnClickListener(null);
        upgradeNowView = null;
    }
}
