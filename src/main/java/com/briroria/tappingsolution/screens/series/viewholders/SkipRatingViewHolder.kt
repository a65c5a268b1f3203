package com.briroria.tappingsolution.screens.series.viewholders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.models.meditations.session.Session
import com.google.firebase.messaging.x_2

/**
 * ViewHolder for displaying the skip rating UI.
 *
 * @param binding The view binding of the skip rating row.
 * @param onSkipRatingClick Callback triggered when the skip rating widget is clicked.
 * @param onResetGlobalSkip Callback for resetting the global skip configuration.
 * @param isGlobalSkipRating Callback telling whether rating is skipped globally.
 * @param isSeriesSkipRating Callback telling whether rating is skipped for a series.
 */
class SkipRatingViewHolder(
    private val binding: x_2,
    private val onSkipRatingClick: (Session) -> Unit,
    private val onResetGlobalSkip: () -> Unit,
    private val isGlobalSkipRating: () -> Boolean,
    private val isSeriesSkipRating: (Int) -> Boolean
) : RecyclerView.ViewHolder(binding.b as ConstraintLayout)
