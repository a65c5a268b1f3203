/*
 * Suspending DAO extension that only forwards this receiver to runClearAll.
 */
package com.briroria.tappingsolution.database

public suspend fun SessionDao_Impl.clearAllSessions(): Unit = runClearAll(this)
