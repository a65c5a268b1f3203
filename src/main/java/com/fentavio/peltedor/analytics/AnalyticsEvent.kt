package com.fentavio.peltedor.analytics

/**
 * The widget's own tracking events: what its layers and players report internally (a layer was
 * viewed, a product added to the cart...) before they become PeltedorEvents for the app.
 */
enum class AnalyticsEvent {
    Impression,
    Viewed,
    Paused,
    Resumed,
    Seeked,
    Complete,
    Closed,
    Dismissed,
    Liked,
    LinkShared,
    ActionClicked,
    SwipeActionClicked,
    ProductTagClicked,
    ProductSheetOpened,
    ProductUpdated,
    ProductCartAdded,
    ProductCartAddFailed,
    CartViewClicked,
    ParseFailed,
    PollAnswered,
    QuizAnswered,
    EmojiClicked,
    ButtonActionClicked,
    // comment layer
    CommentSent,
    PromoCodeCopied,
    CountDownReminderAdded,
}
