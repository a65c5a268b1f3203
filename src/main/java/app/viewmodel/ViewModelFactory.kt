/*
 * Builds ViewModels for a ViewModelProvider and picks one of three strategies by kind. Kind 0
 * builds a view-model component from an InputHolder's app and singleton components and looks the
 * requested class up by its name in a provider map; it can also use an assisted-factory path
 * through a creation callback read from the extras. Kind 1 treats the payload as a Context,
 * reaches the application's EntryPoint and wraps its singleton component, with a handle built from
 * the extras, in an EntryPointViewModel. Any other kind, which the array constructor always
 * selects, runs the first ViewModelInitializer registered for the class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import android.content.Context
import androidx.compose.foundation.text.input.internal.selection.b_2
import androidx.lifecycle.u_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.work.y_2
import app.common.QuickTapsListScreen
import app.entry.EntryPoint
import app.entry.EntryPointViewModel
import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import app.input.InputHolder
import com.briroria.tappingsolution.screens.launch.LaunchViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.google.common.collect.ImmutableMap
import java.io.Closeable

/**
 * The type of payload depends on kind: an InputHolder for 0, a Context for 1 and an initializer
 * array otherwise. A payload that does not match its kind fails with a ClassCastException inside
 * create.
 */
class ViewModelFactory(
    val payload: Any?,
    val kind: Int
) : ViewModelProvider.Factory {

    /**
     * Always uses kind 2, so create falls through to the initializer branch.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(
        payload = initializers,
        kind = 2
    )

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (kind) {
            // Hilt view models: plain providers by class name, assisted ones through the creation callback
            0 -> {
                // This object is registered at the end of the branch as a Closeable on the new
                // view model, so its close runs when that view model is cleared.
                val composite = ActionButtonContent()
                val holder = payload as InputHolder
                u_2.c(extras)
                // Both holder fields are cast, so the holder must carry an AppComponent and a
                // SingletonComponent or this line throws.
                val viewModelComponent = ViewModelComponentImpl(holder.appComponent as AppComponent, holder.singletonComponent as SingletonComponent)
                // The result is cast to ViewModelComponentImpl, so extractActivity must return
                // that type for this class key and component.
                val resolvedActivity = QuickTapsListScreen.extractActivity(DailyInspirationDescriptionWriter::class.java, viewModelComponent) as ViewModelComponentImpl
                val viewModelContainerFactory = resolvedActivity.containerFactory
                // The keys are fully qualified class names and are matched against
                // modelClass.name. For example, requesting the class named "bk.c" selects
                // resolvedActivity.snapIndicatorLabel, while a class missing from the map leaves
                // provider null.
                val configMap = mapOf("com.briroria.tappingsolution.screens.agegate.q" to resolvedActivity.configGroup1, "jk.e" to resolvedActivity.cachedComponent, "com.briroria.tappingsolution.screens.onboarding.attribution.f" to resolvedActivity.configGroup6, "com.briroria.tappingsolution.screens.media.l0" to resolvedActivity.activityRetained, "com.briroria.tappingsolution.screens.home.chapters.m" to resolvedActivity.lifecycle, "com.briroria.tappingsolution.screens.home.audiobooks.j" to resolvedActivity.configGroup2, "com.briroria.tappingsolution.screens.carddecks.x0" to resolvedActivity.buildCache, "bk.c" to resolvedActivity.snapIndicatorLabel, "com.briroria.tappingsolution.screens.home.challenges.details.k" to viewModelContainerFactory, "com.briroria.tappingsolution.screens.home.challenges.m" to resolvedActivity.dimensions, "com.briroria.tappingsolution.screens.onboarding.chooseyourpath.h" to resolvedActivity.keyHandler, "com.briroria.tappingsolution.screens.onboarding.credentials.y" to resolvedActivity.overlayRef1, "com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.n" to resolvedActivity.audioOverlay, "com.briroria.tappingsolution.screens.home.detailslists.dashboard.h0" to resolvedActivity.cacheGroup1, "com.briroria.tappingsolution.screens.home.dashboard.v" to resolvedActivity.specDefaults, "com.briroria.tappingsolution.managers.b" to resolvedActivity.resourceMap, "com.briroria.tappingsolution.screens.home.detailslists.tapping.a0" to resolvedActivity.configGroup4, "com.briroria.tappingsolution.screens.settings.editprofile.h" to resolvedActivity.publicApiImpl, "com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.k" to resolvedActivity.buildInto, "com.briroria.tappingsolution.screens.feedback.j" to resolvedActivity.buildTypeNullableMap, "com.briroria.tappingsolution.screens.onboarding.tutorial.d" to resolvedActivity.distinctBy, "com.briroria.tappingsolution.screens.health.p" to resolvedActivity.providerCache, "com.briroria.tappingsolution.screens.home.e" to resolvedActivity.createSharedFlow, "com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.e" to resolvedActivity.coordinateParent, "lk.e" to resolvedActivity.classReader, LaunchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName to resolvedActivity.dimensionLookup, "com.briroria.tappingsolution.screens.home.library.k" to resolvedActivity.deps, "com.briroria.tappingsolution.screens.miniplayer.k" to resolvedActivity.genericMap, "com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.p" to resolvedActivity.adHandle, "com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.n" to resolvedActivity.attributionScope, "com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.n" to resolvedActivity.evaluate, "com.briroria.tappingsolution.screens.home.quicktaps.s" to resolvedActivity.name, "com.briroria.tappingsolution.screens.search.r" to resolvedActivity.configGroup5, "com.briroria.tappingsolution.screens.settings.interests.h" to resolvedActivity.build, "com.briroria.tappingsolution.screens.home.detailslists.dashboard.l0" to resolvedActivity.callbackDispatch, "com.briroria.tappingsolution.screens.series.q" to resolvedActivity.getHandle, "com.briroria.tappingsolution.screens.home.detailslists.sessions.j" to resolvedActivity.orderIndex, "com.briroria.tappingsolution.screens.media.h2" to resolvedActivity.fetchNextPage, "com.briroria.tappingsolution.screens.settings.m" to resolvedActivity.simpleSet, "com.briroria.tappingsolution.screens.settings.subscriptions.o" to resolvedActivity.disposed, "com.briroria.tappingsolution.screens.settings.suggestion.j" to resolvedActivity.rawString, "com.briroria.tappingsolution.screens.home.challenges.join.tappingpledge.c" to resolvedActivity.attachChip, "com.briroria.tappingsolution.screens.settings.ralnolio.k" to resolvedActivity.waitForFlights, "com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.v" to resolvedActivity.cookedWithProxy, "com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.n" to resolvedActivity.sharedExemptions, "com.briroria.tappingsolution.screens.tutorial.e" to resolvedActivity.key, "com.briroria.tappingsolution.screens.media.u2" to resolvedActivity.seriesTitle, "com.briroria.tappingsolution.screens.onboarding.tutorial.video.c" to resolvedActivity.videoEvent, "com.briroria.tappingsolution.screens.onboarding.tutorial.video.n" to resolvedActivity.lifecycleScope, "com.briroria.tappingsolution.screens.onboarding.tutorial.l" to resolvedActivity.stateStorage)
                val provider = configMap[modelClass.name]
                // The callback is read from the extras under CREATION_CALLBACK_KEY, and it is null
                // when the caller did not put one there.
                @Suppress("UNCHECKED_CAST")
                val creationCallback = extras[DailyInspirationDescriptionDao.CREATION_CALLBACK_KEY] as ((Any?) -> Any?)?
                QuickTapsListScreen.extractActivity(DailyInspirationDescriptionWriter::class.java, viewModelComponent)
                // ImmutableMap.of() with no arguments is empty, so this lookup returns null for
                // every class and the provider branch below is the one that runs.
                val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]
                // The rules are as follows. Without an assisted factory there must be no callback
                // and there must be a provider. With an assisted factory there must be no provider
                // and there must be a callback. Any other mix throws before anything is built.
                val viewModel = if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name + " does not have an " +
                                    "assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name + " to be available in the multi-binding of " +
                                    "@HiltViewModelMap but none was found."
                        )
                    }
                    provider.get() as ViewModel
                } else {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name + " in " +
                                    "both the multi-bindings of @HiltViewModelMap and " +
                                    "@HiltViewModelAssistedMap."
                        )
                    }
                    // The elvis throw makes creationCallback non-null for the invoke below.
                    creationCallback ?: throw IllegalStateException(
                        "Found @HiltViewModel-annotated class " + modelClass.name + " using @AssistedInject " +
                                "but no creation callback was provided in CreationExtras."
                    )
                    // The callback receives the assisted factory and must return a ViewModel, or
                    // the cast throws.
                    creationCallback.invoke(assistedFactory) as ViewModel
                }
                viewModel.addCloseable(Closeable(composite::close))
                // This cast is unchecked, so a provider that yields the wrong subtype only fails
                // where the caller uses the result as T.
                return viewModel as T
            }

            1 -> {
                // The handle is built from the extras and passed on unchanged to the view model
                // built at the end of this branch.
                val handle = b_2(extras, 5, false)
                val hostContext = payload as Context
                val appContext = hostContext.applicationContext
                // The lookup goes through the application context rather than the given one. The
                // result must be both an EntryPoint and, on the next line, an AppComponent.
                val provider = QuickTapsListScreen.extractActivity(EntryPoint::class.java, y_2.m(appContext)) as EntryPoint
                val singletonComponent = SingletonComponent((provider as AppComponent).self) as SingletonComponent
                // This branch returns an EntryPointViewModel whatever modelClass asks for. The
                // unchecked cast to T means a request for a different class fails at the caller.
                return EntryPointViewModel(singletonComponent, handle) as T
            }

            // Initializer-based factory: the first initializer registered for the class builds it
            else -> {
                // Initializers store a KClass, so the Java class is converted before it is
                // compared.
                val javaClass = modelClass.kotlin
                val initializers = payload as Array<ViewModelInitializer<*>>
                // When a class appears more than once, the first entry wins. An empty array, or no
                // match, gives a null initializer.
                val initializer = initializers.firstOrNull { it.clazz == javaClass }?.initializer
                // Both a missing initializer and an initializer that returns null lead to the
                // exception below.
                val value = initializer?.invoke(extras)
                @Suppress("UNCHECKED_CAST")
                if (value != null) {
                    return value as T
                }
                // qualifiedName is null for local or anonymous classes, so the message can read
                // "null" in those cases.
                throw IllegalArgumentException("No initializer set for given class ${modelClass.kotlin.qualifiedName}")
            }
        }
    }
}
