/*
 * Fills a RecyclerView with a single series screen: an action bar, a header, a start/upgrade
 * button, one row per session, a skip-rating row and a footer. getItemViewType maps each position
 * to a ViewType ordinal. onCreateViewHolder turns that ordinal back into an entry, inflates the
 * matching layout, checks that its required children exist and builds the holder with the
 * callbacks it needs. onBindViewHolder then fills each holder from the shared series, reading
 * premium and skip-rating flags through the callbacks on every bind. Taps are routed back to the
 * caller through the constructor lambdas, by way of the holders and the listener classes.
 */
package com.briroria.tappingsolution.screens.series

import actionbar.ActionBarViewHolder
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.databinding.ItemSeriesBinding
import com.briroria.tappingsolution.databinding.ItemSettingBinding
import com.briroria.tappingsolution.databinding.SeriesSessionBinding
import com.briroria.tappingsolution.databinding.ViewHolderSeriesButtonBinding
import com.briroria.tappingsolution.databinding.ViewHolderSessionFooterBinding
import com.briroria.tappingsolution.databinding.ViewHolderSkipRatingBinding
/* held out until X2 (app/reels/DispatchClickListener stays out, a merged click class: the taps of its kinds 8, 9 call the holders' callbacks)
import app.reels.DispatchClickListener
*/
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.series.viewholders.SeriesCheckedChangeListener
import com.briroria.tappingsolution.screens.series.viewholders.SeriesClickListener
import com.briroria.tappingsolution.screens.series.viewholders.SeriesClickListener2
import com.briroria.tappingsolution.screens.series.viewholders.SeriesItemViewHolder
import com.briroria.tappingsolution.screens.series.viewholders.SeriesUpgradeViewHolder
import com.briroria.tappingsolution.screens.series.viewholders.SessionItemViewHolder
import com.briroria.tappingsolution.screens.series.viewholders.SkipRatingViewHolder
import com.briroria.tappingsolution.screens.series.viewholders.TappingBasicsViewHolder
import com.briroria.tappingsolution.utils.AppUtils
import compat.ContextColors
import org.slf4j.helpers.i_2
import theme.AccentColors

/**
 * Shows one series, which the adapter never changes itself, so the rows show new data only after
 * the caller notifies the adapter. isPremiumUser, isGlobalSkipRating and isSeriesSkipRating are
 * typed Any? but are cast to Boolean where they are used. They must therefore return a Boolean, or
 * the cast throws ClassCastException. accentIndex goes to the Compose button content and to every
 * session holder as idxTotalSeries.
 */
class SeriesAdapter(
    val series: Series,
    val accentIndex: Int,
    val onFavoriteToggle: (Int, String, Boolean, () -> Unit) -> Any?,
    val onShare: (Series) -> Any?,
    val onAuthorInfoClick: (Series) -> Any?,
    val isUserFreeTrialEligible: suspend () -> Boolean?,
    val isPremiumUser: () -> Any?,
    val onRestartSeries: (Series) -> Any?,
    val onSessionClick: (Session) -> Any?,
    val onSkipRatingClick: (Boolean) -> Any?,
    val onSkipGlobalRatingClick: () -> Any?,
    val onStartUpgrade: () -> Any?,
    val onSessionFooterClick: () -> Any?,
    val onBackClick: () -> Any?,
    val isSeriesSessionCompleted: (Int, Int) -> Any?,
    val isGlobalSkipRating: () -> Any?,
    val isSeriesSkipRating: (Int) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Enum that represents the different kinds of views present in recycler view
     */
    private enum class ViewType {

        /** Denotes an action bar at the top with title and back button */
        ACTION_BAR,

        /** Denotes the header that contains title, author, description etc. */
        SERIES_HEADER,

        /** Denotes a session item */
        SERIES_SESSION,

        /** Denotes button to start, restart or unlock the series */
        SERIES_BUTTON,

        /** Skip rating UI */
        SKIP_RATING,

        /** Footer with the "how to tap" link */
        SESSION_FOOTER
    }

    // Action bar, header and button rows, then the sessions, then skip rating and footer
    override fun getItemCount(): Int = series.sessions.orEmpty().size + 5

    /**
     * Maps positions to rows by counting sessions. With 4 sessions, 0 is the action bar, 1 the
     * header and 2 the button. Positions 3 to 6 are sessions, 7 is skip rating and 8 is the
     * footer, which matches getItemCount of 9. The ordinal is returned as the view type, so
     * onCreateViewHolder must turn it back with ViewType.entries.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ViewType.ACTION_BAR
            1 -> ViewType.SERIES_HEADER
            2 -> ViewType.SERIES_BUTTON
            in 3..(series.sessions.orEmpty().size + 2) -> ViewType.SERIES_SESSION
            series.sessions.orEmpty().size + 3 -> ViewType.SKIP_RATING
            else -> ViewType.SESSION_FOOTER
        }.ordinal
    }

    /**
     * viewType is always an ordinal from getItemViewType, so entries[viewType] gets back the same
     * enum. Any other integer would throw IndexOutOfBoundsException. Every layout is inflated with
     * attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.entries[viewType]) {
            // The back lambda wraps the property call, so the holder calls whatever onBackClick
            // this adapter was built with.
            ViewType.ACTION_BAR -> ActionBarViewHolder(
                ItemSettingBinding.bind(inflater.inflate(R.layout.view_holder_action_bar, parent, false)),
                onBackClick = { onBackClick() }
            )

            ViewType.SERIES_HEADER -> {
                val view = inflater.inflate(R.layout.view_holder_series_header, parent, false)
                // The result is not kept. This line only requires the layout to contain this id: a
                // null result throws missingViewException, and a view of another type fails the
                // cast with ClassCastException.
                i_2.Q(view, R.id.authorConstraintLayout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.authorConstraintLayout)
                val authorImageView = i_2.Q(view, R.id.authorImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.authorImageView)
                val authorTextView = i_2.Q(view, R.id.authorTextView) as TextView?
                    ?: throw missingViewException(view, R.id.authorTextView)
                val descriptionTextView = i_2.Q(view, R.id.descriptionTextView) as TextView?
                    ?: throw missingViewException(view, R.id.descriptionTextView)
                val favoriteButtonImageView = i_2.Q(view, R.id.favoriteButtonImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.favoriteButtonImageView)
                val favoriteButtonView = i_2.Q(view, R.id.favoriteButtonView) as LinearLayout?
                    ?: throw missingViewException(view, R.id.favoriteButtonView)
                i_2.Q(view, R.id.leftConstraint) as Guideline?
                    ?: throw missingViewException(view, R.id.leftConstraint)
                val readMoreTextView = i_2.Q(view, R.id.readMoreTextView) as TextView?
                    ?: throw missingViewException(view, R.id.readMoreTextView)
                i_2.Q(view, R.id.rightConstraint) as Guideline?
                    ?: throw missingViewException(view, R.id.rightConstraint)
                i_2.Q(view, R.id.shareButtonImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.shareButtonImageView)
                i_2.Q(view, R.id.shareButtonTextView) as TextView?
                    ?: throw missingViewException(view, R.id.shareButtonTextView)
                val shareButtonView = i_2.Q(view, R.id.shareButtonView) as LinearLayout?
                    ?: throw missingViewException(view, R.id.shareButtonView)
                val titleTextView = i_2.Q(view, R.id.titleTextView) as TextView?
                    ?: throw missingViewException(view, R.id.titleTextView)
                i_2.Q(view, R.id.withTextView) as TextView?
                    ?: throw missingViewException(view, R.id.withTextView)
                // The binding is filled by hand with only the views that onBindViewHolder reads.
                // Casting the root requires the header layout's root to be a ConstraintLayout.
                val binding = ItemSeriesBinding()
                binding.root = view as ConstraintLayout
                binding.authorImageView = authorImageView
                binding.authorTextView = authorTextView
                binding.descriptionTextView = descriptionTextView
                binding.favoriteButtonImageView = favoriteButtonImageView
                binding.favoriteButtonView = favoriteButtonView
                binding.readMoreTextView = readMoreTextView
                binding.shareButtonView = shareButtonView
                binding.titleTextView = titleTextView
                // The header holder gets the favorite, share and author callbacks directly. The
                // click listeners set in onBindViewHolder reach them through this holder.
                SeriesItemViewHolder(
                    binding,
                    onFavoriteToggle,
                    onShare,
                    onAuthorInfoClick
                )
            }

            ViewType.SERIES_SESSION -> {
                val view = inflater.inflate(R.layout.view_holder_series_session, parent, false)
                // There is no cast here, so any View type passes. onBindViewHolder only treats it
                // as a plain View for its visibility.
                val bottomProgressLineView = i_2.Q(view, R.id.bottomProgressLineView)
                    ?: throw missingViewException(view, R.id.bottomProgressLineView)
                val checkboxImageView = i_2.Q(view, R.id.checkboxImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.checkboxImageView)
                val dayTextView = i_2.Q(view, R.id.dayTextView) as TextView?
                    ?: throw missingViewException(view, R.id.dayTextView)
                val durationTextView = i_2.Q(view, R.id.durationTextView) as TextView?
                    ?: throw missingViewException(view, R.id.durationTextView)
                val freeLabel = i_2.Q(view, R.id.freeLabel) as FrameLayout?
                    ?: throw missingViewException(view, R.id.freeLabel)
                val playImageView = i_2.Q(view, R.id.playImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.playImageView)
                i_2.Q(view, R.id.progressConstraintLayout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.progressConstraintLayout)
                val sessionBackgroundImageView = i_2.Q(view, R.id.sessionBackgroundImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.sessionBackgroundImageView)
                i_2.Q(view, R.id.sessionCardView) as CardView?
                    ?: throw missingViewException(view, R.id.sessionCardView)
                val sessionConstraintLayout = i_2.Q(view, R.id.sessionConstraintLayout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.sessionConstraintLayout)
                val sessionNameTextView = i_2.Q(view, R.id.sessionNameTextView) as TextView?
                    ?: throw missingViewException(view, R.id.sessionNameTextView)
                val skrimView = i_2.Q(view, R.id.skrimView)
                    ?: throw missingViewException(view, R.id.skrimView)
                val topProgressLineView = i_2.Q(view, R.id.topProgressLineView)
                    ?: throw missingViewException(view, R.id.topProgressLineView)
                val binding = SeriesSessionBinding()
                binding.root = view as ConstraintLayout
                binding.bottomProgressLineView = bottomProgressLineView
                binding.checkboxImageView = checkboxImageView
                binding.dayTextView = dayTextView
                binding.durationTextView = durationTextView
                binding.freeLabel = freeLabel
                binding.playImageView = playImageView
                binding.sessionBackgroundImageView = sessionBackgroundImageView
                binding.sessionConstraintLayout = sessionConstraintLayout
                binding.sessionNameTextView = sessionNameTextView
                binding.skrimView = skrimView
                binding.topProgressLineView = topProgressLineView
                // The premium lambda casts on each call, so the holder sees the current status
                // whenever it asks, not the value from creation time.
                SessionItemViewHolder(
                    binding,
                    { isPremiumUser() as Boolean },
                    { session -> onSessionClick(session) },
                    { onStartUpgrade() }
                )
            }

            ViewType.SERIES_BUTTON -> {
                val view = inflater.inflate(R.layout.view_holder_series_button, parent, false)
                val buttonView = i_2.Q(view, R.id.buttonView) as ComposeView?
                    ?: throw missingViewException(view, R.id.buttonView)
                val layout = view as ConstraintLayout
                // The suspend free-trial check and isSeriesSessionCompleted are passed through
                // unchanged. The session click and the upgrade start are wrapped so they call this
                // adapter's callbacks.
                SeriesUpgradeViewHolder(
                    ViewHolderSeriesButtonBinding(layout, buttonView),
                    isUserFreeTrialEligible,
                    isSeriesSessionCompleted,
                    onRestartSeries,
                    { session -> onSessionClick(session) },
                    { onStartUpgrade() },
                )
            }

            ViewType.SKIP_RATING -> {
                val view = inflater.inflate(R.layout.view_holder_skip_rating, parent, false)
                val resetSkipRatingTextView = i_2.Q(view, R.id.resetSkipRatingTextView) as TextView?
                    ?: throw missingViewException(view, R.id.resetSkipRatingTextView)
                i_2.Q(view, R.id.skipRatingImageView) as ImageView?
                    ?: throw missingViewException(view, R.id.skipRatingImageView)
                val skipRatingScopeTextView = i_2.Q(view, R.id.skipRatingScopeTextView) as TextView?
                    ?: throw missingViewException(view, R.id.skipRatingScopeTextView)
                val skipRatingSwitch = i_2.Q(view, R.id.skipRatingSwitch) as SwitchCompat?
                    ?: throw missingViewException(view, R.id.skipRatingSwitch)
                i_2.Q(view, R.id.skipRatingTextView) as TextView?
                    ?: throw missingViewException(view, R.id.skipRatingTextView)
                val layout = view as ConstraintLayout
                // The two flag lambdas cast to Boolean on each call. onBindViewHolder reads them
                // through globalSkipRating and seriesSkipRating on every bind.
                SkipRatingViewHolder(
                    ViewHolderSkipRatingBinding(layout, resetSkipRatingTextView, skipRatingScopeTextView, skipRatingSwitch),
                    { skip -> onSkipRatingClick(skip) },
                    { onSkipGlobalRatingClick() },
                    { isGlobalSkipRating() as Boolean },
                    { seriesId -> isSeriesSkipRating(seriesId) as Boolean }
                )
            }

            ViewType.SESSION_FOOTER -> {
                val view = inflater.inflate(R.layout.view_holder_session_footer, parent, false)
                // The footer root must be a LinearLayout. onBindViewHolder casts it back to
                // LinearLayout to attach the row's click handler.
                val layout = view as LinearLayout
                val tapHereTextView = i_2.Q(view, R.id.tapHereTextView) as TextView?
                    ?: throw missingViewException(view, R.id.tapHereTextView)
                TappingBasicsViewHolder(
                    ViewHolderSessionFooterBinding(layout, tapHereTextView),
                    { onSessionFooterClick() }
                )
            }
        }
    }

    /**
     * Dispatches on the holder's class, not on position. Only the session branch uses position, to
     * find its session. Each branch resets every view it touches, so a recycled holder shows no
     * state from an earlier row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActionBarViewHolder -> {
                // The action bar title comes from the series' category title, not the series
                // title.
                holder.setTitle(series.categoryTitle())
            }

            is SeriesItemViewHolder -> {
                // holder.series is set first because the rest of this branch reads the title,
                // description and author through it. The SeriesClickListener instances below also
                // reach the series through the holder.
                holder.series = series
                val binding = holder.binding
                val titleTextView = binding.titleTextView as TextView
                val authorTextView = binding.authorTextView as TextView
                val authorImageView = binding.authorImageView as ImageView
                val readMoreTextView = binding.readMoreTextView as TextView
                val descriptionTextView = binding.descriptionTextView as TextView

                // Formats day_series with the day count and the title, then appends the series
                // label at size 28 in the sofia font. For example, with seriesDays 21 the count
                // argument is 21, and a null value goes through AppUtils.intOrZero.
                val fullTitle = SpannableStringBuilder(holder.itemView.context.getString(R.string.day_series, AppUtils.intOrZero(series.seriesDays), holder.series.title))
                    .append(AppUtils.createSizedTypefaceText(28, " " + holder.itemView.context.getString(R.string.series), "fonts/sofia.ttf"))
                titleTextView.text = TextUtils.concat(fullTitle)

                // Measures how many lines the description would wrap to at 86% of screen width, at
                // 16sp in the italic asap font. A null description is measured as an empty string.
                val numberOfLines = AppUtils.countWrappedLines(
                    holder.series.seriesDescription ?: "",
                    (AppUtils.getScreenWidth() * 0.86).toFloat(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, MyApp.context.resources.displayMetrics).toInt(),
                    Typeface.createFromAsset(holder.itemView.context.assets, "fonts/asap_italic.ttf")
                )

                // The read-more link and end ellipsizing appear together only above 3 lines. A
                // 5-line description shows the link and is truncated. A 3-line description hides
                // the link and sets ellipsize to null, clearing any value left by a recycled row.
                val showReadMore = numberOfLines > 3
                readMoreTextView.visibility = if (showReadMore) View.VISIBLE else View.GONE
                descriptionTextView.ellipsize = if (showReadMore) TextUtils.TruncateAt.END else null
                // The integer passed to SeriesClickListener picks the action. In this header, 4 is
                // read more, 0 is the favorite button, 1 is the author image, 2 is the author name
                // and 3 is share.
                readMoreTextView.setOnClickListener(SeriesClickListener(holder, 4))
                descriptionTextView.text = holder.series.seriesDescription

                (binding.favoriteButtonView as LinearLayout).setOnClickListener(SeriesClickListener(holder, 0))
                authorImageView.setOnClickListener(SeriesClickListener(holder, 1))
                authorTextView.setOnClickListener(SeriesClickListener(holder, 2))
                AppUtils.loadImage(authorImageView, holder.series.getAuthorImage())
                authorTextView.text = holder.series.getAuthor()

                // A null isFavorite counts as false. The same holder field picks the filled or
                // white heart icon on the next line.
                holder.isFavorite = holder.series.isFavorite ?: false
                (binding.favoriteButtonImageView as ImageView).setImageResource(
                    when {
                        holder.isFavorite -> R.drawable.ic_favorite
                        else -> R.drawable.ic_favorite_white
                    }
                )
                (binding.shareButtonView as LinearLayout).setOnClickListener(SeriesClickListener(holder, 3))
            }

            is SeriesUpgradeViewHolder -> {
                // Premium status is read once per bind and passed into the composable, so a later
                // change shows only after this row is bound again.
                val isUserPremium = isPremiumUser() as Boolean
                // setContent replaces any earlier composition on this ComposeView, so rebinding a
                // recycled holder does not stack content.
                holder.binding.buttonView.setContent {
                    Series_UnlockFullSeriesTextAndButton(
                        holder = holder,
                        accentIndex = accentIndex,
                        series = series,
                        isUserPremium = isUserPremium
                    )
                }
            }

            is SessionItemViewHolder -> {
                // Sessions start at position 3, so position 3 is session index 0 and position 7 is
                // index 4.
                val sessionIndex = position - 3
                // This compares against the last index of the list. With 3 sessions, index 2 is
                // the last one.
                val isLastSession = sessionIndex == series.sessions.orEmpty().size - 1
                val session = series.sessions.orEmpty()[sessionIndex]
                val binding = holder.binding
                holder.session = session
                holder.idxTotalSeries = accentIndex

                // The top progress line is hidden for the first session and the bottom one for the
                // last, so the line stops at both ends. With a single session both lines are
                // hidden. INVISIBLE keeps their space, so rows stay aligned.
                val isFirstSession = sessionIndex == 0
                (binding.topProgressLineView as View).visibility = if (isFirstSession) View.INVISIBLE else View.VISIBLE
                (binding.bottomProgressLineView as View).visibility = if (isLastSession) View.INVISIBLE else View.VISIBLE
                (binding.checkboxImageView as ImageView).setImageResource(if (session.isCompleted()) R.drawable.ic_check_circle_green_white_24dp else R.drawable.ic_circle_white_outline_gray)
                // This goes through the holder's premium lambda and is evaluated at bind time.
                val isUserPremium = holder.isUserPremium()
                val playImageView = binding.playImageView as ImageView
                val durationTextView = binding.durationTextView as TextView
                val skrimView = binding.skrimView as View
                val sessionNameTextView = binding.sessionNameTextView as TextView
                AppUtils.loadImage(binding.sessionBackgroundImageView as ImageView, session.image)
                (binding.freeLabel as FrameLayout).visibility = if (session.isFree() && !isUserPremium) View.VISIBLE else View.GONE
                // The accent color index wraps every 8 sessions, so index 8 uses the same color as
                // index 0. The scrim then sits at half opacity over the background image.
                skrimView.setBackgroundColor(ContextColors.getColor(holder.itemView.context, AccentColors.colors[sessionIndex % 8]))
                skrimView.alpha = 0.5f
                (binding.dayTextView as TextView).text = holder.itemView.context.getString(R.string.session_day_formatted, session.seriesDay)
                // Normal hyphenation lets long session titles break inside words instead of
                // overflowing.
                sessionNameTextView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
                sessionNameTextView.text = session.title
                durationTextView.text =
                    holder.itemView.context.getString(R.string.session_duration_text, AppUtils.formatSessionLength(session.sessionLengthInSec))
                // The locked play icon appears only when the session is not free and the user is
                // not premium. Free sessions, and every session for premium users, get the plain
                // play icon.
                playImageView.setImageResource(
                    if (session.isFree() || isUserPremium) R.drawable.ic_play_icon else R.drawable.ic_play_icon_locked
                )
                (binding.sessionConstraintLayout as ConstraintLayout).setOnClickListener(SeriesClickListener2(holder, isUserPremium, 0))
                // Each SeriesClickListener2 captures the isUserPremium value from this bind. If
                // premium status changes, the row must be rebound before taps see the new value.
                // The last argument tells apart the row, name, duration and play targets as 0 to
                // 3.
                sessionNameTextView.setOnClickListener(SeriesClickListener2(holder, isUserPremium, 1))
                durationTextView.setOnClickListener(SeriesClickListener2(holder, isUserPremium, 2))
                playImageView.setOnClickListener(SeriesClickListener2(holder, isUserPremium, 3))
            }

            is TappingBasicsViewHolder -> {
                val unlinkedText = holder.itemView.context.resources.getString(R.string.review_how_to_tap_here)
                // The link span covers the last 4 characters of the string. A string of length 30
                // gets a span from 26 to 30, so translations must keep the linked word's length in
                // step with this.
                val spannableString = AppUtils.createLinkSpannableText(unlinkedText.length - 4, unlinkedText.length)
                val binding = holder.binding
                binding.tapHereTextView.text = spannableString
                // DispatchClickListener's kind 8 (a merged class that stays out): the row's tap runs the holder's action.
                (binding.root as LinearLayout).setOnClickListener { holder.onStartTappingBasics() }
            }

            is SkipRatingViewHolder -> {
                val binding = holder.binding
                // When the global skip is on, the scope text and reset link replace the per-series
                // switch. The else branch reverses each of these three visibility changes so that
                // recycled rows stay consistent.
                if (holder.globalSkipRating()) {
                    val skipRatingScopeTextView = binding.skipRatingScopeTextView
                    val resetSkipRatingTextView = binding.resetSkipRatingTextView
                    skipRatingScopeTextView.text = holder.itemView.context.getString(R.string.skip_rating_disabled_global_is_on)
                    resetSkipRatingTextView.visibility = View.VISIBLE
                    // DispatchClickListener's kind 9: the reset link runs the holder's callback.
                    resetSkipRatingTextView.setOnClickListener { holder.onResetGlobalSkip() }
                    binding.skipRatingSwitch.visibility = View.GONE
                } else {
                    val skipRatingScopeTextView = binding.skipRatingScopeTextView
                    val skipRatingSwitch = binding.skipRatingSwitch
                    skipRatingScopeTextView.text = holder.itemView.context.getString(R.string.skip_rating_session_scope)
                    binding.resetSkipRatingTextView.visibility = View.GONE
                    skipRatingSwitch.visibility = View.VISIBLE
                    // The old listener is removed before isChecked is set. Otherwise, restoring
                    // the saved state on a recycled row would fire the change listener and be
                    // reported as a user toggle.
                    skipRatingSwitch.setOnCheckedChangeListener(null)
                    // The series id goes through AppUtils.intOrZero before the per-series lookup.
                    skipRatingSwitch.isChecked = holder.seriesSkipRating(AppUtils.intOrZero(series.seriesId()))
                    // The listener is attached only after the switch shows the stored state, so
                    // only real user toggles reach the holder.
                    skipRatingSwitch.setOnCheckedChangeListener(SeriesCheckedChangeListener(holder, 0))
                }
            }
        }
    }

    // Error raised when a required child view is absent from an inflated layout
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
