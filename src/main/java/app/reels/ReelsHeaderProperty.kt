/*
 * Reacts to changes of the two header values held by ReelsHeaderController and rewrites its
 * binding to match. Code 0 handles a new group item: it styles the sponsored label, chooses
 * between the localized sponsored text and the item's sponsor data, and configures the close
 * button. Any other code rebuilds the story indicator from the item's story count and the current
 * index. Both branches read stored values back through the controller's delegates, using the
 * matching entries of ReelsHeaderController.delegatedProperties.
 */
package app.reels

import android.graphics.Color
import android.view.View
import androidx.compose.runtime.l2_2
import clicks.ArgsClickListener
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.data.j0_2
import com.briroria.tappingsolution.R
import drawables.ViewBackgrounds
import localization.StoryLocalizer
import reflection.PropertyRef
import resources.ResourceDrawables
import util.Dimensions

/**
 * Observed header value: index 0 reacts to a new group item, any other index to a new story index.
 */
class ReelsHeaderProperty(val feed: ReelsHeaderController, val index: Int) : l2_2<Any?>(
    null,
) {
    override fun a(property: PropertyRef, oldValue: Any?, newValue: Any?) {
        when (index) {
            0 -> {
                // A null item leaves the whole header as it was, including the close button.
                val newItem = newValue as j0_2?
                if (newItem != null) {
                    val peltedorView = feed
                    val localBinding = peltedorView.binding
                    val storyConfig = peltedorView.config
                    val currentItem = peltedorView.peltedorGroupItemDelegate.getValue(
                        peltedorView,
                        ReelsHeaderController.delegatedProperties[0],
                    ) as j0_2?
                    val isGroupAd = currentItem?.g == StoryGroupType.Ad
                    val currentItemSponsored = currentItem?.o
                    val peltedorHeaderTitle = localBinding.reelsSponsoredText
                    val peltedorHeaderSponsored: View = localBinding.reelsSponsoredLayout
                    peltedorHeaderTitle.typeface = storyConfig.story.titleTypeface
                    // Shown when the group is an Ad or the item carries sponsor data. With
                    // neither, the layout is hidden but keeps any text and click listener set for
                    // an earlier item.
                    peltedorHeaderSponsored.visibility =
                        if (isGroupAd || currentItemSponsored != null) View.VISIBLE else View.GONE
                    // The Ad case wins when both hold: it shows the localized sponsored text and
                    // removes the image, background and click handling that the sponsor case adds.
                    if (isGroupAd) {
                        peltedorHeaderTitle.text =
                            StoryLocalizer.localizedText(peltedorView.localizationManager, R.string.sponsored_text)
                        localBinding.reelsSponsoredImage.visibility = View.GONE
                        peltedorHeaderSponsored.background = null
                        peltedorHeaderSponsored.setOnClickListener(null)
                        peltedorHeaderSponsored.isClickable = false
                    } else if (currentItemSponsored != null) {
                        peltedorHeaderTitle.text = currentItemSponsored.a
                        localBinding.reelsSponsoredImage.visibility = View.VISIBLE
                        // Uses the same rounded-background call, colour and 12 dp size as the
                        // story indicator below.
                        peltedorHeaderSponsored.background = ViewBackgrounds.roundedBackground(
                            peltedorHeaderSponsored,
                            Color.parseColor("#33000000"),
                            Dimensions.dpToPx(12),
                            null,
                            0,
                            12,
                        )
                        // Tapping the sponsor label goes to ArgsClickListener code 1 with the
                        // controller and the sponsor data.
                        peltedorHeaderSponsored.setOnClickListener(
                            ArgsClickListener(1, peltedorView, currentItemSponsored),
                        )
                    }
                    // The bundled close icon is loaded every time, but a closeButtonIcon from the
                    // config replaces it when set.
                    val closeButtonDrawable =
                        ResourceDrawables.load(peltedorView.holder.context, R.drawable.st_close)
                    val peltedorHeaderClose = localBinding.reelsCloseButton
                    peltedorHeaderClose.visibility =
                        if (storyConfig.story.isCloseButtonVisible) View.VISIBLE else View.GONE
                    val configCustomIcon = storyConfig.story.closeButtonIcon
                    peltedorHeaderClose.setImageDrawable(
                        configCustomIcon ?: closeButtonDrawable,
                    )
                    // Code 0 makes a tap invoke the controller's onClosed.
                    peltedorHeaderClose.setOnClickListener(DispatchClickListener(peltedorView, 0))
                }
            }

            else -> {
                val peltedorView = feed
                val currentItem = peltedorView.peltedorGroupItemDelegate.getValue(
                    peltedorView,
                    ReelsHeaderController.delegatedProperties[0],
                ) as j0_2?
                val localBinding = peltedorView.binding
                // A missing item or story list counts as 0 stories, so the indicator only appears
                // with two or more.
                val itemSize = currentItem?.f_3?.size ?: 0
                localBinding.reelsIndicatorContainer.visibility = if (itemSize > 1) View.VISIBLE else View.GONE
                // The stored index is 0-based and shown 1-based: index 2 of a five-story item is
                // formatted with 3 and 5, and a null index is passed as null.
                val currentItemIndex = peltedorView.peltedorCurrentIndexDelegate.getValue(
                    peltedorView,
                    ReelsHeaderController.delegatedProperties[1],
                ) as Int?
                localBinding.reelsIndicatorText.text = peltedorView.holder.context.getString(
                    R.string.reels_header_indicator,
                    currentItemIndex?.let { it + 1 },
                    itemSize,
                )
                localBinding.reelsIndicatorContainer.background = ViewBackgrounds.roundedBackground(
                    localBinding.reelsSponsoredLayout,
                    Color.parseColor("#33000000"),
                    Dimensions.dpToPx(12),
                    null,
                    0,
                    12,
                )
            }
        }
    }
}
