package testsupport

import android.app.Application
import android.content.ComponentName
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.Shadows.shadowOf

/**
 * Starts FirebaseApp under Robolectric with the component registrars a merged manifest would
 * list (the AAR manifests are not merged here), so FirebaseCrashlytics.getInstance() works;
 * its servers stay unreachable.
 */
object LocalFirebase {
    private val registrars = listOf(
        "com.google.firebase.FirebaseCommonKtxRegistrar",
        "com.google.firebase.installations.FirebaseInstallationsRegistrar",
        "com.google.firebase.datatransport.TransportRegistrar",
        "com.google.firebase.sessions.FirebaseSessionsRegistrar",
        "com.google.firebase.crashlytics.CrashlyticsRegistrar",
    )

    fun start(app: Application) {
        if (FirebaseApp.getApps(app).isNotEmpty()) return
        val info = ServiceInfo().apply {
            packageName = app.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        }
        shadowOf(app.packageManager).addOrUpdateService(info)
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local-key").setProjectId("local").build())
    }
}
