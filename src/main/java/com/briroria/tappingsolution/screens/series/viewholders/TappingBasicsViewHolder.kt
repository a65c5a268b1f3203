package com.briroria.tappingsolution.screens.series.viewholders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import io.ktor.client.plugins.api.d_2

/**
 * [RecyclerView.ViewHolder] for the "Tapping Basics" section row.
 *
 * @param binding The view binding of the Tapping Basics row.
 * @param onStartTappingBasics Callback that starts the Tapping Basics.
 */
class TappingBasicsViewHolder(
    private val binding: d_2,
    private val onStartTappingBasics: () -> Unit
) : RecyclerView.ViewHolder(binding.a as LinearLayout) {

}
