/*
 * Converts between the stories widget's JSON feed and its model objects, one instance per type
 * number: decode switches on that number, while encode switches on the value's runtime class.
 * Object types build their children through fresh instances for the nested number (feed 6 to group
 * 9 to story 10 to media 11 to layer item 14, with rule 12 inside conditions and colour 5 inside
 * layers), so a whole feed decodes from one call. The private JsonObject readers turn missing or
 * mistyped keys into null or an empty array, leaving each field's default to its caller.
 */
package serialization

import android.graphics.Color
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.data.ColorWrapper
import com.fentavio.peltedor.data.PeltedorActionButtonLayer
import com.fentavio.peltedor.data.PeltedorCountDownLayer
import com.fentavio.peltedor.data.PeltedorData
import com.fentavio.peltedor.data.PeltedorEmojiLayer
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorItemMedia
import com.fentavio.peltedor.data.PeltedorLayer
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorPollLayer
import com.fentavio.peltedor.data.PeltedorQuizLayer
import com.fentavio.peltedor.data.PeltedorSwipeActionLayer
import com.fentavio.peltedor.data.PeltedorVideoLayer
import com.fentavio.peltedor.data.PromoCodeLayer
import com.fentavio.peltedor.data.PeltedorRichTextLayer
import com.fentavio.peltedor.data.PeltedorImageLayer
import com.fentavio.peltedor.util.font.STRFont
import com.fentavio.peltedor.data.Rule
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.PeltedorAdContainer
import com.fentavio.peltedor.data.PeltedorModelLayer
import com.fentavio.peltedor.data.PeltedorCommentLayer
import com.fentavio.peltedor.data.PeltedorProductCardLayer
import com.fentavio.peltedor.data.PeltedorProductLayer
import com.fentavio.peltedor.data.PeltedorQuizLayer2
import com.fentavio.peltedor.data.ProductTagLayer
import com.fentavio.peltedor.data.TooltipPlacement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import com.fentavio.peltedor.config.styling.b_2 as TextBackgroundType
import com.fentavio.peltedor.data.b_2 as AnimatedBy
import com.fentavio.peltedor.data.c_2 as AnimationDirection
import com.fentavio.peltedor.data.e_2 as CTAType
import com.fentavio.peltedor.data.r_2 as RuleType
import com.fentavio.peltedor.data.s_2 as PinIcon
import com.fentavio.peltedor.data.t as Position
import com.fentavio.peltedor.data.v_2 as Sizing
import com.fentavio.peltedor.data.w_2 as TextAlignment
import com.fentavio.peltedor.data.x_2 as VerticalPosition

/**
 * The one serializer of the stories widget's data model; type picks the class it reads and writes
 * (the number each class passes). Enums go by their wire string, colours as "#RRGGBB" or
 * "#AARRGGBB", the rest as JSON objects with snake_case keys (the feed's shapes are in
 * stubs/stories/README.md).
 */
class PeltedorJsonSerializer(val type: Int) : KSerializer<Any?> {
    /**
     * Declared as a STRING primitive named per type number, though most types read objects; with
     * the JSON format the kind hardly matters, because deserialize and serialize move whole
     * JsonElements.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("serialization.PeltedorJsonSerializer.$type", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Any? {
        // A JsonDecoder hands over the whole element, objects and arrays included; any other
        // decoder yields only a string, wrapped as a primitive, so there only the enum and colour
        // types can succeed and object types fail on jsonObject.
        val element = (decoder as? JsonDecoder)?.decodeJsonElement() ?: JsonPrimitive(decoder.decodeString())
        return decode(element)
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        val element = encode(value)
        // A JsonEncoder takes the element as it is; other encoders get its JSON text, so a wire
        // string x is written as "x" with its quotes.
        if (encoder is JsonEncoder) encoder.encodeJsonElement(element) else encoder.encodeString(element.toString())
    }

    /** Reads one value of this serializer's type from its JSON. */
    fun decode(element: JsonElement): Any? = when (type) {
        // Enum types all go through byWire, matching the constant's a property; type 4 reads the
        // same e_2 type that ProductListItemEntity holds as its action.
        0 -> TextBackgroundType.values().byWire(element) { it.a }
        1 -> AnimatedBy.values().byWire(element) { it.a }
        2 -> AnimationDirection.values().byWire(element) { it.a }
        4 -> CTAType.values().byWire(element) { it.a }
        // A colour is primitive text such as "#80FF0000" or "FF0000"; parseColor supplies a
        // missing # and the Int is wrapped as ColorWrapper.
        5 -> ColorWrapper(parseColor(element.jsonPrimitive.content))
        // The feed object needs a groups array, else the whole decode fails; each group goes
        // through a fresh type 9 instance, the five middle arguments are always null here and the
        // source object itself is kept last.
        6 -> element.jsonObject.let { json ->
            PeltedorData(
                ArrayList((json["groups"] as? JsonArray ?: throw SerializationException("feed without groups"))
                    .map { PeltedorJsonSerializer(9).decode(it) as StoryGroupItem }),
                null, null, null, null, null, json
            )
        }
        // A group needs an id; other missing keys fall back to an empty title, false flags and
        // zero counts, and stories default to an empty list through array. Products stay null, so
        // ProductManager.setGroups finds no products in groups decoded here.
        9 -> element.jsonObject.let { json ->
            StoryGroupItem(
                groupId = json.str("id") ?: throw SerializationException("story group without id"),
                title = json.str("title") ?: "",
                iconImageUrl = json.str("icon_url"),
                iconVideoUrl = json.str("icon_video_url"),
                iconThumbnailUrl = json.str("icon_thumbnail_url"),
                stories = json.array("stories").map { PeltedorJsonSerializer(10).decode(it) as PeltedorItem },
                type = StoryGroupType.from(json.str("type")),
                pinned = json.bool("pinned") ?: false,
                endDate = json.long("end_date"),
                thematicIcons = null,
                style = null,
                name = json.str("name"),
                nudge = json.bool("nudge") ?: false,
                userFields = (json["user_fields"] as? JsonArray)?.map { it.jsonPrimitive.content },
                sponsoredData = null,
                products = null,
                impressionCount = json.long("impression_count") ?: 0L,
                likeCount = json.long("like_count") ?: 0L,
                shareCount = json.long("share_count") ?: 0L,
            )
        }
        // A story needs an id; a missing title becomes empty, the other string and number keys
        // stay null when absent, and the source object is kept as rawData.
        10 -> element.jsonObject.let { json ->
            PeltedorItem(
                storyId = json.str("id") ?: throw SerializationException("story without id"),
                title = json.str("title") ?: "",
                name = json.str("name"),
                altText = json.str("alt_text"),
                thumbnailUrl = json.str("thumbnail_url"),
                videoUrl = json.str("video_url"),
                imageUrl = json.str("image_url"),
                shareType = null,
                duration = json.long("duration"),
                type = StoryType.from(json.str("type")),
                endDate = json.long("end_date"),
                conditions = (json["conditions"] as? JsonArray)?.map { element ->
                    val condition = element.jsonObject
                    // Each condition is built by setting fields on an empty StoryCondition:
                    // missing ids become empty strings and a missing interactive_type becomes
                    // poll.
                    com.fentavio.peltedor.data.StoryCondition().apply {
                        groupId = condition.str("group_id") ?: ""
                        storyId = condition.str("story_id") ?: ""
                        interactiveId = condition.str("interactive_id") ?: ""
                        interactiveType = condition.str("interactive_type") ?: "poll"
                        // The rule is required and read by a type 12 instance; the conditions list
                        // itself is optional and stays null, not empty, when the key is absent.
                        rule = PeltedorJsonSerializer(12).decode(condition["rule"] ?: throw SerializationException("condition without rule")) as Rule
                    }
                },
                previewUrl = json.str("preview_url"),
                rawData = json,
            ).apply {
                // Runs after the constructor, so imageUrl and videoUrl are the story's own fields:
                // a missing media becomes PeltedorItemMedia(), and a null media background takes
                // the image URL, else the video URL. Example:
                // {"id":"s1","video_url":"v.mp4","media":{"layers":[]}} gives a media background
                // of v.mp4, since the media reader set it to null.
                media = (json["media"]?.let { PeltedorJsonSerializer(11).decode(it) } as PeltedorItemMedia?
                    ?: PeltedorItemMedia()).also { it.background = it.background ?: imageUrl ?: videoUrl }
                shareUrl = json.str("share_url")
            }
        }
        // Each layer goes through a type 14 instance and layers default to empty; background is
        // assigned even when absent, as null, which the story's fallback then fills.
        11 -> element.jsonObject.let { json ->
            PeltedorItemMedia(json.array("layers").map { PeltedorJsonSerializer(14).decode(it) as PeltedorLayerItem }).apply {
                background = json.str("background")
            }
        }
        // Geometry keys default to 0 except the centre, which stays null when absent; the same
        // object goes to layer, which reads type again to choose the layer class, and the product
        // item and animation scheme are always null.
        14 -> element.jsonObject.let { json ->
            PeltedorLayerItem(
                type = json.str("type") ?: "",
                positionX = json.float("x") ?: 0f,
                positionY = json.float("y") ?: 0f,
                width = json.float("w") ?: 0f,
                height = json.float("h") ?: 0f,
                centerX = json.float("center_x"),
                centerY = json.float("center_y"),
                rotation = json.float("rotation") ?: 0f,
                layerId = json.str("id") ?: "",
                layer = layer(json),
                productLayerItem = null,
                startTime = json.long("start_time"),
                endTime = json.long("end_time"),
                animationScheme = null,
                customPayload = json.str("payload"),
            )
        }
        // Both keys are required: a missing type or payload fails on !! with a
        // NullPointerException rather than a SerializationException, an unknown type fails in
        // byWire, and payload must be an integer primitive.
        12 -> Rule().apply {
            val json = element.jsonObject
            type = RuleType.values().byWire(json["type"]!!) { it.a }
            payload = json["payload"]!!.jsonPrimitive.int
        }
        // Types 13 to 21 are plain enums read the same way; any type number with no branch here
        // throws.
        13 -> RuleType.values().byWire(element) { it.a }
        15 -> PinIcon.values().byWire(element) { it.a }
        16 -> Position.values().byWire(element) { it.a }
        18 -> Sizing.values().byWire(element) { it.a }
        19 -> TextAlignment.values().byWire(element) { it.a }
        21 -> VerticalPosition.values().byWire(element) { it.a }
        else -> throw SerializationException("PeltedorJsonSerializer($type) reads no JSON")
    }

    /** The JSON of one value of this serializer's type. */
    fun encode(value: Any?): JsonElement = when (value) {
        // The type number plays no part in choosing a branch, so any instance writes any of these
        // values; null becomes JSON null and other classes, the object types decode builds among
        // them, fall to the throwing else. Colours are always written as eight hex digits with
        // alpha, so opaque white, -1, becomes #FFFFFFFF, which parseColor reads back.
        null -> kotlinx.serialization.json.JsonNull
        is TextBackgroundType -> JsonPrimitive(value.a)
        is AnimatedBy -> JsonPrimitive(value.a)
        is AnimationDirection -> JsonPrimitive(value.a)
        is CTAType -> JsonPrimitive(value.a)
        is RuleType -> JsonPrimitive(value.a)
        is PinIcon -> JsonPrimitive(value.a)
        is Position -> JsonPrimitive(value.a)
        is Sizing -> JsonPrimitive(value.a)
        is TextAlignment -> JsonPrimitive(value.a)
        is VerticalPosition -> JsonPrimitive(value.a)
        is ColorWrapper -> JsonPrimitive(String.format("#%08X", value.color))
        is Rule -> buildJsonObject {
            // Mirrors the type 12 reader, so a Rule written here decodes back to the same type and
            // payload, for example {"type":<wire text>,"payload":3}.
            put("type", value.type.a)
            put("payload", value.payload)
        }
        else -> throw SerializationException("PeltedorJsonSerializer($type) writes no ${value.javaClass.simpleName}")
    }

    /** The layer of a layer item, by its type; a type the widget doesn't draw gets the plain layer. */
    private fun layer(json: JsonObject): PeltedorLayer {
        // An absent colour key gives null and each layer picks its own default (black text and
        // white background for buttons, a transparent background for text); a present key must
        // parse, or the whole feed decode fails.
        fun color(key: String) = json[key]?.let { PeltedorJsonSerializer(5).decode(it) as ColorWrapper }
        // The type string picks the layer class; a missing or unlisted type gives a plain
        // PeltedorLayer, so unknown layers do not fail the feed. Text alignment and decoration go
        // through valueOf on the upper-cased text and throw on unknown names, the tooltip
        // placement matches enum names ignoring case and falls back to UpMiddle, and a font with a
        // url gets STRFont(name, url), otherwise STRFont(name).
        return when (json.str("type")) {
            "swipe" -> PeltedorSwipeActionLayer(
                json.str("button_text") ?: "", color("text_color"), color("icon_color"), color("border_color"),
                json.str("outlink"), json.bool("is_bold") ?: false, json.bool("is_italic") ?: false
            )
            "poll" -> PeltedorPollLayer(
                leftOptionVoteCount = json.int("left_option_vote_count") ?: 0,
                rightOptionVoteCount = json.int("right_option_vote_count") ?: 0,
                leftOptionText = json.str("left_option_text") ?: "",
                rightOptionText = json.str("right_option_text") ?: "",
                pollText = json.str("poll_text") ?: "",
                optionsButtonHeight = json.float("options_button_height") ?: 0f,
                theme = json.str("theme"),
            )
            "button" -> PeltedorActionButtonLayer(
                text = json.str("text") ?: "",
                horizontalGravity = json.int("text_alignment") ?: 1,
                textColor = color("text_color") ?: ColorWrapper(Color.BLACK),
                backgroundColor = color("background_color") ?: ColorWrapper(Color.WHITE),
                borderColor = color("border_color") ?: ColorWrapper(Color.WHITE),
                actionUrl = json.str("outlink"),
                isBold = json.bool("is_bold") ?: false,
                isItalic = json.bool("is_italic") ?: false,
            )
            "quiz" -> PeltedorQuizLayer(
                quizTitle = json.str("quiz_title") ?: "",
                quizOptions = json.array("options").map { it.jsonPrimitive.content },
                rightAnswerIndex = json.int("right_answer_index"),
                theme = json.str("theme"),
            )
            "emoji" -> PeltedorEmojiLayer(
                emojiCodes = json.array("emoji_codes").map { it.jsonPrimitive.content },
                theme = json.str("theme"),
            )
            "promocode" -> PromoCodeLayer(json.str("promo_code") ?: "", json.str("theme") ?: "")
            "countdown" -> PeltedorCountDownLayer(
                title = json.str("title") ?: "",
                theme = json.str("theme") ?: "",
                end = json.long("end") ?: 0L,
                notificationMessage = json.str("notification_message"),
                outlink = json.str("outlink"),
            )
            "video" -> PeltedorVideoLayer(videoUrl = json.str("video_url"), thumbnailUrl = json.str("thumbnail_url"))
            // product, comment, image quiz and ad layers
            "image_quiz" -> PeltedorQuizLayer2(
                quizTitle = json.str("quiz_title") ?: "",
                optionImageUrls = json.array("options").map { it.jsonPrimitive.content },
                rightAnswerIndex = json.int("right_answer_index"),
                theme = json.str("theme"),
            )
            "comment" -> PeltedorCommentLayer(json.str("text") ?: "", json.str("placeholder"), json.str("theme"))
            "product_tag" -> ProductTagLayer(
                title = json.str("title") ?: "",
                theme = json.str("theme") ?: "",
                actionUrl = json.str("outlink"),
                tooltipPlacement = TooltipPlacement.values().firstOrNull { it.name.equals(json.str("placement"), true) } ?: TooltipPlacement.UpMiddle,
                price = json.str("price") ?: "",
                oldPrice = json.str("old_price"),
            )
            "product_card" -> PeltedorProductCardLayer(
                imageUrl = json.str("image_url") ?: "",
                borderRadius = json.float("border_radius") ?: 0f,
                title = json.str("title"),
                price = json.str("price"),
                oldPrice = json.str("old_price"),
                actionUrl = json.str("outlink"),
            )
            "product_list" -> PeltedorProductLayer(
                text = json.str("text"),
                backgroundColor = color("background_color"),
                products = json.array("products").map { product ->
                    val item = product.jsonObject
                    // Static list products keep title, prices and URL as the strings sent, without
                    // parsing, and a missing image_urls gives an empty list.
                    PeltedorProductLayer.StaticListProduct(
                        title = item.str("title"),
                        price = item.str("price"),
                        salesPrice = item.str("sales_price"),
                        url = item.str("url"),
                        imageUrls = item.array("image_urls").map { it.jsonPrimitive.content },
                    )
                },
            )
            "ad" -> PeltedorAdContainer()
            "model" -> PeltedorModelLayer(json.str("image_url"), json.float("max_scale") ?: 3f)
            "text" -> PeltedorRichTextLayer(
                text = json.str("text") ?: "",
                lineHeight = json.float("line_height"),
                fontSize = json.float("font_size"),
                maxLines = json.int("max_lines"),
                textColor = color("text_color") ?: ColorWrapper(Color.WHITE),
                alignment = json.str("text_alignment")?.let { PeltedorRichTextLayer.Alignment.valueOf(it.uppercase()) } ?: PeltedorRichTextLayer.Alignment.CENTER,
                backgroundType = json["background"]?.let { PeltedorJsonSerializer(0).decode(it) as TextBackgroundType },
                verticalAlignment = json.int("vertical_alignment") ?: 1,
                backgroundColor = color("background_color") ?: ColorWrapper(Color.TRANSPARENT),
                font = (json["font"] as? JsonObject)?.let { font -> font.str("url")?.let { STRFont(font.str("name"), it) } ?: STRFont(font.str("name")) },
                decoration = json.str("decoration")?.let { com.fentavio.peltedor.config.styling.c_2.valueOf(it.uppercase()) },
                animation = (json["animation"] as? JsonObject)?.let { animation ->
                    PeltedorRichTextLayer.TextAnimation(
                        type = animation.str("type"),
                        animatedBy = animation["animated_by"]?.let { PeltedorJsonSerializer(1).decode(it) as AnimatedBy } ?: AnimatedBy.Box,
                        direction = animation["direction"]?.let { PeltedorJsonSerializer(2).decode(it) as AnimationDirection },
                    )
                },
            )
            "image" -> PeltedorImageLayer(
                imageUrl = json.str("image_url"),
                bgColor = color("bg_color"),
                gradientColors = (json["gradient_colors"] as? JsonArray)?.map { PeltedorJsonSerializer(5).decode(it) as ColorWrapper },
                borderRadius = json.float("border_radius") ?: 0f,
                outlink = json.str("outlink"),
                isBg = json.bool("is_bg") ?: false,
                altText = json.str("alt_text"),
            )
            else -> PeltedorLayer()
        }
    }

    /**
     * These readers return null for a missing key, a non-primitive value or JSON null, so reading
     * optional fields does not throw.
     */
    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
    /**
     * Numbers are read from the primitive's content whether quoted or not: {"duration":"12"} and
     * {"duration":12} both give 12, while a non-number gives null.
     */
    private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull
    /**
     * An out-of-range value such as 3000000000 gives null rather than wrapping around, so the
     * caller's default applies.
     */
    private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.float(key: String): Float? = (this[key] as? JsonPrimitive)?.floatOrNull
    /**
     * A missing or non-array key reads as an empty array, which is why stories, layers and options
     * default to empty, unlike groups, which the feed requires.
     */
    private fun JsonObject.array(key: String): JsonArray = this[key] as? JsonArray ?: JsonArray(emptyList())

    /**
     * The element must be a primitive; its content is compared exactly, case included, with each
     * constant's wire text in declaration order, and the first match wins, so an unknown value
     * fails the decode with the type number in the message.
     */
    private fun <E> Array<E>.byWire(element: JsonElement, wire: (E) -> String): E {
        val name = element.jsonPrimitive.content
        return firstOrNull { wire(it) == name } ?: throw SerializationException("Unknown value $name for PeltedorJsonSerializer($type)")
    }

    private fun parseColor(text: String): Int = try {
        // Text without a leading # gets one, so FF0000 and #FF0000 both parse as opaque red
        // 0xFFFF0000; Android's parser also accepts the colour names it knows.
        Color.parseColor(if (text.startsWith("#")) text else "#$text")
    } catch (e: IllegalArgumentException) {
        throw SerializationException("Unknown color $text")
    }
}
