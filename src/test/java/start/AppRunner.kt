package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import standin.backend.BackendServer
import java.lang.reflect.Method

/**
 * Robolectric's runner, starting the application as Android does: the content providers of the
 * manifest (Firebase's init provider) are created before Application.onCreate, and the backend
 * stand-in is up before the application builds its clients.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /** The backend stand-in is shared by the runner and the test, so it is loaded once, outside the sandbox. */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("standin.backend").build()

    /** Android grants the manifest's normal permissions at install, before the app starts. */
    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> =
        super.getExtraShadows(method) + InstallTimePermissions::class.java

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The app builds its API clients when it starts, so its backend is up before it.
        BackendServer.startShared()
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // What the device's runtime does with an exception no thread catches: report it (here,
        // print it). Crashlytics hands on to this handler instead of ending the process.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        // The device has no framework Credential Manager service, so androidx.credentials signs in
        // through the provider the manifest names (the Google sign-in stand-in).
        sandbox.robolectricClassLoader.loadClass("org.robolectric.shadows.ShadowServiceManager")
            .getMethod("setServiceAvailability", String::class.java, Boolean::class.javaPrimitiveType).invoke(null, "credential", false)
        // The device's Health Connect service (Android 14 and later have it; Robolectric publishes
        // none): the stand-in, published before the app asks for it. The device is up to date:
        // its Health Connect module is at SDK extension 15, the level of mindfulness sessions.
        val loader = sandbox.robolectricClassLoader
        loader.loadClass("org.robolectric.shadows.ShadowSystemProperties")
            .getMethod("override", String::class.java, String::class.java).invoke(null, "build.version.extensions.u", "15")
        loader.loadClass("org.robolectric.shadows.ShadowServiceManager")
            .getMethod("addBinderService", String::class.java, Class::class.java, loader.loadClass("android.os.IInterface"))
            .invoke(null, "healthconnect", loader.loadClass("android.health.connect.aidl.IHealthConnectService"),
                loader.loadClass("standin.healthconnect.HealthConnectService").getMethod("create").invoke(null))
        if (method.getAnnotation(WithoutHealthConnect::class.java) != null) loader.loadClass("org.robolectric.shadows.ShadowServiceManager")
            .getMethod("setServiceAvailability", String::class.java, Boolean::class.javaPrimitiveType).invoke(null, "healthconnect", false)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/** A test on a device without Health Connect: the runner makes the Health Connect service unavailable for it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class WithoutHealthConnect
