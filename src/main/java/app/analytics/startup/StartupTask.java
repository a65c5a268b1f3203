/*
 * Runs one fixed static call picked by the index given at construction, so one Runnable class can
 * stand in for many small startup jobs. Indices 0 to 17 each map to a single call into app event,
 * model, messaging or Compose code; 18 returns at once, and any other value falls to the default
 * branch. Each run is independent, with no state kept between calls, except that index 1 locks a
 * shared set of Compose views while it walks them.
 */
package app.analytics.startup;

import android.os.Build;

import androidx.collection.b1_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.k_2;
import androidx.compose.ui.platform.l1_2;

import com.appsflyer.internal.AFj1rSDK;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import kotlin.Unit;

public final class StartupTask implements Runnable {
    /**
     * Read only by run; it is final, so an instance always takes the same branch. Values above 18
     * and negative values both reach the default branch.
     */
    public final int taskIndex;

    public StartupTask(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.taskIndex) {
            case 0:
                MetadataIndexer.a();
                return;
            case 1:
                b1_2 instances = AndroidComposeView.j1;
                // The walk reads the set's backing array up to its stored count while holding the
                // set's own lock, so other code that also locks this set cannot change it partway
                // through.
                synchronized (instances) {
                    // From API 30 every view in the set gets a posted task with no check first; on
                    // older versions each view's layout-bounds flag is refreshed first and a task
                    // is posted only if that flag changed.
                    if (Build.VERSION.SDK_INT >= 30) {
                        b1_2 set = instances;
                        Object[] array = set.a;
                        int size = set.b;
                        // Only the first size slots of the array are visited, so slots past the
                        // count are never cast or touched.
                        for (int i = 0; i < size; i++) {
                            AndroidComposeView androidComposeView = (AndroidComposeView) array[i];
                            androidComposeView.post(new k_2(androidComposeView, 3));
                        }
                    } else {
                        b1_2 set2 = instances;
                        Object[] array2 = set2.a;
                        int size2 = set2.b;
                        for (int i2 = 0; i2 < size2; i2++) {
                            AndroidComposeView androidComposeView2 = (AndroidComposeView) array2[i2];
                            // The old flag is kept so a change can be spotted after the setter
                            // runs: false before and true after posts a task, while false both
                            // times posts nothing.
                            boolean showLayoutBounds = androidComposeView2.getShowLayoutBounds();
                            Class propertiesClass = AndroidComposeView.g1;
                            androidComposeView2.setShowLayoutBounds(l1_2.f());
                            if (showLayoutBounds != androidComposeView2.getShowLayoutBounds()) {
                                // The task is posted rather than run inline, so it runs later on
                                // the view's message queue, outside this lock.
                                androidComposeView2.post(new k_2(androidComposeView2, 2));
                            }
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            case 2:
                ModelManager.c();
                return;
            case 3:
                ModelManager.b();
                return;
            case 4:
                ModelManager.a();
                return;
            case 5:
                SuggestedEventsManager.a();
                return;
            case 6:
                AFj1rSDK.a();
                return;
            case 7:
                DefaultInAppMessageViewWrapper.q();
                return;
            case 8:
                AnalyticsUserIDStore.a();
                return;
            case 9:
                AppEventQueue.f();
                return;
            case 10:
                AppEventQueue.c();
                return;
            case 11:
                AppEventsLoggerImpl.Companion.a();
                return;
            case 12:
                UserDataStore.c();
                return;
            case 13:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 14:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 15:
                ActivityLifecycleTracker.e();
                return;
            case 16:
                ActivityLifecycleTracker.a();
                return;
            case 17:
                ANRDetector.a();
                return;
            case 18:
                return;
            default:
                // Reading the field only forces the receiver class to initialize.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
