/*
 * Binds a series header row in a RecyclerView. It shows a title with a day count, a description
 * that folds to three lines behind a read-more toggle, and an author image and name that open the
 * author screen, plus favorite and share buttons. onBind stores the series and then populateViews
 * fills the views and sets the click listeners. The other methods run only from those listeners
 * and read the stored series, so onBind must come first. Favorite state lives in a field that
 * flips at once on tap and flips back on the main thread if the repository update returns false.
 */
package com.briroria.tappingsolution.screens.series.viewholders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.analytics.BrazeManager
import com.briroria.tappingsolution.analytics.FirebaseAnalyticsManager
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.utils.AuthorNavigator
import com.briroria.tappingsolution.utils.BooleanUtils
import com.briroria.tappingsolution.utils.FontUtils
import com.briroria.tappingsolution.utils.ImageUtils
import com.briroria.tappingsolution.utils.ScreenUtils
import com.briroria.tappingsolution.utils.ShareUtils
import com.briroria.tappingsolution.utils.TextMeasureUtils
import com.briroria.tappingsolution.utils.TimeFormatUtils
import databinding.SeriesHeaderBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.AppDrawables
import res.AppStrings

class SeriesHeaderViewHolder(
    private val binding: SeriesHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The repository call runs on this background scope, and its result switches to
     * Dispatchers.Main before touching any view.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Reading this before onBind throws UninitializedPropertyAccessException, since lateinit has
     * no default.
     */
    private lateinit var series: Series

    /**
     * Tracks whether the last toggle expanded the text, so the next tap picks the opposite branch.
     */
    private var descriptionExpanded = false

    private var favorite = false

    /**
     * Blocks repeated share taps until ShareUtils invokes its completion callback.
     */
    private var shareEnabled = true

    private var position = 0

    fun onBind(series: Series, position: Int) {
        this.series = series
        this.position = position
        populateViews()
    }

    private fun openAuthor() {
        // Returns without navigating when sessions is null or empty, or when the first session has
        // no author.
        val author = series
            .sessions
            ?.firstOrNull()
            ?.sessionAuthor
            ?: return
        AuthorNavigator.openAuthorDetails(itemView.context, author)
    }

    private fun onFavoriteClicked() {
        val id = series.seriesId()
        val name = series.title
        // Amplitude gets the state being switched to (!favorite), and only for positive ids; the
        // Braze events below fire for any id.
        if (id > 0) {
            AmplitudeManager.instance(MyApp.instance())
                .trackSeriesFavorite(id, name, !favorite)
        }
        if (favorite) {
            BrazeManager.instance(MyApp.instance()).trackSeriesUnfavorited(series.title)
        } else {
            BrazeManager.instance(MyApp.instance()).trackSeriesFavorited(series.title)
        }
        // Passing the old value shows the new state's icon: with favorite false, icFavorite
        // appears, and then the field becomes true.
        applyFavoriteIcon(favorite)
        favorite = !favorite
        if (id > 0) {
            scope.launch {
                val repo = SessionRepository.instance(MyApp.instance())
                val response = repo.updateFavorite(
                    id,
                    MediaTypes.SERIES,
                    favorite
                )
                // A false response repeats the same pair to undo the tap: with favorite true,
                // icFavoriteBorder shows and the field goes back to false.
                withContext(Dispatchers.Main) {
                    if (!response) {
                        applyFavoriteIcon(favorite)
                        favorite = !favorite
                    }
                }
            }
        }
    }

    private fun shareSeries() {
        if (!shareEnabled) {
            return
        }
        // Cleared before sharing and set again only in the callback passed to ShareUtils.share.
        shareEnabled = false
        BrazeManager.instance(MyApp.instance()).setHasShared(true)
        BrazeManager.instance(MyApp.instance()).trackShare()
        FirebaseAnalyticsManager.instance().logEvent(
            "Share Series Clicks",
            series.title
        )
        ShareUtils.share(
            itemView.context,
            series.title,
            series.seriesTextPageUrl,
            series.seriesTextImageUrl,
            false
        ) {
            shareEnabled = true
        }
    }

    private fun toggleDescription() {
        if (!descriptionExpanded) {
            descriptionExpanded = true
            expandDescription()
        } else {
            descriptionExpanded = false
            collapseDescription()
        }
    }

    private fun collapseDescription() {
        // Three lines matches descMaxLines in populateViews, so the collapsed view lines up with
        // the point where read-more appears.
        binding.descriptionTextView.maxLines = 3
        binding.descriptionTextView.ellipsize = TextUtils.TruncateAt.END
        binding.readMoreTextView.setText(AppStrings.readMore)
    }

    private fun expandDescription() {
        // Integer.MAX_VALUE removes the line limit, and a null ellipsize stops the trailing
        // ellipsis.
        binding.descriptionTextView.maxLines = Integer.MAX_VALUE
        binding.descriptionTextView.ellipsize = null
        binding.readMoreTextView.setText(AppStrings.readLess)
    }

    // Shows the icon of the state that follows the given one.
    private fun applyFavoriteIcon(favorite: Boolean) {
        binding.favoriteImageView.setImageResource(
            if (favorite) {
                AppDrawables.icFavoriteBorder
            } else {
                AppDrawables.icFavorite
            }
        )
    }

    private fun populateViews() {
        val totalDays = TimeFormatUtils.dayCount(
            series.seriesDays
        )
        val totalDaysStr = itemView.context.getString(
            AppStrings.seriesDaysTitle,
            totalDays,
            series.title
        )
        val totalDaysStrBuilder = SpannableStringBuilder(
            totalDaysStr
        )
        // Adds a space and the suffix string in a separate font at size 28 after the localized
        // day-count title.
        totalDaysStrBuilder.append(
            FontUtils.withFont(
                " " + itemView.context.getString(
                    AppStrings.seriesTitleSuffix
                ), "fonts/sofia.ttf", 28
            )
        )
        val completeTitleDays = TextUtils.concat(totalDaysStrBuilder)
        binding.titleTextView.setText(completeTitleDays)
        val descMaxLines = 3
        val descWidthPercent = 0.86
        val textSizeSp = 16f
        // Estimates how many lines the description wraps to at 86% of the screen width, 16sp and
        // the italic asset font. For example, a 1080px screen gives a width of 928.8. A null
        // description is measured as an empty string.
        val lines = TextMeasureUtils.countLines(
            null,
            series.seriesDescription ?: "",
            (ScreenUtils.screenWidth() * descWidthPercent).toFloat(),
            ScreenUtils.spToPx(textSizeSp),
            Typeface.createFromAsset(
                itemView.context.assets,
                "fonts/asap_italic.ttf"
            )
        )
        // For example, 4 lines shows read-more, while exactly 3 hides it.
        val moreThanAllowedNumLines = lines > descMaxLines

        if (moreThanAllowedNumLines) {
            binding.readMoreTextView.visibility = View.VISIBLE
            binding.descriptionTextView.ellipsize = TextUtils.TruncateAt.END
        } else {
            binding.readMoreTextView.visibility = View.GONE
            binding.descriptionTextView.ellipsize = null
        }
        binding.readMoreTextView.setOnClickListener {
            toggleDescription()
        }
        binding.descriptionTextView.text = series.seriesDescription
        binding.favoriteButton.setOnClickListener {
            onFavoriteClicked()
        }
        binding.authorImageView.setOnClickListener {
            openAuthor()
        }
        binding.authorTextView.setOnClickListener {
            openAuthor()
        }
        ImageUtils.loadImage(
            binding.authorImageView,
            series.authorImage
        )
        binding.authorTextView.text = series.author
        // Seeds the field that onFavoriteClicked flips on each tap.
        favorite = BooleanUtils.isTrue(
            series.isFavorite
        )
        // The icon comes straight from the current state here, which is the reverse of
        // applyFavoriteIcon's mapping.
        binding.favoriteImageView.setImageResource(
            if (favorite) AppDrawables.icFavorite else AppDrawables.icFavoriteBorder
        )
        binding.shareButton.setOnClickListener {
            shareSeries()
        }
    }
}
