/*
 * Packs several no-argument actions tied to one g8.p_2 controller into a single Function0, and
 * kind, set at construction, picks which branch invoke runs. One branch logs a dashboard analytics
 * event and then passes the library destination id to the controller's b method. Other branches
 * call d or c on the controller, or recompute whether the controller's f_3 callback is enabled.
 * The default branch builds a g0_2 from two controller fields and returns it in place of
 * Unit.INSTANCE.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import app.analytics.AnalyticsHelpers;
import app.analytics.FirebaseEventTracker;

import android.os.Bundle;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import f.x_2;

import g8.b0_2;
import g8.g0_2;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardActions implements Function0 {

    /**
     * Values 0 to 4 select a branch; any other value, negatives included, falls to the default
     * branch.
     */
    public final int kind;

    public final g8.p_2 navController;

    public DashboardActions(g8.p_2 navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The tracker is created on first use and written back to the static field, so
                // later calls reuse that same instance.
                FirebaseEventTracker tracker = FirebaseEventTracker.instance;
                if (tracker == null) {
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHelpers.getFirebaseAnalytics(MyApp.Companion, "getInstance(...)");
                    tracker = FirebaseEventTracker.instance = new FirebaseEventTracker(firebaseAnalytics);
                }
                Bundle bundle = new Bundle();
                bundle.putString("event_action", "Empty State Clicks");
                bundle.putString("event_label", "Recent");
                // The event is logged before the controller call, so it is recorded even if that
                // call throws.
                tracker.logEvent("Dashboard_Screen", bundle);
                this.navController.b(R.id.nav_library, null);
                return Unit.INSTANCE;
            }
            // Kinds 1 and 2 make the same call on the controller.
            case 1:
                this.navController.d();
                return Unit.INSTANCE;
            case 2:
                this.navController.d();
                return Unit.INSTANCE;
            case 3:
                g8.p_2.c(this.navController, "cancel_subscription");
                return Unit.INSTANCE;
            case 4: {
                // Enables the back callback only when more than one non-graph entry is on the back stack.
                g8.p_2 controller = this.navController;
                x_2 callback = controller.f_3;
                boolean callbackAllowed = controller.g;
                boolean enabled = false;
                // When controller.g is false, the callback is disabled without walking the back
                // stack.
                if (callbackAllowed) {
                    kotlin.collections.s_2 backStack = controller.b.f_3;
                    int count;
                    if (backStack != null && backStack.isEmpty()) {
                        count = 0;
                    } else {
                        Iterator iterator = backStack.iterator();
                        count = 0;
                        while (iterator.hasNext()) {
                            // This counts the entries whose b is not a b0_2. The negative check
                            // trips only if the counter wraps past Integer.MAX_VALUE; in that case
                            // n is called and the branch throws.
                            if (!(((g8.k_2) iterator.next()).b instanceof b0_2) && ++count < 0) {
                                kotlin.collections.b0_2.n();
                                throw null;
                            }
                        }
                    }
                    // Example: entries [b0_2, X, Y] give count 2, which enables the callback;
                    // [b0_2, X] gives 1, which disables it.
                    if (count > 1) {
                        enabled = true;
                    }
                }
                callback.setEnabled(enabled);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 4 returns a new g0_2 built from a_3 and b.s.
            default: {
                g8.p_2 controller = this.navController;
                return new g0_2(controller.a_3, controller.b.s);
            }
        }
    }
}
