/*
 * Holds the API service and user manager together, to be passed as one value.
 */
package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.network.TappingApi

class RepositoryDependencies(
    val apiService: TappingApi,
    val userManager: UserManager2,
)
