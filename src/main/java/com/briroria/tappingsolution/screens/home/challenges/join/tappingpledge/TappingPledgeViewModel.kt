package com.briroria.tappingsolution.screens.home.challenges.join.tappingpledge

import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeTracker
import com.briroria.tappingsolution.managers.UserManager2

/**
 * The view model of the join flow's pledge step (its DI case, slot 41, is the only caller in the
 * tree): the signed-in user and the tracker the pledge reports its signing to.
 */
class TappingPledgeViewModel(
    val userManager: UserManager2,
    val amplitudeTracker: AmplitudeTracker,
) : ViewModel()
