/*
 * Binds the trial upgrade screen: the constructor fetches the yearly and monthly option panels
 * with their icon, title, sale, subtitle and body texts, a disclaimer, a close image, an upgrade
 * button and two more layouts, and writes each into the activity. Four of these views get
 * debounced click listeners that call the activity's handlers, while annualConstraintLayout and
 * monthlyConstraintLayout are bound as fields only. unbind nulls every field, detaches those four
 * listeners and refuses a second call.
 */
package com.briroria.tappingsolution.screens.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class UpgradeTrialActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there to reject a repeated call.
     */
    private UpgradeTrialActivity target;

    /**
     * The four view fields here keep the clickable views so unbind can remove their listeners
     * after the activity's own fields are nulled.
     */
    private View yearlyTrialView;

    private View monthlyTrialView;

    private View closeView;

    private View upgradeNowView;

    public UpgradeTrialActivity_ViewBinding(final UpgradeTrialActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped first so the same reference can be
        // cast into the activity field and also given a listener.
        View view;
        // The description string goes into the exception message if the id is missing, naming both
        // the field and the click handler tied to it.
        view = Utils.findRequiredView(source, R.id.yearlyTrialConstraintLayout, "field 'yearlyTrialConstraintLayout' and method 'onYearlyTrialClicked'");
        target.yearlyTrialConstraintLayout = Utils.castView(view, R.id.yearlyTrialConstraintLayout, "field 'yearlyTrialConstraintLayout'", ConstraintLayout.class);
        yearlyTrialView = view;
        // A second tap before the debouncing listener re-enables is ignored, so
        // onYearlyTrialClicked runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onYearlyTrialClicked();
            }
        });
        // Typed lookups throw IllegalStateException if the view is missing or is not the ImageView
        // or TextView the call asks for.
        target.yearlyIconImageView = Utils.findRequiredViewAsType(source, R.id.yearlyIconImageView, "field 'yearlyIconImageView'", ImageView.class);
        target.yearlyTitle = Utils.findRequiredViewAsType(source, R.id.yearlyTitle, "field 'yearlyTitle'", TextView.class);
        target.yearlySale = Utils.findRequiredViewAsType(source, R.id.yearlySale, "field 'yearlySale'", TextView.class);
        target.yearlySubtitle = Utils.findRequiredViewAsType(source, R.id.yearlySubtitle, "field 'yearlySubtitle'", TextView.class);
        target.yearlyBody = Utils.findRequiredViewAsType(source, R.id.yearlyBody, "field 'yearlyBody'", TextView.class);
        view = Utils.findRequiredView(source, R.id.monthlyTrialConstraintLayout, "field 'monthlyTrialConstraintLayout' and method 'onMonthlyTrialClicked'");
        target.monthlyTrialConstraintLayout = Utils.castView(view, R.id.monthlyTrialConstraintLayout, "field 'monthlyTrialConstraintLayout'", ConstraintLayout.class);
        monthlyTrialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMonthlyTrialClicked();
            }
        });
        target.monthlyIconImageView = Utils.findRequiredViewAsType(source, R.id.monthlyIconImageView, "field 'monthlyIconImageView'", ImageView.class);
        target.monthlyTitle = Utils.findRequiredViewAsType(source, R.id.monthlyTitle, "field 'monthlyTitle'", TextView.class);
        target.monthlySale = Utils.findRequiredViewAsType(source, R.id.monthlySale, "field 'monthlySale'", TextView.class);
        target.monthlySubtitle = Utils.findRequiredViewAsType(source, R.id.monthlySubtitle, "field 'monthlySubtitle'", TextView.class);
        target.monthlyBody = Utils.findRequiredViewAsType(source, R.id.monthlyBody, "field 'monthlyBody'", TextView.class);
        target.disclaimerTextView = Utils.findRequiredViewAsType(source, R.id.disclaimerTextView, "field 'disclaimerTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.closeImageView, "field 'closeImageView' and method 'close'");
        target.closeImageView = Utils.castView(view, R.id.closeImageView, "field 'closeImageView'", ImageView.class);
        closeView = view;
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
        // These two layouts get no listener, so unbind only nulls their fields and has nothing to
        // detach for them.
        target.annualConstraintLayout = Utils.findRequiredViewAsType(source, R.id.annualConstraintLayout, "field 'annualConstraintLayout'", ConstraintLayout.class);
        target.monthlyConstraintLayout = Utils.findRequiredViewAsType(source, R.id.monthlyConstraintLayout, "field 'monthlyConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        UpgradeTrialActivity target = this.target;
        // Throws on a repeated call because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yearlyTrialConstraintLayout = null;
        target.yearlyIconImageView = null;
        target.yearlyTitle = null;
        target.yearlySale = null;
        target.yearlySubtitle = null;
        target.yearlyBody = null;
        target.monthlyTrialConstraintLayout = null;
        target.monthlyIconImageView = null;
        target.monthlyTitle = null;
        target.monthlySale = null;
        target.monthlySubtitle = null;
        target.monthlyBody = null;
        target.disclaimerTextView = null;
        target.closeImageView = null;
        target.upgradeNowButton = null;
        target.annualConstraintLayout = null;
        target.monthlyConstraintLayout = null;

        // Without clearing them, the anonymous listeners would keep the activity reachable from
        // its views.
        yearlyTrialView.setOnClickListener(null);
        yearlyTrialView = null;
        monthlyTrialView.setOnClickListener(null);
        monthlyTrialView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        upgradeNowView.setOnClickListener(null);
        upgradeNowView = null;
    }
}
