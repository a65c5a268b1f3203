/*
 * RecyclerView adapter that always shows exactly one centered, all-caps label. Its text size and
 * row height both come from `componentHeight`. `headerText` and `componentHeight` must be set
 * before the view is created and bound, since they are read only at that point.
 */
package app.ui2

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.config.STRConfig

internal class VariantHeaderAdapter(private val config: STRConfig) : RecyclerView.Adapter<LabelViewHolder>() {

    var headerText = ""
    var componentHeight = 0

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.label.setText(headerText)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LabelViewHolder {
        return LabelViewHolder(TextView(parent.context).apply {
            // The text size is 35% of the height in pixels, so a height of 100 gives 35 px text. A
            // height of 0 gives invisible text.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (componentHeight * 0.35).toFloat())
            gravity = Gravity.CENTER
            isAllCaps = true
            typeface = config.story.interactiveTypeface
            // Builds LayoutParams through the (int, int) constructor, with a wrap-content width
            // and a height of `componentHeight`.
            layoutParams =
                ViewGroup.LayoutParams::class.java.getConstructor(
                    Integer.TYPE,
                    Integer.TYPE
                )
                    .newInstance(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        componentHeight
                    )
        })
    }
}
