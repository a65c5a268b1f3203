package com.briroria.tappingsolution.screens.home.challenges.details

/** The challenge detail screen's own callback type (ChallengesDetailActivity implements it); written from its caller. */
interface ChallengeDetailsCallback
