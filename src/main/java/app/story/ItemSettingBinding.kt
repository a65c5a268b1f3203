package app.story

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briroria.tappingsolution.R

/** The view binding of layout viewholder_setting (a settings row), as SettingViewHolder reads it. */
class ItemSettingBinding private constructor(
    val root: View,
    val constraintLayout: View,
    val contentImage: ImageView,
    val settingTitle: TextView,
    val additionalInformation: ImageView,
    val googleHealthStatus: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ItemSettingBinding(
            root,
            root.findViewById<View>(R.id.constraintLayout)!!,
            root.findViewById<ImageView>(R.id.content_image)!!,
            root.findViewById<TextView>(R.id.setting_title)!!,
            root.findViewById<ImageView>(R.id.additional_information)!!,
            root.findViewById<TextView>(R.id.google_health_status)!!,
        )
    }
}
