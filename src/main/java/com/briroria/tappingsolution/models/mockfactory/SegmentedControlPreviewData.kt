package com.briroria.tappingsolution.models.mockfactory

import androidx.compose.ui.unit.TextUnit

// MARK: - Preview Data Class

/**
 * Data class to represent preview test cases for the segmented control
 */
data class SegmentedControlPreviewData(
    val items: List<String>,
    val selectedIndex: Int,
    val fontSize: TextUnit,
    val title: String
)
