/*
 * Handles clicks on a FrameLayerView. Mode 0 only starts the interaction and reports the tap
 * point. Any other mode always reports ProductTagClicked and calls e_2.h with the owner's layer
 * item.
 */
package app.peltedor.ui

import android.view.View
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.bumptech.glide.e_2

class ViewClickListener(private val owner: FrameLayerView, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0 -> {
                owner.apply {
                    onUserInteractionStarted()
                    onUserTapPoint()
                }
            }
            else -> {
                owner.apply {
                    // In the other modes, a disabled owner still reports the click, but it skips
                    // the interaction start and the tap point.
                    if (!owner.isDisabled){
                        onUserInteractionStarted()
                        onUserTapPoint()
                    }

                    onUserReaction(AnalyticsEvent.ProductTagClicked, peltedorLayerItem, null, null, null)
                    e_2.h(owner, peltedorLayerItem, null, 6)
                }
            }
        }
    }
 }
