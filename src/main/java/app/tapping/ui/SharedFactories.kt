/*
 * Builds four shared factories once, when the top-level values are first initialized.
 * EnvironmentFlags.enabled is read at that moment, so later changes to it do not switch an
 * existing factory.
 */
package app.tapping.ui

import app.dispatch3.CompletionListener
import app.factories.EnvironmentFlags
import app.factories.FactoryBase
import app.factories.FactoryHolder
import app.factories.ProxyFactory
import app.providers.FactoryProvider
import app.wrappers.FactoryWrapper
import com.briroria.tappingsolution.screens.home.detailslists.tapping.TappingLambdaDispatcher

// The runtime flag selects which cache implementation wraps each factory.
val lazyValueFactory: FactoryBase = if (EnvironmentFlags.enabled) {
    // The two FactoryProvider factories differ only in their argument, 3 here and 4 below.
    ProxyFactory(FactoryProvider(3))
} else {
    CompletionListener(FactoryProvider(3))
}

val lazyListFactory: FactoryBase = if (EnvironmentFlags.enabled) {
    ProxyFactory(FactoryProvider(4))
} else {
    CompletionListener(FactoryProvider(4))
}

val screenStateFactory: FactoryHolder = if (EnvironmentFlags.enabled) {
    ProxyFactory(TappingLambdaDispatcher(29))
} else {
    FactoryWrapper(TappingLambdaDispatcher(29))
}

val lambdaFactory: FactoryHolder = if (EnvironmentFlags.enabled) {
    // The marker 0 is ignored, so this dispatcher runs the kind 0 serializer branch of invoke.
    ProxyFactory(LambdaDispatcher(0, 0))
} else {
    FactoryWrapper(LambdaDispatcher(0, 0))
}
