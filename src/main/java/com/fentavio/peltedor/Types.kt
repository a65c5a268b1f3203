package com.fentavio.peltedor

/** Kind of a story group in the feed. */
enum class StoryGroupType(val customName: String) {
    Default("default"),
    Ad("ad"),
    Live("live"),
    Redirect("redirect"),
    AUTOMATED("automated");

    companion object {
        /** Unknown or missing names fall back to Default. */
        fun from(name: String?): StoryGroupType = entries.firstOrNull { it.customName == name } ?: Default
    }
}

/** Kind of media a story shows. */
enum class StoryType(val customName: String) {
    Image("image"),
    Video("video"),
    LongVideo("long_video"),
    Live("live");

    companion object {
        /** Unknown or missing names fall back to Image. */
        fun from(name: String?): StoryType = entries.firstOrNull { it.customName == name } ?: Image
    }
}

/** Where a story may be shared to. */
enum class ShareType {
    Disabled, Link, CopyLink, Screenshot, Facebook, FacebookStories, Instagram, Twitter, WhatsApp
}

/** Where a loaded story group list came from. */
enum class PeltedorDataSource {
    MemoryCache, Local, API
}

/** Direction the story bar lays its groups out in. */
enum class StoryGroupListOrientation {
    Horizontal, Vertical
}

/** Kind of an interactive layer of a story. */
enum class StoryComponentType(val customName: String) {
    ButtonAction("cta"),
    SwipeAction("swipe"),
    Emoji("emoji"),
    Poll("poll"),
    Quiz("quiz"),
    Rating("rating"),
    CountDown("countdown"),
    PromoCode("promocode"),
    ProductTag("product_tag"),
    ProductCard("product_card"),
    Comment("comment"),
    Video("video"),
    Image("image"),
    Text("text"),
    Undefined("undefined");

    companion object {
        /** Unknown names are Undefined. */
        fun from(name: String?): StoryComponentType = entries.firstOrNull { it.customName == name } ?: Undefined
    }
}
