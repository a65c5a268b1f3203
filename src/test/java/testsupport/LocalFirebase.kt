package testsupport

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/**
 * Starts FirebaseApp under Robolectric, as the manifest's FirebaseInitProvider does in the app, so
 * FirebaseCrashlytics.getInstance() works (its registrars are those the manifest's
 * ComponentDiscoveryService lists); its servers stay unreachable.
 */
object LocalFirebase {
    fun start(app: Application) {
        if (FirebaseApp.getApps(app).isNotEmpty()) return
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local-key").setProjectId("local").build())
    }
}
