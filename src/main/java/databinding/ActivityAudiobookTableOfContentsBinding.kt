/*
 * Looks up each view of the audiobook chapters layout by id once, when the binding is built.
 * requireViewById throws if an id is missing from the inflated tree, so a renamed or removed id
 * fails at construction and not at first use. The nested ActionBar does the same inside the
 * included action bar view. Two getters give a second name to the description views, with no extra
 * lookup. inflate creates the view without a parent, so the caller must set root as content or add
 * it to a container.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R

/** The view binding of activity_audiobook_table_of_contents (the audiobook's chapters screen), written from AudiobookChaptersActivity's uses. */
class ActivityAudiobookTableOfContentsBinding(val root: View) {
    /**
     * The action bar's four buttons are looked up inside this tsActionBar view, not in root, so
     * they must be descendants of it.
     */
    val tsActionBar = ActionBar(root.requireViewById(R.id.tsActionBar))
    val audiobookImageView = root.requireViewById<ImageView>(R.id.audiobookImageView)
    val audiobookTitleTextView = root.requireViewById<TextView>(R.id.audiobookTitleTextView)
    val authorImageView = root.requireViewById<ImageView>(R.id.authorImageView)
    val authorNameTextView = root.requireViewById<TextView>(R.id.authorNameTextView)
    val authorDescription = root.requireViewById<View>(R.id.authorDescription)
    val playImageView = root.requireViewById<ImageView>(R.id.playImageView)
    val downloadButtonView = root.requireViewById<View>(R.id.downloadButtonView)
    val favoriteButtonView = root.requireViewById<View>(R.id.favoriteButtonView)
    val favoriteButtonImageView = root.requireViewById<ImageView>(R.id.favoriteButtonImageView)
    val shareButtonView = root.requireViewById<View>(R.id.shareButtonView)
    val progressBarConstraintLayout = root.requireViewById<View>(R.id.progressBarConstraintLayout)
    val guideline = root.requireViewById<Guideline>(R.id.guideline)
    val progress100View = root.requireViewById<View>(R.id.progress100View)
    val durationTextView = root.requireViewById<TextView>(R.id.durationTextView)
    val descriptionLabelTextView = root.requireViewById<TextView>(R.id.descriptionLabelTextView)
    val chapterDescriptionTextView = root.requireViewById<TextView>(R.id.chapterDescriptionTextView)
    val readMoreTextView = root.requireViewById<TextView>(R.id.readMoreTextView)

    /** The description and its read-more link under the names AudiobookChaptersClickListener uses. */
    val descriptionText get() = chapterDescriptionTextView
    /**
     * readMoreText and descriptionText return the same objects as readMoreTextView and
     * chapterDescriptionTextView, so either name reaches one view.
     */
    val readMoreText get() = readMoreTextView
    val skipRatingSwitch = root.requireViewById<CompoundButton>(R.id.skipRatingSwitch)
    val skipRatingScopeTextView = root.requireViewById<TextView>(R.id.skipRatingScopeTextView)
    val resetSkipRatingTextView = root.requireViewById<TextView>(R.id.resetSkipRatingTextView)
    val audiobookChaptersRecyclerView = root.requireViewById<RecyclerView>(R.id.audiobookChaptersRecyclerView)
    val progressBar = root.requireViewById<ProgressBar>(R.id.progressBar)

    /** The screen's action bar: back, title, more and close. */
    class ActionBar(val root: View) {
        val backButton = root.requireViewById<ImageView>(R.id.backButton)
        val titleTextView = root.requireViewById<TextView>(R.id.titleTextView)
        val moreButton = root.requireViewById<ImageView>(R.id.moreButton)
        val closeButton = root.requireViewById<ImageView>(R.id.closeButton)
    }

    companion object {
        /**
         * With a null parent and attachToRoot false, the layout_ attributes on the layout's root
         * element are not applied. The view stays detached until the caller places it.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityAudiobookTableOfContentsBinding(inflater.inflate(R.layout.activity_audiobook_table_of_contents, null, false))
    }
}
