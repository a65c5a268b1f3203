package androidx.navigation.compose

import core.Destination
import core.GraphDestination
import core.GraphNavigatorBase
import core.NavigatorName
import core.NavigatorRegistry

/**
 * Navigator registered as "navigation"; both of its factory methods create an [f_2].
 */
@NavigatorName("navigation")
class ComposeNavigator(
    navigatorProvider: NavigatorRegistry,
) : GraphNavigatorBase(navigatorProvider) {

    override fun createDestination(): Destination = f_2(this)

    /**
     * Graphs and plain destinations come from the same factory: both return a new f_2 bound to
     * this navigator.
     */
    override fun createGraph(): GraphDestination = f_2(this)
}
