/*
 * Fills the session details screen from each emitted session with texts, images, challenge
 * styling, locked-content styling and a caption highlight. It then stores the session and category
 * in app settings and asks the activity to refresh its header and footer. A null emission changes
 * nothing. The view model's challenge and premium flags decide the styling, while the stored
 * session id and name come from the view model's session state rather than from the emitted value.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.ImageLoader
import com.briroria.tappingsolution.utils.TextStyler
import kotlinx.coroutines.flow.FlowCollector
import settings.AppSettings

class SessionDataCollector(private val activity: SessionDetailsActivity) : FlowCollector<Session?> {
    override suspend fun emit(session: Session?) {
        // Nothing below runs for a null session, so the screen keeps whatever it last showed.
        session?.let {
            activity.binding.apply {
                tvTitle.text = it.sessionName
                tvDetails.text = it.sessionDescription
                // The format string receives the session length as its single argument.
                tvSessionLength.text =
                    String.format(activity.getString(R.string.session_len_format), it.sessionLength)
                // A missing author shows an empty name instead of the text null.
                tvAuthorName.text = it.sessionAuthor?.authorName ?: ""
                tvChapterName.text = it.subtitle

                mediaButtonImageView.setImageResource(
                    if (activity.viewModel.isChallenge()) R.drawable.ic_media_button_teal else R.drawable.ic_media_button
                )
                indeterminateProgress.setIndicatorColor(
                    ContextCompat.getColor(
                        MyApp.context,
                        if (activity.viewModel.isChallenge())
                            R.color.header_color else R.color.black
                    )
                )
                ibShare.setImageResource(
                    if (activity.viewModel.isChallenge()) R.drawable.ic_share_white_24dp else R.drawable.ic_share_black_24dp
                )

                // These colours are set only for challenges; for other sessions the views keep
                // their existing background and colours.
                if (activity.viewModel.isChallenge()) {
                    cvFtLayout.background =
                        ContextCompat.getDrawable(activity, R.drawable.rounded_btn_teal)
                    tvVolume.setTextColor(ContextCompat.getColor(MyApp.context, R.color.white))
                    tvAuthorName.setTextColor(ContextCompat.getColor(MyApp.context, R.color.white))
                }

                ImageLoader.load(categoryImageView, it.sessionImage)
                ImageLoader.load(authorImageView, it.authorImage)

                // Locked styling applies only when the content is premium and the user is not. It
                // runs after the challenge block, so a locked challenge session ends with tvVolume
                // black rather than white.
                if (activity.viewModel.isPremiumContent() && !MyApp.isPremium()) {
                    // Change for locked content
                    btnPlay.setBackgroundResource(R.drawable.group_mediaplayer_lock_button)
                    tvCurrentTime.setTextColor(
                        ContextCompat.getColor(
                            MyApp.context,
                            R.color.locked_text
                        )
                    )
                    tvDownload.setTextColor(
                        ContextCompat.getColor(
                            MyApp.context,
                            R.color.locked_text
                        )
                    )
                    tvMediaName.setTextColor(
                        ContextCompat.getColor(
                            MyApp.context,
                            R.color.locked_text
                        )
                    )
                    tvSessionLength.setTextColor(
                        ContextCompat.getColor(
                            MyApp.context,
                            R.color.locked_text
                        )
                    )
                    tvDetails.setTextColor(ContextCompat.getColor(MyApp.context, R.color.locked_text))
                    tvVolume.setTextColor(ContextCompat.getColor(MyApp.context, R.color.black))
                    tvCaption.setTextColor(ContextCompat.getColor(MyApp.context, R.color.locked_caption))
                    gpMainPlayer.setBackgroundColor(
                        ContextCompat.getColor(
                            MyApp.context,
                            android.R.color.transparent
                        )
                    )
                    tvVolumeLabel.setTextColor(ContextCompat.getColor(MyApp.context, R.color.locked_caption))
                    tvAccent.setTextColor(ContextCompat.getColor(MyApp.context, R.color.cyan_300))
                    vColorBackground.setBackgroundColor(
                        ContextCompat.getColor(
                            MyApp.context,
                            R.color.locked_background
                        )
                    )
                    vDivider1.setBackgroundColor(ContextCompat.getColor(MyApp.context, R.color.locked_background))
                    vspace2.setBackgroundColor(ContextCompat.getColor(MyApp.context, R.color.locked_background))
                }

                // The id and name saved here come from the view model's session state, not from
                // the emitted session; if that state is null, the id is saved as the text "null"
                // and the name as null.
                val settings = AppSettings
                settings.getInstance().saveSession(
                    activity.viewModel.sessionState().value?.sessionId.toString(),
                    activity.viewModel.sessionState().value?.sessionName
                )
                // The category is saved only when its title is non-empty; with an empty title,
                // nothing is written for the category.
                if (it.categoryTitle.isNotEmpty()) {
                    settings.getInstance().saveCategoryTitle(it.categoryTitle)
                    settings.getInstance().saveCategory(
                        it.categoryId.toString(),
                        it.categoryTitle
                    )
                }

                // The day label is shown only for challenges with a non-empty day; nothing here
                // hides it again.
                if (activity.viewModel.isChallenge() && activity.viewModel.sessionState().value?.challengeDay?.isNotEmpty() == true) {
                    tvDay.isVisible = true
                    tvDay.text = activity.viewModel.sessionState().value?.challengeDay
                }

                // Both branches style the same range, the last four characters of the
                // tapping-points string: for a 20-character string the range starts at 16 and ends
                // at 20. Only the styler differs by challenge flag.
                tvCaption.text =
                    if (activity.viewModel.isChallenge()) TextStyler.highlight(
                        R.string.tapping_points,
                        activity.getString(
                            R.string.tapping_points
                        ).length - 4,
                        activity.getString(R.string.tapping_points).length
                    ) else TextStyler.normal(
                        R.string.tapping_points,
                        activity.getString(
                            R.string.tapping_points
                        ).length - 4,
                        activity.getString(R.string.tapping_points).length
                    )

                // These are called last, after every view field above has been set.
                activity.updateHeader()
                activity.updateFooter()
            }
        }
    }
}
