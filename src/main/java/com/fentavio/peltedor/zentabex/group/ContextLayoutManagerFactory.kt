/*
 * Builds a new ReelsGroupRecyclerViewLinearLayoutManager on each call, using the held context and
 * orientation 1, which LinearLayoutManager treats as vertical.
 */
package com.fentavio.peltedor.zentabex.group

import android.content.Context

internal class ContextLayoutManagerFactory(private val context: Context) : () -> ReelsGroupRecyclerViewLinearLayoutManager {
    override fun invoke(): ReelsGroupRecyclerViewLinearLayoutManager = ReelsGroupRecyclerViewLinearLayoutManager(context, 1)
}
