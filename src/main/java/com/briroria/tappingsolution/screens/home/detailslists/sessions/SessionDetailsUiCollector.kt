/*
 * Routes values from several flows into SessionDetailsActivity's views, one collector instance per
 * flow, with collectorIndex deciding how each emitted value is cast and applied. Index 0 toggles
 * the content, 1 shows errors, 2 shows loading, 3 fills in the session details, and 4 updates the
 * favorite icon. Every other index is treated as a download state. All view access goes through
 * the activity's binding and viewModel, and many branches pick challenge-specific drawables and
 * colors through viewModel.isChallengeSession(). Each emit only writes to views, so the activity's
 * binding has to be ready before any of these flows emits.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.getLocalizedSeriesSubtitle
import com.briroria.tappingsolution.utils.AppUtils.createLinkSpannableText
import com.briroria.tappingsolution.utils.formatDurationMinutes
import com.briroria.tappingsolution.utils.AppUtils.loadImage
import com.briroria.tappingsolution.utils.AppUtils.showErrorDialogWithListener
import app.download.DownloadState
import app.download.Downloaded
import app.download.DownloadingState
import kotlinx.coroutines.flow.FlowCollector

// Renders one of the session details flows; collectorIndex selects which one.
class SessionDetailsUiCollector(
    val activity: SessionDetailsActivity,
    val collectorIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Runs with the activity as receiver, so binding, viewModel, getString and this all refer to
     * SessionDetailsActivity. Each branch casts value to the type its flow is expected to carry,
     * so a collector wired to the wrong index throws on its first emit.
     */
    override suspend fun emit(value: Any?) {
        with(activity) {
            when (collectorIndex) {
                0 -> {
                    // A null or non-Boolean value throws here, so this flow must emit only
                    // Booleans.
                    val isContentVisible: Boolean = value as Boolean
                    binding.contentLayout.isVisible = isContentVisible
                }

                1 -> {
                    // Null means there is no error, so nothing is shown. Otherwise the dialog gets
                    // a DeleteDownloadClickListener built with this activity and 1.
                    val errorMessage = value as String?
                    if (errorMessage != null) {
                        showErrorDialogWithListener(this, errorMessage, DeleteDownloadClickListener(this, 1))
                    }
                }

                2 -> {
                    val isLoading: Boolean = value as Boolean
                    // The loading indicator and share button are kept mutually exclusive: true
                    // shows the indicator and hides sharing, and false does the reverse.
                    binding.loadingIndicator.isVisible = isLoading
                    binding.shareButton.isVisible = !isLoading
                }

                3 -> {
                    // A null session leaves every view as it was and skips the analytics logging
                    // below.
                    val session = value as Session?
                    if (session != null) {
                        binding.sessionNameText.text = session.sessionName
                        binding.sessionDescriptionText.text = session.sessionDescription
                        // The minutes formatted from sessionLengthInSec fill the placeholder in
                        // session_duration_text.
                        binding.durationText.text =
                            String.format(
                                getString(R.string.session_duration_text),
                                session.sessionLengthInSec.formatDurationMinutes(),
                            )

                        // A missing author shows an empty name.
                        binding.authorNameText.text = session.sessionAuthor?.authorName ?: ""
                        binding.subtitleText.text = session.subtitle
                        // Challenge sessions swap in green variants here and just below: the share
                        // icon, the loading indicator color and the skip toggle image.
                        binding.shareButton.setImageResource(
                            if (viewModel.isChallengeSession()) R.drawable.share_icon_challenges else R.drawable.share_icon,
                        )
                        val loadingIndicatorColor =
                            ContextCompat.getColor(
                                this,
                                if (viewModel.isChallengeSession()) R.color.green else R.color.tapping_blue,
                            )
                        binding.loadingIndicator.setIndicatorColor(loadingIndicatorColor)
                        binding.skipToggleImage.setImageResource(
                            if (viewModel.isChallengeSession()) R.drawable.pressure_indicator_green else R.drawable.ic_skip_toggle,
                        )
                        // Only challenge sessions change the header background and the title and
                        // author colors; other sessions keep whatever the layout set.
                        if (viewModel.isChallengeSession()) {
                            binding.headerLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_green)
                            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.unlock_txt))
                            binding.authorNameText.setTextColor(ContextCompat.getColor(this, R.color.unlock_txt))
                        }

                        loadImage(binding.categoryImageView, session.image)
                        loadImage(binding.authorImageView, session.authorImage)

                        // This is null when sessionState has no value yet, and the == true check
                        // below treats that as not dark.
                        val isDarkMode = viewModel.sessionState.value?.isDarkMode()

                        // Dark styling also applies when the challenge has challengeIsDarkMode
                        // equal to 1, even if the session state is not dark.
                        if (isDarkMode == true || viewModel.challenge?.challengeIsDarkMode == 1) {
                            // Night styling is applied only when the system is not already in night mode.
                            if ((
                                    this.resources.configuration.uiMode
                                        and android.content.res.Configuration.UI_MODE_NIGHT_MASK
                                ) != android.content.res.Configuration.UI_MODE_NIGHT_YES
                            ) {
                                binding.rootLayout.setBackgroundResource(R.drawable.gradient_night)
                                binding.headerTitleText.setTextColor(ContextCompat.getColor(this, R.color.sleep_support_dialog_title_color))
                                binding.downloadLabelText.setTextColor(ContextCompat.getColor(this, R.color.sleep_support_dialog_title_color))
                                binding.footerText.setTextColor(ContextCompat.getColor(this, R.color.sleep_support_dialog_title_color))

                                binding.durationText.setTextColor(ContextCompat.getColor(this, R.color.sleep_support_dialog_title_color))
                                binding.sessionDescriptionText.setTextColor(ContextCompat.getColor(this, R.color.sleep_support_dialog_title_color))

                                binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.tapping_blue))
                                binding.reviewHowToTapText.setTextColor(ContextCompat.getColor(this, R.color.white))
                                binding.transparentView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                                binding.skipLabelText.setTextColor(ContextCompat.getColor(this, R.color.white))
                                binding.hintText.setTextColor(ContextCompat.getColor(this, R.color.light_gray))

                                binding.topDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.sleep_support_dialog_title_color_opacity_50))
                                binding.middleDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.sleep_support_dialog_title_color_opacity_50))
                                binding.bottomDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.sleep_support_dialog_title_color_opacity_50))
                            }
                        }

                        // Both log calls run on every non-null session emission, so re-emitting a
                        // session logs it again.
                        viewModel.logLoadSessionDetails()

                        viewModel.logSessionViewed()

                        if (viewModel.isChallengeSession()) {
                            // The challenge day label is made visible only when challengeDay is
                            // non-null and non-empty; otherwise its visibility is left as it was.
                            viewModel.sessionState.value?.let {
                                if (it.challengeDay?.isNotEmpty() == true) {
                                    binding.challengeDayText.isVisible = true
                                    binding.challengeDayText.text = viewModel.sessionState.value?.challengeDay
                                }
                            }
                        } else if (session.isSeriesSession()) {
                            // Non-challenge series sessions overwrite the session.subtitle set
                            // earlier with the localized series subtitle, but only when that
                            // subtitle is non-empty.
                            session.getLocalizedSeriesSubtitle(this).let {
                                if (it.isNotEmpty()) {
                                    binding.subtitleText.isVisible = true
                                    binding.subtitleText.text = it
                                }
                            }
                        }

                        val underlineAndTextColor =
                            if (viewModel.isChallengeSession()) {
                                // Only the last four characters of review_how_to_tap_here get the
                                // underline and green color. For a 20-character string, the spans
                                // cover indices 16 to 20 with the end exclusive.
                                val underlineAndTextStartIndex = getString(R.string.review_how_to_tap_here).length - 4
                                val underlineAndTextEndIndex = getString(R.string.review_how_to_tap_here).length
                                // The text comes from the application context while the indices
                                // come from the activity's getString, so both have to resolve to
                                // the same string for the spans to line up.
                                val ss = SpannableString(MyApp.getAppContext().getString(R.string.review_how_to_tap_here))
                                ss.setSpan(UnderlineSpan(), underlineAndTextStartIndex, underlineAndTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                val greenColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.challenge_green)
                                val foregroundColorSpan = ForegroundColorSpan(greenColor)
                                ss.setSpan(foregroundColorSpan, underlineAndTextStartIndex, underlineAndTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                ss
                            } else {
                                // Non-challenge sessions get the same last-four-character range,
                                // styled by createLinkSpannableText.
                                createLinkSpannableText(getString(R.string.review_how_to_tap_here).length - 4, getString(R.string.review_how_to_tap_here).length)
                            }

                        binding.reviewHowToTapText.text = underlineAndTextColor

                        // The skip rating and play button updates run last, after every session
                        // view above has been filled.
                        updateSkipRatingUi()

                        updatePlayButton()
                    }
                }

                4 -> {
                    val isFavorite: Boolean = value as Boolean
                    // A favorite always shows ic_favorite. A non-favorite shows ic_favorite_green
                    // for challenges and gradient_favorite_star otherwise.
                    binding.favoriteImage.setImageResource(
                        when {
                            isFavorite -> R.drawable.ic_favorite
                            viewModel.isChallengeSession() -> R.drawable.ic_favorite_green
                            else -> R.drawable.gradient_favorite_star
                        },
                    )
                }

                else -> {
                    // Any index from 5 up lands here, and a value that is not a DownloadState
                    // throws.
                    val downloadState = value as DownloadState
                    // The button image and the progress indicator swap so that only one is
                    // visible, with the indicator shown only while downloading.
                    binding.downloadButtonImageView.isVisible = downloadState !is DownloadingState
                    binding.downloadingIndicator.isVisible = downloadState is DownloadingState
                    when (downloadState) {
                        is Downloaded -> {
                            binding.downloadLabelText.setText(R.string.downloaded)
                            binding.downloadButtonImageView.setImageResource(
                                if (viewModel.isChallengeSession()) R.drawable.ic_download_filled_green else R.drawable.ic_download_filled_blue,
                            )
                        }

                        is DownloadingState -> {
                            binding.downloadLabelText.setText(R.string.downloading)
                            val progress: Int = downloadState.progress
                            // A progress of 0 shows an indeterminate indicator. Any other value,
                            // say 35, draws a determinate indicator at 35 with animation.
                            binding.downloadingIndicator.isIndeterminate = progress == 0
                            binding.downloadingIndicator.setProgressCompat(progress, true)
                        }

                        else -> {
                            // Any state other than Downloaded or DownloadingState shows the
                            // download prompt and sets the indicator color for the challenge or
                            // regular theme.
                            binding.downloadLabelText.setText(R.string.download)
                            binding.downloadButtonImageView.setImageResource(
                                if (viewModel.isChallengeSession()) R.drawable.ic_download_green else R.drawable.ic_download_blue,
                            )
                            val downloadIndicatorColor =
                                ContextCompat.getColor(
                                    this,
                                    if (viewModel.isChallengeSession()) R.color.green else R.color.tapping_blue,
                                )

                            binding.downloadingIndicator.setIndicatorColor(downloadIndicatorColor)
                        }
                    }
                }
            }
        }
    }
}
