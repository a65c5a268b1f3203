package com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess

import coroutines.AppCoroutineScope

import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.RepositoryDependencies
import com.briroria.tappingsolution.repositories.SessionRepository

/**
 * Holds the screen's dependencies. The view is attached from outside and may be null, and enabled
 * starts as true.
 */
class JoinSuccessPresenter(
    val coroutineScope: AppCoroutineScope,
    val challengesManager: RepositoryDependencies,
    val networkManager: NetworkMonitor,
    val sessionRepository: SessionRepository
) {
    var view: JoinSuccessFragment? = null
    var enabled = true

}
