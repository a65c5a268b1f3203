/*
 * Turns a change in a story's layer list into views. Items in the removed list are taken down
 * through the presenter's layer container. An added item gets a view chosen by the type of its
 * layer; the view is registered with the presenter, wired to handler objects and then bound. Each
 * handler built here holds the same LayerPresenter, so loads, failures, reactions and interactions
 * all flow back through it. The presenter's currentState is shared with those handlers, and a
 * failure handler can set it to LoadFailed to halt binding; the pendingLayers and pendingPreloads
 * counters are reset here while buffering.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.ActionButtonLayer
import app.peltedor.ui.ActionLayerView
import app.peltedor.ui.AdLayerView
import app.peltedor.ui.AnimatedViewOwner
import app.peltedor.ui.CommentLayerView
import app.peltedor.ui.ContainerLayer
import app.peltedor.ui.FrameLayerView
import app.peltedor.ui.GifLayerView
import app.peltedor.ui.LayerModel
import app.peltedor.ui.LayerRequest
import app.peltedor.ui.ParticleEffectView
import ui.PollLayerView
import app.peltedor.ui.QuizLayerView
import app.peltedor.ui.QuizLayerView2
import app.peltedor.ui.StoryLayerView2
import app.peltedor.ui.PeltedorTextLayer
import peltedor.productlist.ProductLayerView
import com.fentavio.peltedor.data.ProductTagLayer
import com.fentavio.peltedor.data.PromoCodeLayer
import com.fentavio.peltedor.data.PeltedorImageLayer as StoryLayer
import com.fentavio.peltedor.data.PeltedorActionButtonLayer
import com.fentavio.peltedor.data.PeltedorAdContainer
import com.fentavio.peltedor.data.PeltedorCommentLayer
import com.fentavio.peltedor.data.PeltedorCountDownLayer
import com.fentavio.peltedor.data.PeltedorEmojiLayer
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorModelLayer
import com.fentavio.peltedor.data.PeltedorPollLayer
import com.fentavio.peltedor.data.PeltedorProductCardLayer
import com.fentavio.peltedor.data.PeltedorProductLayer
import com.fentavio.peltedor.data.PeltedorQuizLayer
import com.fentavio.peltedor.data.PeltedorQuizLayer2
import com.fentavio.peltedor.data.PeltedorRichTextLayer
import com.fentavio.peltedor.data.PeltedorSwipeActionLayer
import com.fentavio.peltedor.data.PeltedorVideoLayer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Called as a plain function with the added items first and the removed items second; it keeps no
 * state of its own beyond the presenter.
 */
internal class LayerBinder(
    private val presenter: LayerPresenter
) : Function2<List<PeltedorLayerItem>, List<PeltedorLayerItem>, Unit> {

    /**
     * Removals run before any additions, then the counters are reset, then views are created in
     * the order of the added list.
     */
    override fun invoke(addedLayers: List<PeltedorLayerItem>, removedLayers: List<PeltedorLayerItem>) {
        // Read once, so every view created in this pass gets the same localized strings and
        // config.
        val localizedStrings = presenter.localizedStrings
        val config = presenter.config
        // Inside run, context, layerContainer and onLayerLoadFail refer to the presenter's
        // members, and this is the presenter, which LayerViewRemover receives.
        presenter.run {
            // With no layerContainer, the safe call skips the removal, and the old view is not
            // taken down here.
            removedLayers.forEach { layer ->
                this.layerContainer?.runOnLayerEvents(LayerViewRemover(layer, this))
            }

            // Both counters start at the number of added items; for example, 4 added gives 4 and
            // 4. They count every added item, including ones the loop later skips, and outside
            // buffering their old values are left as they are.
            if (presenter.isBuffering) {
                presenter.pendingLayers = AtomicInteger(addedLayers.size)
                presenter.pendingPreloads = AtomicInteger(addedLayers.size)
            }

            addedLayers.forEach { layer ->
                // Once a layer has failed to load, notify the listener and stop binding the rest.
                if (presenter.currentState == LayerState.LoadFailed) {
                    this.onLayerLoadFail?.invoke()
                    // forEach is inline, so this return leaves the whole invoke, not just this
                    // item. Later items get no view, and removals already done stay done.
                    return
                }

                // Every branch follows the same order: build the view, register it with
                // addLayerView, set its callbacks, then bind, so events raised during binding
                // already find their handlers. There is no else branch, so a layer type not listed
                // here gets no view.
                when (layer.layer) {
                    is PeltedorSwipeActionLayer -> {
                        // Swipe-action layers need localized strings. onLayerLoad gets the view
                        // itself, because inside apply, this is the new view rather than the
                        // presenter.
                        val actionLayer = ActionLayerView(
                            this.context, config, localizedStrings
                        )

                        presenter.addLayerView(layer, actionLayer)

                        actionLayer.apply {
                            onUserActionClicked = LayerActionClickedNotifier(presenter)
                            onUserReaction = UserReactionNotifier(presenter)
                            onLayerLoad = ShapeLayerShower(presenter, this)
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorActionButtonLayer -> {
                        // Wired the same way as the swipe layer, but with different handler
                        // classes and no localized strings.
                        val buttonLayer = ActionButtonLayer(this.context, config)

                        presenter.addLayerView(layer, buttonLayer)

                        buttonLayer.apply {
                            onUserActionClicked = LayerActionClickedNotifierThree(presenter)
                            onUserReaction = UserReactionNotifierThree(presenter)
                            onLayerLoad = LayerShower(presenter, this)
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorRichTextLayer -> {
                        // Only a load callback is wired, so this view reports no failure or
                        // reaction to the presenter.
                        val textLayer = PeltedorTextLayer(this.context, config)

                        presenter.addLayerView(layer, textLayer)

                        textLayer.apply {
                            onLayerLoad = TextLayerLoadHandler(presenter, this)
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorEmojiLayer -> {
                        // Emoji layers use LayerRequest and are the only ones wired to
                        // LayerLoadFailNotifier; their reactions go through
                        // ComponentUserReactionForwarder.
                        val emojiLayer = LayerRequest(this.context, config)

                        presenter.addLayerView(layer, emojiLayer)

                        emojiLayer.apply {
                            onLayerLoad = LayerLoadRequestAction(presenter, this)
                            onLayerLoadFail = LayerLoadFailNotifier(presenter)
                            onUserReaction = ComponentUserReactionForwarder(presenter)
                            bindLayerItem(layer)
                        }
                    }
                    is StoryLayer -> {
                        // storyGroupItem is passed as it is, possibly null, unlike the countdown
                        // and video branches, which skip the item when it is null.
                        val storyLayer = StoryLayerView2(
                            this.context, config, presenter.storyGroupItem, localizedStrings
                        )

                        presenter.addLayerView(layer, storyLayer)

                        storyLayer.apply {
                            onLayerLoad = StoryLayerLoadHandler(presenter, this)
                            onImageReady = ImageReadyHandler(presenter, this)
                            onLayerLoadFail = LayerFailureHandler(presenter)
                            onUserActionClicked = StoryActionClickedHandler(presenter)
                            onUserReaction = StoryUserReactionHandler(presenter)
                            // peltedorItem is set before bindLayerItem so the view already has it
                            // while binding.
                            peltedorItem = presenter.peltedorItem
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorPollLayer -> {
                        // Poll reactions go to AnalyticsReactionHandler, which hands all five
                        // arguments to presenter.onUserReaction.
                        val pollLayer = PollLayerView(
                            this.context, config, localizedStrings
                        )

                        presenter.addLayerView(layer, pollLayer)

                        pollLayer.apply {
                            onUserReaction = AnalyticsReactionHandler(presenter)
                            onLayerLoad = PollLayerLoadHandler(presenter, this)
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorQuizLayer -> {
                        // This quiz view gets only load and reaction callbacks; no failure
                        // callback is set on it.
                        val quizLayer = QuizLayerView(this.context, config, localizedStrings)

                        presenter.addLayerView(layer, quizLayer)

                        quizLayer.apply {
                            onLayerLoad = QuizLayerLoadHandler(presenter, this)
                            onUserReaction = QuizUserReactionHandler(presenter)
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorCountDownLayer -> {
                        // With no story group, return@forEach skips only this item: no view is
                        // added, and the loop moves on to the next added layer.
                        val groupItem = presenter.storyGroupItem ?: return@forEach

                        // The particle view gets the current item and the id of the group, read
                        // from the non-null groupItem.
                        val particleLayer = ParticleEffectView(
                            this.context, presenter.peltedorItem,
                            groupItem.groupId, config, localizedStrings
                        )

                        presenter.addLayerView(layer, particleLayer)

                        particleLayer.apply {
                            onLayerLoad = ParticleLayerLoadHandler(presenter, this)
                            onUserReaction = AnalyticsUserReactionForwarder(presenter
                            )
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorModelLayer -> {
                        // Model layers report both interaction start and end; the start goes
                        // through InteractionStartedHandler to presenter.onUserInteractionStarted.
                        val modelLayer = LayerModel(this.context, config, localizedStrings)

                        presenter.addLayerView(layer, modelLayer)

                        modelLayer.apply {
                            onLayerLoad = LayerModelLoadHandler(presenter, this)
                            onUserReaction = ModelUserReactionHandler(presenter)
                            onUserInteractionStarted = InteractionStartedHandler(presenter)
                            onUserInteractionEnded = UserInteractionEndedNotifier(presenter)
                            bindLayerItem(layer)
                        }
                    }
                    is ProductTagLayer -> {
                        // Product tags are drawn by FrameLayerView, which also reports tap points.
                        // Like the story layer, it gets peltedorItem before binding.
                        val frameLayer = FrameLayerView(this.context, config)

                        presenter.addLayerView(layer, frameLayer)

                        frameLayer.apply {
                            onLayerLoad = LayerViewLoadAction(presenter, this)
                            onUserReaction = UserReactionForwarder(presenter)
                            onUserInteractionStarted = UserInteractionStartedNotifier(presenter)
                            onUserInteractionEnded = UserInteractionEndedNotifier2(presenter)
                            onUserTapPoint = UserTapPointHandler(presenter)
                            onUserActionClicked = UserActionClickedNotifier(presenter)
                            peltedorItem = presenter.peltedorItem
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorProductCardLayer -> {
                        // Product cards use GifLayerView; image readiness goes to
                        // MediaLayerShower, which receives the view.
                        val mediaLayer = GifLayerView(this.context, config)

                        presenter.addLayerView(layer, mediaLayer)

                        mediaLayer.apply {
                            onLayerLoadFail = LayerLoadFailHandler2(presenter)
                            onImageReady = MediaLayerShower(presenter, this)
                            onUserReaction = UserReactionNotifierTwo(presenter)
                            onUserActionClicked = LayerActionClickedNotifierFour(presenter)
                            onLayerLoad = GifLayerLoadHandler(presenter, this)
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorProductLayer -> {
                        val productLayer = ProductLayerView(this.context, config)

                        presenter.addLayerView(layer, productLayer)

                        productLayer.apply {
                            onLayerLoad = ProductLayerLoadHandler(presenter, this)
                            onLayerLoadFail = ProductLayerLoadFailHandler(presenter)
                            onUserReaction = ProductUserReactionHandler(presenter)
                            onUserInteractionStarted = ProductInteractionStartedHandler(presenter)
                            onUserInteractionEnded = ProductInteractionEndedHandler(presenter)
                            onUserActionClicked = ProductActionClickedHandler(presenter)
                            onWishlistUpdate = WishlistUpdateForwarder(presenter)
                            // The product view is bound with loadLayer instead of bindLayerItem,
                            // and it is the only view given a wishlist callback.
                            productLayer.loadLayer(layer)
                        }
                    }
                    is PromoCodeLayer -> {
                        // Promo codes are shown in a ContainerLayer with localized strings; only
                        // reaction and load are wired.
                        val containerLayer = ContainerLayer(this.context, config, localizedStrings)

                        presenter.addLayerView(layer, containerLayer)

                        containerLayer.apply {
                            onUserReaction = ContainerUserReactionHandler(presenter)
                            onLayerLoad = ContainerLayerLoadHandler(presenter, this)
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorCommentLayer -> {
                        // Built with also, so the new view is named it; it is the only view given
                        // onExtractBackgroundBitmap.
                        CommentLayerView(
                            this.context, config
                        ).also {

                            presenter.addLayerView(layer, it)

                            it.onUserInteractionStarted = CommentInteractionStartedHandler(presenter)
                            it.onUserInteractionEnded = CommentInteractionEndedHandler(presenter)
                            it.onUserReaction = CommentUserReactionHandler(presenter)
                            it.onLayerLoad = CommentLayerLoadHandler(presenter, it)
                            it.onExtractBackgroundBitmap = BackgroundBitmapExtractor(
                                presenter
                            )
                            it.bindLayerItem(layer)
                        }
                    }
                    is PeltedorVideoLayer -> {
                        // Same rule as the countdown branch: without a story group, this item is
                        // skipped and binding goes on.
                        val groupItem = presenter.storyGroupItem ?: return@forEach

                        // The video view takes no config. Besides load, failure and readiness, it
                        // sends buffering start and end and session time updates to the presenter.
                        AnimatedViewOwner(
                            this.context, presenter.peltedorItem, groupItem
                        ).also {

                            presenter.addLayerView(layer, it)

                            it.onLayerLoad = AnimatedLayerLoadHandler(presenter, it)
                            it.onLayerLoadFail = AnimatedLayerLoadFailHandler(presenter)
                            it.onVideoReady = VideoReadyHandler(presenter, it)
                            it.onBufferEnd = BufferEndHandler(presenter)
                            it.onBufferStart = BufferStartHandler(presenter)
                            it.onSessionTimeUpdated = SessionTimeUpdateHandler(presenter)
                            it.bindLayerItem(layer)
                        }
                    }
                    is PeltedorAdContainer -> {
                        // Ads get a view built from the context alone; readiness comes through
                        // onAdReady, and the view itself is passed to AdReadyHandler.
                        val adLayer = AdLayerView(this.context)

                        presenter.addLayerView(layer, adLayer)

                        adLayer.apply {
                            onLayerLoad = AdLoadHandler(presenter, this)
                            onAdReady = AdReadyHandler(presenter, this)
                            onUserActionClicked = AdActionClickedHandler(presenter)
                            bindLayerItem(layer)
                        }
                    }
                    is PeltedorQuizLayer2 -> {
                        // This quiz type sets LayerLoadFailHandler, which sets currentState to
                        // LoadFailed and calls onLayerLoadFail. If that happens before the next
                        // item is reached, the check at the top of the loop stops binding.
                        QuizLayerView2(
                            this.context, config, localizedStrings
                        ).also {

                            presenter.addLayerView(layer, it)

                            it.onLayerLoad = QuizLayerLoadHandler2(presenter, it)
                            it.onImageReady = QuizImageReadyHandler(presenter, it)
                            it.onUserReaction = QuizUserReactionHandler2(presenter)
                            it.onLayerLoadFail = LayerLoadFailHandler(presenter)
                            it.bindLayerItem(layer)
                        }
                    }
                }
            }
        }
    }

}
