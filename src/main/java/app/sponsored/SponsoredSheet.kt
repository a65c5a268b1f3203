/*
 * Builds a bottom-sheet dialog for sponsored content. The constructor inflates the sheet layout
 * and checks that each required child view exists. It then sets the layout as the content, applies
 * the configured interactive typeface, shows sponsoredData.a as the title and sponsoredData.b as
 * the description, and attaches a click listener to the close image. If any required view is
 * missing, construction stops with a NullPointerException that names the resource.
 */
package app.sponsored

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SponsoredSheetBinding
import app.reels.DispatchClickListener
import app.sheet.SheetDialog
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.a0_2
import com.briroria.tappingsolution.R
import org.slf4j.helpers.i_2

/**
 * Sponsored data sheet
 *
 * @param context        context parameter to create layout elements
 * @param sponsoredData  bottom sheet view data
 */
class SponsoredSheet(context: Context, config: STRConfig, sponsoredData: a0_2) : SheetDialog(context, com.briroria.tappingsolution.R.style.PeltedorSponsoredSheetTheme) {
    init {
        // The layout is inflated with a null parent, so the inflater does not apply the root
        // element's layout params.
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.st_sponsored_bottom_sheet, null, false)
        // Views are checked in the order close, description, separator, space, title, and the
        // first missing one decides which ID the exception names.
        val closeImageView: AppCompatImageView? = i_2.Q(rootView, R.id.closeImageView) as AppCompatImageView?
        if (closeImageView != null) {
        val descTextView: AppCompatTextView? = i_2.Q(rootView, R.id.descTextView) as AppCompatTextView?
        if (descTextView != null) {
        val separator = i_2.Q(rootView, R.id.separator)
        if (separator != null) {
        val spaceView = i_2.Q(rootView, R.id.spaceView)
        if (spaceView != null) {
        val titleTextView: AppCompatTextView? = i_2.Q(rootView, R.id.titleTextView) as AppCompatTextView?
        if (titleTextView != null) {
        // This cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = rootView as ConstraintLayout
        SponsoredSheetBinding()
        setContentView(root)
        titleTextView.typeface = config.story.interactiveTypeface
        titleTextView.text = sponsoredData.a
        descTextView.typeface = config.story.interactiveTypeface
        descTextView.text = sponsoredData.b

        closeImageView.setOnClickListener(DispatchClickListener(this, 4))
    } else {
        // getResourceName returns the full package, type and entry name, which makes the message
        // identify the exact view.
        val missingId = rootView.resources.getResourceName(R.id.titleTextView)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
    } else {
        val missingId = rootView.resources.getResourceName(R.id.spaceView)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
    } else {
        val missingId = rootView.resources.getResourceName(R.id.separator)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
    } else {
        val missingId = rootView.resources.getResourceName(R.id.descTextView)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
    } else {
        val missingId = rootView.resources.getResourceName(R.id.closeImageView)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
    }
}
