/*
 * A key function that returns null for every argument, whatever its type.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

}
