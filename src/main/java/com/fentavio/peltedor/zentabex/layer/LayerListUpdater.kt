/*
 * Turns a list of layer items into layer views for one LayerView, choosing the view class from
 * each item's layer type. For each item it builds the view, announces it through notifyLayerEvent,
 * wires the view's callbacks to small handler objects that hold the LayerView, and only then binds
 * or loads the item. Those handlers send load, readiness, failure, reaction and click signals back
 * into LayerView state and its optional listener properties. A LoadFailed state on the LayerView,
 * which LayerLoadFailHandler sets, stops the loop before the next view is built. When
 * metadataPending is set, the pending layer and metadata counters are reset before any view is
 * made.
 */
package com.fentavio.peltedor.zentabex.layer

import app.peltedor.zentabex.ReelsActionButtonView
import com.fentavio.peltedor.data.ProductTagLayer
import com.fentavio.peltedor.data.PromoCodeLayer
import com.fentavio.peltedor.data.StoryLayer
import com.fentavio.peltedor.data.PeltedorActionButtonLayer
import com.fentavio.peltedor.data.PeltedorAdContainer
import com.fentavio.peltedor.data.PeltedorCommentLayer
import com.fentavio.peltedor.data.PeltedorCountDownLayer
import com.fentavio.peltedor.data.PeltedorEmojiLayer
import com.fentavio.peltedor.data.PeltedorFormLayer
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorPollLayer
import com.fentavio.peltedor.data.PeltedorProductCardLayer
import com.fentavio.peltedor.data.PeltedorProductListLayer
import com.fentavio.peltedor.data.PeltedorQuizLayer
import com.fentavio.peltedor.data.PeltedorQuizLayer2
import com.fentavio.peltedor.data.PeltedorSwipeActionLayer
import app.peltedor.ui.PeltedorTextLayer
import com.fentavio.peltedor.data.PeltedorVideoLayer
import com.fentavio.peltedor.storylypresenter.storylylayer.LayerLoadState
import app.peltedor.ui.ActionClickHandler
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
import app.peltedor.ui.QuizLayerView
import app.peltedor.ui.QuizLayerView2
import app.peltedor.ui.StoryLayerView2
import layerviews.TextLayerView
import peltedor.productlist.ProductLayerView
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds the LayerView whose context, config, localization manager, container and state the
 * branches read, and which every handler created here receives.
 */
internal class LayerListUpdater(
    // receiver = LayerView
    private val receiver: LayerView
) : Function2<List<PeltedorLayerItem>, List<PeltedorLayerItem>, Unit> {

    /**
     * Hands each item of [currentList] to the layer container and creates
     * a layer view for each item of [previousList].
     */
    override fun invoke(
        previousList: List<PeltedorLayerItem>,
        currentList: List<PeltedorLayerItem>
    ) {
        // with(receiver) lets context, config, layerContainer and the rest resolve on the
        // LayerView. Inside each apply block, unqualified names resolve on the new view first,
        // which is why peltedorItem is later read through this@with.
        with(receiver) {
            // Runs before the failure check, so the container receives these actions even when the
            // LayerView is already in LoadFailed; an empty currentList makes no call.
            for (layerItem in currentList) {
                // Each item gets its own ItemBindAction holding the item and the LayerView. The
                // safe call skips every item when layerContainer is null.
                layerContainer?.setAction(ItemBindAction(layerItem, receiver))
            }
            // Both counters start at the full size of previousList. That count includes items that
            // end up with no view: unmatched layer types, and count-down or video items while
            // peltedorGroupItem is null. An empty list starts them at zero. New AtomicInteger
            // objects replace the old ones, so anything still holding the previous instances no
            // longer moves these counts.
            if (metadataPending) {
                // When metadataPending is false, both counters keep their current objects and
                // values. Example: with metadataPending true and five items in previousList, both
                // counters hold 5 before any view is built.
                pendingLayerCount = AtomicInteger(previousList.size)
                pendingMetadataCount = AtomicInteger(previousList.size)
            }
            // Views are built in previousList order, so notifyLayerEvent also sees the items in
            // that order, minus any that are skipped.
            for (layerItem in previousList) {
                // Checked at the top of each pass, before that item's view exists. Example: if the
                // third item's failure handler sets LoadFailed before the loop reaches the fourth,
                // views one to three stay, the container gets EmptyActionHolder, and the rest are
                // never built. If the state is already LoadFailed on entry, no view is built at
                // all. An empty previousList never reaches this check, so no EmptyActionHolder is
                // set.
                if (currentState == LayerLoadState.LoadFailed) {
                    // With a null layerContainer nothing is set here, but the loop still stops.
                    layerContainer?.setAction(EmptyActionHolder)
                    // break leaves only the for loop. Nothing follows the loop, so invoke returns.
                    break
                }

                // There is no else branch: an item whose layer matches none of these types gets no
                // view and no notifyLayerEvent, and the loop moves on to the next item.
                when (val layer = layerItem.layer) {
                    // Add layer item
                    is PeltedorSwipeActionLayer -> {
                        // Swipe action views send clicks and reactions straight to the LayerView's
                        // onUserActionClicked and onUserReaction, and send their load to
                        // updateLayerState with default arguments.
                        val actionLayerView = ActionLayerView(
                            context = context,
                            config = config,
                            localizationManager = localizationManager
                        )
                        // In this branch, as in the others, notifyLayerEvent runs before any
                        // handler is set or the item is bound. Only the product list view gets
                        // setZentaBex first.
                        notifyLayerEvent(item = layerItem, view = actionLayerView)

                        actionLayerView.apply {
                            setOnUserActionClicked(UserActionClickRelay(receiver))
                            setOnUserReaction(UserReactionForwarder(receiver))
                            setOnLayerLoad(LayerLoadCompleteHandler(receiver, this))

                            // Bound last, so a load or failure the view reports while binding
                            // already has its handler in place.
                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is PeltedorActionButtonLayer -> {
                        val actionButtonView = ReelsActionButtonView(
                            context = context,
                            config = config
                        )
                        notifyLayerEvent(item = layerItem, view = actionButtonView)

                        actionButtonView.apply {
                            setOnUserActionClicked(UserActionClickRelay2(receiver))
                            setOnUserReaction(UserReactionRelay2(receiver))
                            setOnLayerLoad(ItemReloadAction(receiver, this))

                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is PeltedorTextLayer -> {
                        // Text views register only a load handler. No reaction, click or failure
                        // callback is wired, so such signals from this view do not reach the
                        // LayerView here.
                        val textLayerView = TextLayerView(
                            context = context,
                            config = config
                        )
                        notifyLayerEvent(item = layerItem, view = textLayerView)

                        textLayerView.apply {
                            setOnLayerLoad(ItemRefreshAction(receiver, this))

                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is PeltedorEmojiLayer -> {
                        val layerView = LayerRequest(
                            context = context,
                            config = config
                        )
                        notifyLayerEvent(item = layerItem, view = layerView)

                        layerView.apply {
                            setOnLayerLoad(ItemRemoveAction(receiver, layerView))
                            setOnLayerLoadFail(LayerLoadFailHandler2(receiver))
                            setOnUserReaction(EmojiReactionForwarder(receiver))

                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is StoryLayer -> {
                        // peltedorGroupItem is passed as it is, null included. Unlike the
                        // count-down and video branches, a null group item does not skip this
                        // view.
                        val storyLayerView = StoryLayerView2(
                            context = context,
                            config = config,
                            peltedorGroupItem = peltedorGroupItem,
                            i18N = localizationManager
                        )
                        notifyLayerEvent(item = layerItem, view = storyLayerView)

                        storyLayerView.apply {
                            setOnLayerLoad(LayerLoadHandler(receiver, this))
                            setOnImageReady(StoryImageReadyHandler(receiver, this))

                            setOnLayerLoadFail(LayerPresenter(receiver))
                            setOnUserActionClicked(UserActionClickCallback2(receiver))
                            setOnUserReaction(UserReactionRelay3(receiver))
                            // The qualifier takes peltedorItem from the LayerView. Unqualified
                            // inside apply, the name would resolve to the view's own property. It
                            // is set before bindLayerItem so the bind can read it.
                            peltedorItem = this@with.peltedorItem
                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is PeltedorPollLayer -> {
                        // Poll items use ActionClickHandler as their view. Reactions pass through
                        // FeedReactionForwarder2 unchanged, load reaches updateLayerState through
                        // LayerLoadedRefresher, and no failure handler is set.
                        val pollView = ActionClickHandler(
                            context = context,
                            config = config,
                            localizationManager = localizationManager
                        )
                        notifyLayerEvent(item = layerItem, view = pollView)

                        pollView.apply {
                            setOnUserReaction(FeedReactionForwarder2(receiver))
                            setOnLayerLoad(LayerLoadedRefresher(receiver, pollView))
                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is PeltedorQuizLayer -> {
                        // This quiz view gets only a load and a reaction handler, with no failure
                        // or click callback.
                        val quizLayerView = QuizLayerView(
                            context = context,
                            config = config,
                            localizationManager = localizationManager
                        )
                        notifyLayerEvent(item = layerItem, view = quizLayerView)

                        quizLayerView.apply {
                            setOnLayerLoad(QuizLoadAction(receiver, quizLayerView))
                            setOnUserReaction(QuizReactionRelay(receiver))
                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is PeltedorCountDownLayer -> {
                        // The count-down view needs the group id. With no peltedorGroupItem, this
                        // item gets no view and no notifyLayerEvent.
                        peltedorGroupItem?.also {
                            // it is the non-null group item, and only its groupId goes to the
                            // view, while the video branch hands over the whole group item. The
                            // peltedorItem argument sits outside any apply, so it resolves to the
                            // LayerView's own property without a qualifier.
                            val particleEffectView = ParticleEffectView(
                                context = context,
                                peltedorItem = peltedorItem,
                                peltedorGroupItemId = it.groupId,
                                config = config,
                                localizationManager = localizationManager
                            )
                            notifyLayerEvent(item = layerItem, view = particleEffectView)

                            particleEffectView.apply {
                                setOnLayerLoad(ItemCancelAction(receiver, particleEffectView))
                                setOnUserReaction(UserReactionCallback(receiver))
                                bindLayerItem(layerItem)
                            }
                        }
                    }
                    // Add layer item
                    is PeltedorFormLayer -> {
                        // Form views also report interaction start and end. Start goes to
                        // onUserInteractionStarted through FeedInteractionStartForwarder, so the
                        // LayerView hears when the user begins using the form.
                        val layerView = LayerModel(
                            context = context,
                            config = config,
                            localizationManager = localizationManager
                        )
                        notifyLayerEvent(item = layerItem, view = layerView)

                        layerView.apply {
                            setOnLayerLoad(FormLoadAction(receiver, layerView))
                            setOnUserReaction(ReactionRelay3(receiver))
                            setOnUserInteractionStarted(FeedInteractionStartForwarder(receiver))
                            setOnUserInteractionEnded(UserInteractionEndHandler(receiver))

                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is ProductTagLayer -> {
                        val frameLayerView = FrameLayerView(
                            context = context,
                            config = config
                        )
                        notifyLayerEvent(item = layerItem, view = frameLayerView)

                        frameLayerView.apply {
                            setOnLayerLoad(ItemCleanupAction(receiver, frameLayerView))
                            setOnUserReaction(ProductTagReactionHandler(receiver))
                            setOnUserInteractionStarted(InteractionStartHandler2(receiver))
                            setOnUserInteractionEnded(InteractionEndHandler2(receiver))
                            // A tap point handler is wired only in this branch.
                            setOnUserTapPoint(UserTapPointHandler(receiver))
                            setOnUserActionClicked(ActionClickHandler2(receiver))

                            // As with the story layer, the LayerView's peltedorItem is copied onto
                            // the view before binding.
                            peltedorItem = this@with.peltedorItem
                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is PeltedorProductCardLayer -> {
                        // Product card items use GifLayerView. A failure sets LoadFailed on the
                        // LayerView through LayerLoadFailHandler, which the loop checks before
                        // each later item. Image readiness marks the view viewable, and reactions
                        // pass through UserReactionRelay unchanged.
                        val gifLayerView = GifLayerView(
                            context = context,
                            config = config
                        )
                        notifyLayerEvent(item = layerItem, view = gifLayerView)

                        gifLayerView.apply {
                            setOnLayerLoadFail(LayerLoadFailHandler(receiver))
                            setOnImageReady(ImageReadyHandler(receiver, gifLayerView))
                            setOnUserReaction(UserReactionRelay(receiver))
                            setOnUserActionClicked(UserActionClickCallback(receiver))
                            setOnLayerLoad(ItemDismissAction(receiver, gifLayerView))
                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    // Bind item data to feed view
                    is PeltedorProductListLayer -> {
                        val productListLayerView = ProductLayerView(
                            context = context,
                            config = config
                        )
                        // Applied before notifyLayerEvent, so the flag is already set when the
                        // view is announced. This is the only branch that sets anything on the
                        // view before the event.
                        productListLayerView.setZentaBex(true)
                        notifyLayerEvent(item = layerItem, view = productListLayerView)

                        productListLayerView.apply {
                            setOnLayerLoad(ItemLoadAction(receiver, productListLayerView))
                            setOnLayerLoadFail(ItemRetryAction(receiver))
                            setOnUserReaction(ItemSkipAction(receiver))
                            setOnUserInteractionStarted(ItemPlayActionDao(receiver))
                            setOnUserInteractionEnded(ItemRetryAction2(receiver))
                            setOnUserActionClicked(ItemPlayActionDao2(receiver))
                            // Wishlist updates are wired only for the product list view.
                            setOnWishlistUpdate(WishlistUpdateForwarder(receiver))
                            // Filled with loadLayer rather than bindLayerItem, and still only
                            // after every handler is set.
                            loadLayer(layerItem)
                        }
                    }
                    // Add layer item
                    is PromoCodeLayer -> {
                        val containerLayerView = ContainerLayer(
                            context = context,
                            config = config,
                            localizationManager = localizationManager
                        )
                        notifyLayerEvent(item = layerItem, view = containerLayerView)

                        containerLayerView.apply {
                            setOnUserReaction(ReactionHandler3(receiver))
                            setOnLayerLoad(ContainerLoadAction(receiver, containerLayerView))

                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    // Bind item data to feed view
                    is PeltedorCommentLayer -> {
                        val layerView = CommentLayerView(
                            context = context,
                            config = config
                        )
                        notifyLayerEvent(item = layerItem, view = layerView)

                        layerView.apply {
                            setOnUserInteractionStarted(InteractionStartRelay(receiver))
                            setOnUserInteractionEnded(InteractionEndRelay(receiver))
                            setOnUserReaction(UserReactionForwarder3(receiver))
                            setOnLayerLoad(LayerLoadNotifier(receiver, layerView))
                            // The background bitmap supplier is wired only for comment views. As
                            // with the product list, the item goes in through loadLayer.
                            setOnExtractBackgroundBitmap(LayerStateSupplier(receiver))

                            loadLayer(layerItem)
                        }
                    }
                    // Add video layer view
                    is PeltedorVideoLayer -> {
                        // The whole item is skipped when peltedorGroupItem is null, since the video
                        // view takes the group item itself.
                        peltedorGroupItem?.let {
                            // Video views get buffer start, buffer end and session time handlers,
                            // found in no other branch, plus a video-ready handler that holds the
                            // view.
                            val animatedViewOwner = AnimatedViewOwner(
                                context = context,
                                peltedorItem = peltedorItem,
                                peltedorGroupItem = it
                            )
                            notifyLayerEvent(item = layerItem, view = animatedViewOwner)

                            animatedViewOwner.apply {
                                setOnLayerLoad(VideoLoadAction(receiver, animatedViewOwner))
                                setOnLayerLoadFail(VideoLoadFailHandler(receiver))
                                setOnVideoReady(ItemIndexSelectHandler(receiver, animatedViewOwner))
                                setOnBufferEnd(BufferEndCallback(receiver))
                                setOnBufferStart(BufferStartCallback(receiver))
                                setOnSessionTimeUpdated(SessionTimeCallback(receiver))

                                bindLayerItem(layerItem)
                            }
                        }
                    }
                    // Add layer item
                    is PeltedorAdContainer -> {
                        // AdLayerView is built from the context alone, without config. On load it
                        // is reported as not viewable through LayerVisibilityResetter. Its ready
                        // signal carries an index to onLayerLoadFinished, with loadStarted true,
                        // through AdReadyIndexHandler, and its clicks reach onUserActionClicked
                        // through UserActionClickBridge.
                        val adLayerView = AdLayerView(context)
                        notifyLayerEvent(item = layerItem, view = adLayerView)

                        adLayerView.apply {
                            setOnLayerLoad(LayerVisibilityResetter(receiver, adLayerView))
                            setOnAdReady(AdReadyIndexHandler(receiver, adLayerView))
                            setOnUserActionClicked(UserActionClickBridge(receiver))

                            bindLayerItem(layerItem)
                        }
                    }
                    // Add layer item
                    is PeltedorQuizLayer2 -> {
                        // Unlike QuizLayerView, this second quiz view takes its localization as
                        // i18n and also gets image-ready and failure handlers.
                        val quizLayerView = QuizLayerView2(
                            context = context,
                            config = config,
                            i18n = localizationManager
                        )
                        notifyLayerEvent(item = layerItem, view = quizLayerView)

                        quizLayerView.apply {
                            setOnLayerLoad(LayerLoadedRefresher2(receiver, quizLayerView))
                            setOnImageReady(ImageReadyHandler2(receiver, quizLayerView))
                            setOnUserReaction(ReactionForwarder3(receiver))
                            setOnLayerLoadFail(LayerLoadFailHandler3(receiver))

                            bindLayerItem(layerItem)
                        }
                    }
                }
            }
        }
    }
}
