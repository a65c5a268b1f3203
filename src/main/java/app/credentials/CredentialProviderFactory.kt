/*
 * Combines several roles in one class, and the type field chosen at construction picks which one
 * build() takes. It builds resource loaders, opens Drawables by resource id, and wires a
 * RuntimeComponent out of provider factories. It also checks the installed version of a fixed
 * package against a minimum, and picks a CredentialProvider from the device features, the API
 * level and the services that declare a provider in their meta-data. Most methods read context
 * with !! or a null check, so any instance made with the no-argument constructor fails in them
 * until context is assigned.
 */
package app.credentials

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log

import backends.CombinedFactory
import backends.InstanceProvider
import compat.VersionCodes
import credentialapi.CredentialProvider
import credentialapi.CredentialRequest
import credentialapi.ProviderAvailability
import features.FeatureRequirement
import healthconnect.FeatureVersions
import healthconnect.ProviderRegistry
import inject.CachedProvider
import media.MediaFormat
import media.TappingMediaDao
import persistence.StoreFactory
import runtime.ClockFactory
import runtime.ExecutorFactory
import runtime.RuntimeComponent
import runtime.ServiceFactory
import scheduling.SchedulerFactory
import uploader.InitializerFactory
import uploader.UploaderFactory

class CredentialProviderFactory : LoaderFactory, ResourceOpener, ProviderRegistry {
    // selects what build() creates
    @JvmField
    val type: Int

    /**
     * Mutable and nullable: the no-argument constructor leaves it null with type 3, and callers
     * may set it later before calling the context-dependent methods.
     */
    @JvmField
    var context: Context?

    constructor() {
        type = 3
        context = null
    }

    /**
     * Every branch stores the given context unchanged, so type only affects later behaviour such
     * as build().
     */
    constructor(context: Context, type: Int) {
        this.type = type
        when (type) {
            4 -> {
                this.context = context
            }
            5 -> {
                this.context = context
            }
            6 ->
                this.context =
                    context
            else -> {
                this.context = context
            }
        }
    }

    constructor(context: Context?, type: Int, marker: Boolean) {
        this.type = type
        this.context = context
    }

    /**
     * Type 0 passes this class as the opener, so the loader gets Drawables from open(); any other
     * type asks the factory for an Int to AssetFileDescriptor loader instead.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        return when (type) {
            0 -> ResourceLoader(context, this)
            else -> ResourceLoader(context, factory.build(Int::class.javaObjectType, AssetFileDescriptor::class.java))
        }
    }

    override fun getDataClass(): Class<*> {
        return Drawable::class.java
    }

    /**
     * The steps must run in this order: each provider reads fields of component set by earlier
     * lines, such as contextProvider before the registry and store providers. Throws
     * IllegalStateException when context is null.
     */
    fun buildComponent(): RuntimeComponent {
        val context = context ?: throw IllegalStateException(Context::class.java.getCanonicalName() + " must be set")
        val component = RuntimeComponent()
        component.executorProvider = CachedProvider.of(ExecutorFactory.instance)

        val contextProvider = InstanceProvider(context, 1)
        component.contextProvider = contextProvider
        val creationContextProvider = InstanceProvider(contextProvider, 0)
        component.registryProvider = CachedProvider.of(CombinedFactory(contextProvider, creationContextProvider, 0))

        val appContextProvider = component.contextProvider
        component.storeConfigProvider = StoreFactory(appContextProvider, 1)
        // The schema provider is wrapped with CachedProvider.of, while the store config provider
        // is stored unwrapped.
        val schemaProvider = CachedProvider.of(StoreFactory(appContextProvider, 0))
        val storeConfigProvider = component.storeConfigProvider
        // This single eventStoreProvider instance is passed into several slots of the scheduler,
        // uploader and initializer below.
        val eventStoreProvider = CachedProvider.of(CombinedFactory(storeConfigProvider, schemaProvider, 1))
        component.eventStoreProvider = eventStoreProvider

        val clockFactory = ClockFactory(1)
        val sharedContextProvider = component.contextProvider
        val workScheduler = ServiceFactory(sharedContextProvider, eventStoreProvider, clockFactory, 1)
        val executorProvider = component.executorProvider
        val registryProvider = component.registryProvider

        val scheduler =
            SchedulerFactory(executorProvider, registryProvider, workScheduler, eventStoreProvider, eventStoreProvider)
        val uploader = UploaderFactory(
            sharedContextProvider,
            registryProvider,
            eventStoreProvider,
            workScheduler,
            executorProvider,
            eventStoreProvider,
            eventStoreProvider
        )
        val initializer = InitializerFactory(executorProvider, eventStoreProvider, workScheduler, eventStoreProvider)

        // Built last, because it depends on the scheduler, uploader and initializer assembled
        // above.
        component.runtimeProvider = CachedProvider.of(ServiceFactory(scheduler, uploader, initializer, 0))

        return component
    }

    /**
     * Returns 2 when the installed version is at least the minimum stored under key 5, and 1
     * otherwise. For example, with a minimum of 100, version 120 gives 2 and version 90 gives 1. A
     * missing entry also gives 1. Throws IllegalStateException when the package is not installed.
     */
    override fun isAvailable(): Int {
        val entries = FeatureVersions.minimumVersions
        val requiredAppContext = context!!
        var providerVersionCode = 0L
        try {
            val packageInfo =
                requiredAppContext.packageManager.getPackageInfo("com.google.android.apps.healthdata", 0)!!

            // From API 28 the long version code is read; older releases only offer the int
            // versionCode, which is widened to Long.
            if (Build.VERSION.SDK_INT >= 28) {
                providerVersionCode = VersionCodes.longVersionCode(packageInfo)
            } else {
                @Suppress("DEPRECATION")
                providerVersionCode = packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            throw IllegalStateException("Provider APK not installed!")
        }

        // The key 5 is boxed to Integer for the lookup, and a missing or null entry leaves
        // minVersion null.
        val requirement = (entries as Map<*, *>)[5] as FeatureRequirement?
        val minVersion = requirement?.minVersion

        return if (minVersion != null &&
            minVersion <= providerVersionCode
        ) {
            2
        } else {
            1
        }
    }

    override fun open(
        resourceId: Int,
        theme: Resources.Theme?,
        resources: Resources,
    ): Any? {
        val glideContext = context

        return com.bumptech.glide.e_2.w(glideContext, glideContext, resourceId, theme)
    }

    /**
     * Releases nothing and only checks the type; any value that is not a Drawable throws
     * ClassCastException.
     */
    override fun close(data: Any) {
        data as Drawable
    }

    /**
     * Collects the provider class names that the app's own services declare under the
     * credential-provider meta-data key. It then creates each one by reflection through its
     * Context constructor and keeps the one that reports itself available. It returns null when
     * none are declared, none are available, or more than one is available.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getFallbackProviderInfo(): CredentialProvider? {
        val requiredContext = context!!
        val packageInfo = requiredContext.packageManager.getPackageInfo(
            requiredContext.packageName, PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        )

        // provider class names declared in the meta-data of the app's services
        val providers = mutableListOf<String>()

        packageInfo.services?.forEach { service ->
            service.metaData?.let {
                val value = it.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                if (value != null) {
                    providers.add(value)
                }
            }
        }

        val providerList = providers.toList()

        return if (providerList.isEmpty()) {
            null
        } else {
            var fallbackProvider: CredentialProvider? = null
            for (providerService in providerList) {
                // Any failure to load, construct or query a class is swallowed, so that entry is
                // skipped and the loop goes on to the next one.
                try {
                    val provider = (Class.forName(providerService)
                        .getConstructor(Context::class.java)
                        .newInstance(requiredContext) as CredentialProvider)
                    if (provider.isAvailableOnDevice()) {
                        if (fallbackProvider == null) {
                            // This is the fallback provider
                            fallbackProvider = provider
                        } else {
                            // multiple oem providers found
                            Log.i(
                                "CredProviderFactory",
                                "Only one active OEM CredentialProvider allowed"
                            )
                            // Returns as soon as a second available provider is seen, even if more
                            // names remain in the list.
                            return null
                        }
                    }
                } catch (e: Throwable) {
                    // no op
                }
            }

            fallbackProvider
        }
    }

    companion object {
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getProvider(
            g: CredentialProviderFactory,
            request: Any,
        ): CredentialProvider? {
            // Compared with equals, so only a String with exactly this value takes this path. Any
            // other request falls through to the checks below.
            if (request == "androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL") {
                return g.getFallbackProviderInfo()
            }
            if (request is CredentialRequest) {
                // the options are walked but do not change the provider choice
                for (option in request.credentialOptions) {
                }
            }

            // Throws NullPointerException when the factory was built without a context.
            val requiredContext = g.context!!

            // TV and automotive devices always use the provider declared in the manifest
            return when {
                // Checked before the API level, so leanback and automotive devices use the
                // manifest-declared provider even on API 34 and later.
                requiredContext.packageManager.hasSystemFeature("android.software.leanback") ||
                        requiredContext.packageManager.hasSystemFeature("android.hardware.type.automotive") ->
                    g.getFallbackProviderInfo()

                // On API 34 and later, the system provider is used when it reports itself
                // available, and otherwise the manifest-declared one is tried.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    val systemProviderExist = ProviderAvailability(requiredContext)
                    if (systemProviderExist.isAvailableOnDevice()) {
                        systemProviderExist
                    } else {
                        g.getFallbackProviderInfo()
                    }
                }

                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> null

                else -> g.getFallbackProviderInfo()
            }
        }

        /**
         * Image MIME types that the platform can decode directly pass 4 to the result builder,
         * other image types pass 1, and non-image or null MIME types pass 0. For example,
         * "image/avif" gives 4 on API 34 and later but 1 on API 33.
         */
        @JvmStatic
        fun getFormatSupport(format: MediaFormat): Int {
            if (format.mimeType != null && TappingMediaDao.isImageType(format.mimeType!!)) {
                val mimeSubtype = format.mimeType!!

                val isMimeTypeForDirectPlayback =
                    when (mimeSubtype) {
                        "image/jpeg",
                        "image/png",
                        "image/webp",
                        "image/bmp",
                        "image/heic",
                        "image/heif" -> true

                        "image/avif" ->
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

                        else -> false
                    }

                return if (isMimeTypeForDirectPlayback) {
                    androidx.media3.exoplayer.a_2.b(4, 0, 0, 0)
                } else {
                    androidx.media3.exoplayer.a_2.b(1, 0, 0, 0)
                }
            } else {
                return androidx.media3.exoplayer.a_2.b(0, 0, 0, 0)
            }
        }
    }
}
