package com.fentavio.peltedor.zentabex.group

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.layout.ScreenUtils

/**
 * Custom LinearLayoutManager that pre-renders 1 screen worth of content above
 * and below the visible area.
 */
internal class ReelsGroupRecyclerViewLinearLayoutManager(
    context: Context,
    orientation: Int
) : LinearLayoutManager(context, orientation, false) {
    override fun calculateExtraLayoutSpace(
        state: RecyclerView.State,
        extraLayoutSpace: IntArray
    ) {
        // Index 0 is extra layout space before the visible area and index 1 after it; each gets
        // one full screen height.
        extraLayoutSpace[0] = ScreenUtils.getScreenRect().height()
        extraLayoutSpace[1] = ScreenUtils.getScreenRect().height()
    }
}
