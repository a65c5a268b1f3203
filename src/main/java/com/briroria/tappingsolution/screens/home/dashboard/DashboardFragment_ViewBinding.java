/*
 * Fills the fragment's dashboardRecyclerView field from the given root view when constructed, and
 * clears it on unbind so the fragment stops referencing the list once released.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class DashboardFragment_ViewBinding implements Unbinder {
    private DashboardFragment target;

    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        target.dashboardRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboardRecyclerView, "field 'dashboardRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DashboardFragment target = this.target;
        // A repeated call throws, because the first unbind already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dashboardRecyclerView = null;
    }
}
