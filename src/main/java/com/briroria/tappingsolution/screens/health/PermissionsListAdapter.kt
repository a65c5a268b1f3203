/*
 * Adapts a callback taking a list into a function taking a set, preserving iteration order.
 */
package com.briroria.tappingsolution.screens.health

class PermissionsListAdapter(private val callback: (List<String>) -> Unit) :
    Function1<Set<String>, Unit> {
    override fun invoke(permissions: Set<String>) {
        callback(permissions.toList())
    }
}
