package com.briroria.tappingsolution.screens.series.viewholders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.databinding.ViewHolderSessionFooterBinding

/**
 * [RecyclerView.ViewHolder] for the "Tapping Basics" section row.
 *
 * @param binding The view binding of the Tapping Basics row.
 * @param onStartTappingBasics Callback that starts the Tapping Basics.
 */
class TappingBasicsViewHolder(
    val binding: ViewHolderSessionFooterBinding,
    val onStartTappingBasics: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

}
