/*
 * Connects a HomeActivity to the views of its layout. The constructor looks up the bottom
 * navigation bar and the staging banner by id inside the given root view and stores them on the
 * activity's fields; unbind later nulls those same fields.
 */
package com.briroria.tappingsolution.screens.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.bottomNavigationView = Utils.findRequiredViewAsType(source,
                R.id.bottom_navigation, "field 'bottomNavigationView'",
                BottomNavigationView.class);
        target.stagingBuildBanner = Utils.findRequiredViewAsType(source,
                R.id.stagingBuildBanner, "field 'stagingBuildBanner'",
                TextView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bottomNavigationView = null;
        target.stagingBuildBanner = null;
    }
}
