/*
 * Builds the share sheet's views in code: a white vertical list of rows at the bottom of a
 * full-window dialog whose outer layout dismisses it when tapped. Each row, made by row, is an
 * icon and a rowText label with padding of 16dp in pixels. The copy row writes the link to the
 * clipboard, reports CopyLink through onShareItemSelected, then hands its icon and text to the
 * feedback helpers. The other row passes its ShareOption to ShareItemClick. showCopiedFeedback
 * resets a view's alpha and runs a callback later on the main thread.
 */
package sharesheet

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.briroria.tappingsolution.R
import com.fentavio.peltedor.ShareType
import com.fentavio.peltedor.storylypresenter.share.CopiedIconFeedback
import com.fentavio.peltedor.storylypresenter.share.CopiedTextFeedback
import com.fentavio.peltedor.storylypresenter.share.DelayedSheetHide
import com.fentavio.peltedor.storylypresenter.share.ShareItemClick
import localization.LocalizedStrings

/**
 * The story's share sheet, at the bottom of the screen: "copy link" puts the story's link on the
 * clipboard, shows that it was copied and closes after a moment; the other options close at once.
 * onShareItemSelected hears which way the user picked.
 */
internal class ShareSheetDialog(
    context: Context,
    val config: LocalizedStrings,
    private val shareUrl: String
) : Dialog(context, R.style.PeltedorConfig) {

    /**
     * Null until the caller sets it. The copy row's ?.invoke then skips the report, but the link
     * is still copied.
     */
    var onShareItemSelected: ((ShareType) -> Unit)? = null

    init {
        val rows = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val copyIcon = ImageView(context)
        val copyText = rowText(config.GetString(R.string.st_share_sheet_copy_link_text))
        rows.addView(row(copyIcon, copyText) {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(null, shareUrl))
            // Reported only after the clipboard write, so a listener always sees the link already
            // copied.
            onShareItemSelected?.invoke(ShareType.CopyLink)
            CopiedIconFeedback(copyIcon, this).invoke()
            CopiedTextFeedback(copyText, this, DelayedSheetHide(this)).invoke()
        })
        val option = ShareOption(ShareType.Link, config.GetString(R.string.st_share_sheet_share_via_text))
        rows.addView(row(ImageView(context), rowText(option.label)) { ShareItemClick(this).invoke(option) })
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.BOTTOM
            setOnClickListener { dismiss() }
            addView(rows, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
    }

    override fun onStart() {
        super.onStart()
        // The outer layout fills this full-window size, so its bottom gravity puts the rows at the
        // screen's foot, and taps on the empty area above reach its dismiss listener.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun rowText(label: String) = TextView(context).apply {
        text = label
        setTextColor(Color.BLACK)
        textSize = 16f
    }

    private fun row(icon: ImageView, text: TextView, onClick: () -> Unit) = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // At density 2.0, padding is 32 px, the icon is 48 px square (32 * 3 / 2), and the icon
        // sits 32 px before the label.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(icon, LinearLayout.LayoutParams(padding * 3 / 2, padding * 3 / 2).apply { marginEnd = padding })
        addView(text)
        setOnClickListener { onClick() }
    }

    companion object {
        /** Shows the "copied" change on view for delayMillis, then calls onFinished (if any). */
        @JvmStatic
        fun showCopiedFeedback(view: View, delayMillis: Long, onFinished: (() -> Unit)?) {
            view.alpha = 1f
            // The alpha change is immediate and only onFinished waits. It is posted to the main
            // looper, so it runs on the UI thread whichever thread calls this.
            Handler(Looper.getMainLooper()).postDelayed({ onFinished?.invoke() }, delayMillis)
        }
    }
}
