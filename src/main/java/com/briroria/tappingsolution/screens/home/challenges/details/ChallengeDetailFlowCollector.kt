/*
 * Applies use-case results to an open challenge detail screen. The value of kind picks the stream
 * being collected: 0 for the challenge itself, 1 for a favorite toggle, and any other value for a
 * completion. For kind 0, a success replaces the activity's challenge and sessions and rebuilds
 * the sessions adapter. It then sets the colors, the favorite icon, the join or start buttons and
 * the progress views from the challenge's user state. The other kinds react to the outcome and
 * then write ChallengeLoadState back into the view model's favoriteState or completionState. Every
 * kind ignores FetchLoading and ChallengeLoadState, and kind 0 also ignores errors.
 */
package com.briroria.tappingsolution.screens.home.challenges.details

import android.view.View
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.data.domain.UserChallengesState
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each instance serves one kind for its whole life, because kind is fixed at construction, and it
 * writes to the activity's fields and binding directly.
 */
class ChallengeDetailFlowCollector(
    val activity: ChallengesDetailActivity,
    val kind: Int,
) : FlowCollector<UseCaseResult<*>> {

    override suspend fun emit(value: UseCaseResult<*>) {
        when (kind) {
            0 -> {
                when (value) {
                    is UseCaseResult.Success<*> -> {
                        // A kind 0 stream must carry Challenge data, because any other payload
                        // makes this cast throw.
                        val challenge = value.data as Challenge

                        // When the screen was opened for a given challenge, ignore results for any other one
                        if (activity.intent.hasExtra("CHALLENGE_DATA")) {
                            // A result with no id is dropped, and so is any result that arrives
                            // before the activity has a challenge to compare it with.
                            if (challenge.challengeId == null) return
                            val currentChallenge = activity.challenge ?: return
                            if (challenge.challengeId != currentChallenge.challengeId) return
                        }

                        activity.challenge = challenge
                        // The list is cleared before it is refilled, so a repeated success
                        // replaces the sessions instead of appending to them, and a challenge with
                        // null sessions leaves the list empty.
                        activity.sessions.clear()
                        activity.sessions.addAll(activity.challenge?.sessions ?: emptyList())

                        val colorSilver = a3.c_2.getColor(activity, R.color.silver)

                        if (activity.challenge?.isDarkMode == true) {
                            activity.binding.titleText.setTextColor(colorSilver)
                            activity.binding.subtitleText.setTextColor(colorSilver)
                            activity.binding.descriptionText.setTextColor(colorSilver)
                            activity.binding.sessionsHeaderText.setTextColor(colorSilver)
                            activity.binding.header.subtitleText.setTextColor(colorSilver)
                            activity.binding.header.dayText.setTextColor(colorSilver)
                            activity.binding.detailsText.setTextColor(colorSilver)
                            activity.binding.infoText.setTextColor(colorSilver)
                            activity.binding.gradientBackground.background = au.g_2.o(activity, R.drawable.dark_mode_gradient)
                            activity.binding.bottomGradient.background = au.g_2.o(activity, R.drawable.dark_mode_gradient)
                            val bluePrimaryDark = a3.c_2.getColor(activity, R.color.bluePrimaryDark)
                            activity.binding.header.accentView.setBackgroundColor(bluePrimaryDark)
                        }

                        // A fresh adapter is built for every accepted success and given the
                        // incoming challenge. hasFullAccess is read only once, here, so a change
                        // in access shows only after the next rebuild.
                        activity.adapter = ChallengeSessionsAdapter(
                            context = activity,
                            allChallenges = challenge,
                            listener = activity,
                            deleteListener = activity,
                            hasFullAccess = activity.viewModel.subscriptionManager.hasFullAccess()
                        )
                        activity.binding.sessionsRecyclerView.adapter = activity.adapter

                        // Only favorite == 1 counts as a favorite, so null or any other number
                        // shows the white icon.
                        activity.isFavorite = activity.challenge?.favorite == 1

                        activity.binding.favoriteButton.setImageResource(
                            if (activity.isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_white
                        )

                        // Both views are hidden first, so each state branch below only has to show
                        // what it needs. For example, Completed shows progress but leaves the
                        // active view hidden.
                        activity.binding.activeChallengeView.visibility = View.GONE
                        activity.binding.progressView.visibility = View.GONE

                        val challengesState = activity.challenge?.userChallenge

                        if (challengesState != null) {
                            val userChallengeState = UserChallengesState.fromValue(
                                challengesState.challengeState?.lowercase() ?: ""
                            )

                            when (userChallengeState) {

                                UserChallengesState.Started -> {
                                    activity.binding.joinChallengeButton.visibility = View.INVISIBLE
                                    activity.binding.startChallengeButton.visibility = View.VISIBLE
                                    activity.binding.startChallengeText.text = activity.getString(R.string.start_challenge)
                                    activity.binding.activeChallengeView.visibility = View.VISIBLE
                                }

                                // Resumed differs from Started by the continue text and by showing
                                // the progress view, which is refreshed through updateProgress.
                                UserChallengesState.Resumed -> {
                                    activity.binding.joinChallengeButton.visibility = View.INVISIBLE
                                    activity.binding.startChallengeButton.visibility = View.VISIBLE
                                    activity.binding.startChallengeText.text = activity.getString(R.string.continue_challenge)
                                    activity.binding.activeChallengeView.visibility = View.VISIBLE
                                    activity.binding.progressView.visibility = View.VISIBLE
                                    activity.updateProgress()
                                }

                                // Completed switches back to the join button, labelled to join
                                // again, and keeps the progress view visible.
                                UserChallengesState.Completed -> {
                                    activity.binding.joinChallengeButton.visibility = View.VISIBLE
                                    activity.binding.startChallengeButton.visibility = View.INVISIBLE
                                    activity.binding.joinChallengeButton.text = activity.getString(R.string.join_again_challenge)
                                    activity.binding.progressView.visibility = View.VISIBLE
                                    activity.updateProgress()
                                }

                                else -> {
                                    // Any other state, like a challenge with no userChallenge at
                                    // all below, offers the plain join button.
                                    activity.binding.joinChallengeButton.visibility = View.VISIBLE
                                    activity.binding.startChallengeButton.visibility = View.INVISIBLE
                                    activity.binding.joinChallengeButton.text = activity.getString(R.string.join_the_challenge)
                                }
                            }
                        } else {
                            activity.binding.joinChallengeButton.visibility = View.VISIBLE
                            activity.binding.startChallengeButton.visibility = View.INVISIBLE
                            activity.binding.joinChallengeButton.text = activity.getString(R.string.join_the_challenge)
                        }

                        // The header image is requested only when the challenge has an image URL.
                        if (activity.challenge?.imageUrl != null) activity.loadHeaderImage()
                    }

                    is UseCaseError,
                    is FetchLoading,
                    ChallengeLoadState -> { }
                }
            }

            1 -> {
                when (value) {
                    is UseCaseResult.Success<*> -> {
                        // A kind 1 stream must carry a Boolean, and a false result is handled the
                        // same way as an error.
                        val isFavorite = value.data as Boolean
                        if (isFavorite) {
                            // The button is enabled again only on a true result, and the failure
                            // path is left to handleFavoriteFailure.
                            activity.binding.favoriteButton.isEnabled = true
                        } else {
                            ChallengesDetailActivity.handleFavoriteFailure(activity)
                        }
                        // Writing back ChallengeLoadState, a value this collector ignores, leaves
                        // favoriteState neutral after each outcome.
                        activity.viewModel.favoriteState.value = ChallengeLoadState
                    }

                    is UseCaseError -> {
                        ChallengesDetailActivity.handleFavoriteFailure(activity)
                        activity.viewModel.favoriteState.value = ChallengeLoadState
                    }

                    is FetchLoading,
                    ChallengeLoadState -> { }
                }
            }

            else -> {
                when (value) {
                    is UseCaseResult.Success<*> -> {
                        // A completion success shows the header's completed icon, while an error
                        // changes no view.
                        activity.binding.header.completedIcon.visibility = View.VISIBLE
                        // completionState is reset to ChallengeLoadState after both success and
                        // error.
                        activity.viewModel.completionState.value = ChallengeLoadState
                    }

                    is UseCaseError -> {
                        activity.viewModel.completionState.value = ChallengeLoadState
                    }

                    is FetchLoading,
                    ChallengeLoadState -> { }
                }
            }
        }
    }
}
