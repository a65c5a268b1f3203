package com.fentavio.peltedor

import com.fentavio.peltedor.data.managers.product.STRProductItem

/**
 * One interactive layer of a story (button, poll, quiz...). customPayload is the free text the
 * story author attached to the layer.
 */
open class StoryComponent(
    val id: String,
    val type: StoryComponentType,
    val customPayload: String? = null,
) {
    override fun toString(): String = "StoryComponent(id=$id, type=$type, customPayload=$customPayload)"
}

/** A call-to-action layer; actionUrl is what the app opens. */
class StoryButtonComponent(
    id: String,
    val text: String?,
    val actionUrl: String?,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.ButtonAction, customPayload)

/** The story's swipe-up call-to-action; actionUrl is what the app opens. */
class StorySwipeComponent(
    id: String,
    val text: String?,
    val actionUrl: String?,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.SwipeAction, customPayload)

/** A two-option poll; voteResponse is the index the user voted for, -1 before a vote. */
class StoryPollComponent(
    id: String,
    val question: String?,
    val options: List<String>,
    val voteResponse: Int,
    payload: String? = null,
) : StoryComponent(id, StoryComponentType.Poll, payload)

/** A quiz; selectedOptionIndex is the user's answer (-1 before one), rightAnswerIndex the right one. */
class StoryQuizComponent(
    id: String,
    val title: String?,
    val options: List<String>,
    val rightAnswerIndex: Int?,
    val selectedOptionIndex: Int,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.Quiz, customPayload)

/** An emoji reaction layer; selectedEmojiIndex is the tapped emoji, -1 before a tap. */
class StoryEmojiComponent(
    id: String,
    val emojiCodes: List<String>,
    val selectedEmojiIndex: Int,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.Emoji, customPayload)

/** A promo code layer; text is the code the user copies. */
class StoryPromoCodeComponent(
    id: String,
    val text: String,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.PromoCode, customPayload)

/** A countdown layer; callback is run when the user asks to be reminded. */
class StoryCountDownComponent(
    id: String,
    val callback: (() -> Unit)?,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.CountDown, customPayload)

/** An image quiz; options are the images' addresses, selectedOptionIndex the user's answer (-1 before one). */
class StoryImageQuizComponent(
    id: String,
    val title: String?,
    val options: List<String>,
    val rightAnswerIndex: Int?,
    val selectedOptionIndex: Int,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.Quiz, customPayload)

/** A product tag; productList is the tagged product group's products (null without a group). */
class StoryProductTagComponent(
    id: String,
    val actionUrl: String?,
    val productList: List<STRProductItem>?,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.ProductTag, customPayload)

/** A product card or list; productList holds the products it shows (null without a product group). */
class StoryProductCardComponent(
    id: String,
    val title: String?,
    val url: String?,
    val productList: List<STRProductItem>?,
    payload: String? = null,
) : StoryComponent(id, StoryComponentType.ProductCard, payload)

/** A comment layer; text is the comment the user sent (null before one). */
class StoryCommentComponent(
    id: String,
    val text: String?,
    customPayload: String? = null,
) : StoryComponent(id, StoryComponentType.Comment, customPayload)
