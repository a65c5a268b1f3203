package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/** The view binding of viewholder_audiobook_chapter (one chapter row), built by AudiobookChaptersAdapter from the views it looks up. */
class ViewholderAudiobookChapterBinding(
    val root: ConstraintLayout,
    val audiobookChapterImageCardView: CardView,
    val chapterDurationTextView: TextView,
    val chapterTappingMeditationImageView: ImageView,
    val chapterTappingMeditationLabelTextView: TextView,
    val chapterTitleTextView: TextView,
    val dividerView: View,
    val playImageView: ImageView,
)
