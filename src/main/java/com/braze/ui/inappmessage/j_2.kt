package com.braze.ui.inappmessage

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.AppUtils

/**
 * A click listener the shrinker merged under Braze's package (written from its callers). Kinds 8
 * and 9 are the settings list's social links (SettingsAdapter's two icons): each opens its page in
 * the browser. Kind 1 is the not-joined challenge dialog's Cancel (ChallengeViewHolder): it closes
 * AppUtils' current dialog, as the remove-challenge dialog's Cancel does. Other kinds come with their
 * callers and fail loudly until then.
 */
class j_2(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) return AppUtils.dismissCurrentDialog()
        val url = when (kind) {
            8 -> R.string.settings_social_media_primary_url
            9 -> R.string.settings_social_media_secondary_url
            else -> throw AssertionError(kind)
        }
        view.context.startActivity(Intent(Intent.ACTION_VIEW, view.context.getString(url).toUri()))
    }
}
