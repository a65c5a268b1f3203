/*
 * Binds SelectInterestActivity's annotated fields to views in its layout and routes taps on the
 * done button to onDoneClicked through a debouncing listener. The done button view is also kept in
 * a field of its own, so unbind can detach its listener after the activity's fields have been
 * nulled. unbind throws if it is called a second time.
 */
package com.briroria.tappingsolution.screens.onboarding.interests;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SelectInterestActivity_ViewBinding implements Unbinder {
    private SelectInterestActivity target;

    private View doneButtonView;

    public SelectInterestActivity_ViewBinding(final SelectInterestActivity target, View source) {
        this.target = target;

        View view;
        target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoriesRecyclerView, "field 'categoriesRecyclerView'", RecyclerView.class);
        // One lookup serves both the doneButton field and the click wiring; the description names
        // both, so a missing id reports what needed it.
        view = Utils.findRequiredView(source, R.id.doneButton, "field 'doneButton' and method 'onDoneClicked'");
        target.doneButton = Utils.castView(view, R.id.doneButton, "field 'doneButton'", Button.class);
        doneButtonView = view;
        // Debouncing keeps a fast double tap from calling onDoneClicked, and with it
        // saveInterests, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClicked();
            }
        });
        // headerView is declared as a plain View, so no type cast is applied.
        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SelectInterestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.categoriesRecyclerView = null;
        target.doneButton = null;
        target.headerView = null;
        target.toolbar = null;
        target.progressBar = null;
        // The listener captures the activity, so it is removed to keep the view from holding the
        // activity after release.
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;
    }
}
