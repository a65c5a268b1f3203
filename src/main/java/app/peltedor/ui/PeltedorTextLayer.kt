/*
 * Turns a rich text layer item into an Android text layer and, when the layer asks for it, into
 * rows of separately animated pieces. bindLayerItem stores the layer and its font. layoutLayer
 * turns percentages of the safe frame into pixel sizes, places the text container and styles the
 * text view. animateIn then plays either a whole-box enter animation or, after hiding the text
 * view, a rebuild of the laid-out lines as per-line, per-word or per-letter views. fontSize,
 * lineHeight, margin, layerWidth and layerHeight are shared state written by layoutLayer and read
 * by the background and letter-building code, so layout must run first; clearViews removes what
 * was added.
 */
package app.peltedor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.peltedor.ui.TextLayerSpans as SettingsIntents
import app.styling.applyTextStyling
import app.touch.CounterView
import fonts.STRTextView as PeltedorTextView
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.b_2
import com.fentavio.peltedor.data.c_2
import com.fentavio.peltedor.data.PeltedorRichTextLayer.TextAnimation as d_2
import com.fentavio.peltedor.data.PeltedorRichTextLayer as e1_2
import com.fentavio.peltedor.data.PeltedorLayerItem as r0_2
import com.fentavio.peltedor.storylypresenter.storylylayer.TextLayerViews as r3
import com.fentavio.peltedor.util.font.STRFont as g_2
import app.peltedor.ui.TextLayerSpans as e_2
import app.peltedor.ui.LetterAnimationRunnable as a_2
import androidx.core.view.ViewCompat
import java.util.ArrayList
import kotlin.math.ceil
import kotlin.math.floor

@SuppressLint("ViewConstructor", "AppCompatCustomView")
internal class PeltedorTextLayer(context: Context, config: STRConfig) : StoryLayerView(context) {

    private val config: STRConfig = config
    private val textContainer: FrameLayout by lazy(r3.d(context))
    private val textView: PeltedorTextView by lazy(r3.e(context))
    private val retroBackground: View by lazy(r3.c(context))
    private lateinit var peltedorLayer: e1_2
    /**
     * Offset in pixels for the RETRO text view, set in layoutLayer to one eighth of fontSize, for
     * example 6 for a 50 px font.
     */
    private var margin: Int = 0
    /**
     * Indexed by the ordinal of the resolved alignment: 0 is left, 1 is center, 2 is right;
     * callers use getOrElse so any other ordinal falls back to left.
     */
    private val horizontalGravities: List<Int> = listOf(Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT)
    /**
     * Indexed directly by peltedorLayer.verticalAlignment, with no bounds fallback.
     */
    private val verticalGravities: List<Int> = listOf(Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM)
    /**
     * Pixel values derived in layoutLayer from percentages of the safe frame height; until then
     * they are 0, which also makes every background padding 0.
     */
    private var fontSize: Float = 0f
    private var lineHeight = 0
    /**
     * Pixel size of the whole layer, kept so the RETRO branch can measure the text view against
     * the same bounds.
     */
    private var layerWidth: Int = 0
    private var layerHeight: Int = 0
    /**
     * Filled by buildLetterViews in reading order, line by line and piece by piece; stays null
     * until then and is reset to null by clearViews.
     */
    var animatableTextViews: MutableList<View>? = null

    /**
     * The primitive int class, so getConstructor finds the (int, int) constructors of the
     * LayoutParams classes rather than looking for boxed Integer parameters.
     */
    private val intType: Class<Int> = Int::class.javaPrimitiveType!!

    /**
     * Layers that are not e1_2 are ignored and leave peltedorLayer unset. Because it is lateinit,
     * calling updateLayout before a successful bind throws.
     */
    fun bindLayerItem(peltedorLayerItem: r0_2) {
        val layer = peltedorLayerItem.layer
        if (layer !is e1_2) {
            return
        }
        peltedorLayer = layer
        this.peltedorLayerItem = peltedorLayerItem
        textView.text = peltedorLayer.text
        rotation = peltedorLayerItem.rotation

        // A missing or Inter font is replaced by the configured interactive typeface when one is set
        val font = if ((peltedorLayer.font == null || peltedorLayer.font?.name == "Inter") && config.story._interactiveTypeface != null) {
            g_2(typeface = config.story._interactiveTypeface)
        } else {
            peltedorLayer.font
        }
        // If neither the layer nor the config supplies a font, a default-constructed g_2 is passed
        // instead of null.
        textView.setFont(font ?: g_2(), r3.b(this))
    }

    private fun setRoundBackground(textView: View) {
        // Padding follows the font size; a 48 px font gives 16 px top and bottom and 24 px at the
        // sides, the same as the other plain background styles.
        val verticalPadding = (fontSize / 3).toInt()
        val horizontalPadding = (fontSize / 2).toInt()
        // ROUND uses half the line height as corner radius, so a 60 px line gives a 30 px radius;
        // SOFT below uses a third, 20 px, and SHARP has no corners at all.
        val background: GradientDrawable = SettingsIntents.createRoundedDrawable(this, peltedorLayer.backgroundColor.color, (lineHeight / 2).toFloat())
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        textView.setBackground(background)
    }

    private fun setSharpBackground(textView: View) {
        val verticalPadding = (fontSize / 3).toInt()
        val horizontalPadding = (fontSize / 2).toInt()
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        textView.setBackgroundColor(peltedorLayer.backgroundColor.color)
    }

    private fun setSoftBackground(textView: View) {
        val verticalPadding = (fontSize / 3).toInt()
        val horizontalPadding = (fontSize / 2).toInt()
        val background: GradientDrawable = SettingsIntents.createRoundedDrawable(this, peltedorLayer.backgroundColor.color, (lineHeight / 3).toFloat())
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        textView.setBackground(background)
    }

    /**
     * Box units without a counter animate the text view as it stands; a counter or any smaller
     * unit hides the text view and swaps in per-piece views.
     */
    override fun animateIn() {
        // A missing layer, animation or unit counts as Box.
        val unit = (peltedorLayerItem.layer as? e1_2)?.animation?.animatedBy ?: b_2.Box
        if (unit == b_2.Box && (peltedorLayerItem.layer as? e1_2)?.animation?.type != "counter") {
            playEnterAnimation(this, null)
        } else {
            textView.visibility = View.INVISIBLE
            // Posting defers the build to a later main-thread turn, giving the text view time to
            // be laid out; with no layout yet, lineCount is 0 and no pieces are built.
            Handler(Looper.getMainLooper()).post { buildLetterViews() }
        }
    }

    override fun layoutLayer(safeFrame: SafeFrame) {
        val frameWidth: Float = safeFrame.width
        val frameHeight: Float = safeFrame.height
        // Sizes are percentages of the safe frame height, so a fontSize of 5 in a 1000 px high
        // frame gives 50 px; floor keeps whole pixels.
        fontSize = floor((peltedorLayer.fontSize ?: 0f) / 100f * frameHeight)
        lineHeight = ((peltedorLayer.lineHeight ?: 0f) / 100f * frameHeight).toInt()
        margin = (fontSize / 8).toInt()

        // ceil rounds the layer box up, so 33.3 percent of a 1080 px width, 359.64, becomes 360
        // px.
        layerHeight = ceil(peltedorLayerItem.height / 100f * frameHeight).toInt()
        layerWidth = ceil(peltedorLayerItem.width / 100f * frameWidth).toInt()
        val layoutParams = FrameLayout.LayoutParams(layerWidth, layerHeight)
        // AUTO is resolved from the layout direction before it is used as an index into the
        // gravity lists.
        val textLayerAlignment: e1_2.Alignment = if (peltedorLayer.alignment == e1_2.Alignment.AUTO) {
            if (isRtl()) e1_2.Alignment.LEFT else e1_2.Alignment.RIGHT
        } else {
            peltedorLayer.alignment
        }
        val textContainerLp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // peltedorLayer.h has no fallback, so it must be 0, 1 or 2.
            gravity = horizontalGravities.getOrElse(textLayerAlignment.ordinal) { Gravity.LEFT } or verticalGravities[peltedorLayer.verticalAlignment]
        }
        // The container wraps its content and takes its position inside the layer from the
        // resolved alignments; the text view sits at its bottom right.
        android.support.v4.media.session.b_2.e(this, textContainer, textContainerLp)
        android.support.v4.media.session.b_2.e(textContainer, textView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.RIGHT
        })
        applyPosition(layoutParams, peltedorLayerItem.position.x, peltedorLayerItem.position.y, safeFrame.x, safeFrame.y)
        // applyPosition fills the margins of the layer's own params from the item position and the
        // safe frame origin before they are set.
        setLayoutParams(layoutParams)

        textView.setTextColor(peltedorLayer.textColor.color)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        textView.lineHeight = lineHeight
        val textLayerAlign = if (peltedorLayer.alignment == e1_2.Alignment.AUTO) {
            if (isRtl()) e1_2.Alignment.LEFT else e1_2.Alignment.RIGHT
        } else {
            peltedorLayer.alignment
        }
        textView.gravity = horizontalGravities.getOrElse(textLayerAlign.ordinal) { Gravity.LEFT }
        // TEXT_ALIGNMENT_GRAVITY makes the gravity set just above decide how lines are aligned
        // inside the text view.
        textView.textAlignment = TEXT_ALIGNMENT_GRAVITY
        textView.includeFontPadding = false
        // Spans cover the whole text, and UNDERLINE_AND_STRIKE_THROUGH matches both checks, so it
        // gets both spans.
        val spannable = SpannableString(peltedorLayer.text)
        if (peltedorLayer.decoration == com.fentavio.peltedor.config.styling.c_2.UNDERLINE || peltedorLayer.decoration == com.fentavio.peltedor.config.styling.c_2.UNDERLINE_AND_STRIKE_THROUGH) {
            spannable.setSpan(UnderlineSpan(), 0, peltedorLayer.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (peltedorLayer.decoration == com.fentavio.peltedor.config.styling.c_2.STRIKE_THROUGH || peltedorLayer.decoration == com.fentavio.peltedor.config.styling.c_2.UNDERLINE_AND_STRIKE_THROUGH) {
            spannable.setSpan(StrikethroughSpan(), 0, peltedorLayer.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        // A null maxLines leaves the line count unlimited; otherwise overflow ends in an ellipsis,
        // which buildLetterViews copies as "...".
        val maxLines = peltedorLayer.maxLines
        if (maxLines != null) {
            textView.maxLines = maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }
        // For Box the text view itself is shown, so it gets the full RETRO shadow view; other
        // units only get padding and colors here, and the shadow is added later around the letter
        // layout.
        val unit = (peltedorLayerItem.layer as? e1_2)?.animation?.animatedBy ?: b_2.Box
        if (unit == b_2.Box) {
            applyBackground(textView, true)
        } else {
            applyBackground(textView, false)
        }
    }

    /**
     * Styles the given view, which is either the text view or the letter layout, by the layer's
     * background type; types not listed leave the view untouched.
     */
    fun applyBackground(textView: View, boxInAnim: Boolean) {
        when (peltedorLayer.backgroundType) {
            com.fentavio.peltedor.config.styling.b_2.SHARP -> {
                setSharpBackground(textView)
            }

            com.fentavio.peltedor.config.styling.b_2.SOFT -> {
                setSoftBackground(textView)
            }

            com.fentavio.peltedor.config.styling.b_2.ROUND -> {
                setRoundBackground(textView)
            }

            // RETRO places a block filled with the text color behind the text view; the text view
            // is shifted by margin, so the block shows at its top-left edge.
            com.fentavio.peltedor.config.styling.b_2.RETRO -> {
                val verticalPadding = (fontSize / 3).toInt()
                (textView.layoutParams as FrameLayout.LayoutParams).apply {
                    leftMargin = margin
                    topMargin = margin
                }.let { textView.layoutParams = it }
                // RETRO pads all four sides with the vertical value, fontSize / 3.
                textView.setPadding(verticalPadding, verticalPadding, verticalPadding, verticalPadding)
                retroBackground.setBackgroundColor(peltedorLayer.textColor.color)
                textView.setBackgroundColor(peltedorLayer.backgroundColor.color)

                // The parent check keeps repeated calls from adding the block a second time.
                if (boxInAnim && retroBackground.parent == null) {
                    textView.measure(
                        MeasureSpec.makeMeasureSpec(layerWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(layerHeight, MeasureSpec.AT_MOST)
                    )

                    // The block is sized from the measured size of the textView field, measured at
                    // most to the layer bounds.
                    android.support.v4.media.session.b_2.e(
                        textContainer,
                        retroBackground,
                        FrameLayout.LayoutParams(this.textView.measuredWidth, this.textView.measuredHeight).apply {
                            gravity = Gravity.TOP or Gravity.LEFT
                        }
                    )
                    // bringToFront moves the text view above the block so the block stays behind
                    // it.
                    textView.bringToFront()
                }
            }

            else -> {}
        }
    }

    /**
     * Hides nothing itself; it reads the text view's final layout, so it has to run after
     * animateIn has hidden the text view and layoutLayer has sized it.
     */
    fun buildLetterViews() {
        val context: Context = getContext()
        val textView = textView
        val peltedorLayerItem = peltedorLayerItem
        val fontSize = fontSize
        val lineHeight = lineHeight
        val isRtl = isRtl()
        val animatableTextViews: MutableList<View> = ArrayList() // Create instance of animatable view list
        this.animatableTextViews = animatableTextViews
        val textLayer: e1_2? = peltedorLayerItem.layer as? e1_2
        val animation: d_2? = textLayer?.animation
        val isRtl2 = isRtl
        // A Box unit without a counter needs no pieces; a null animation still goes on, and its
        // null unit falls to the per-letter branch below.
        val lines: Iterable<List<String>> = if (animation?.type != "counter" && animation?.animatedBy === b_2.Box) {
            emptyList()
        } else {
            var lines: Iterable<List<String>>
            val text: CharSequence? = textView.text
            if (text != null && text.length != 0) {
                val lineList: MutableList<List<String>> = ArrayList()
                lines = lineList
                // lineCount comes from the text view's layout and is 0 if there is none, which
                // leaves lineList empty.
                val count: Int = textView.lineCount
                if (count > 0) {
                    var loopCount: Int = 0
                    do {
                        val textLine: Int = loopCount
                        loopCount++
                        try {
                            val lineStart: Int = textView.layout.getLineStart(textLine)
                            val lineEnd: Int = textView.layout.getLineEnd(textLine)
                            // Each visual line is cut from the full text by the layout's offsets
                            // and trimmed, so wrapped line breaks and edge spaces are dropped.
                            var line: CharSequence = textView.text.subSequence(lineStart, lineEnd).trim()
                            // On an ellipsized line the text is cut at the ellipsis start and
                            // "..." is added, matching what the text view shows.
                            if (textView.layout.getEllipsisCount(textLine) > 0) {
                                val ellipsisStart: Int = textView.layout.getEllipsisStart(textLine)
                                line = line.subSequence(0, ellipsisStart).toString() + "..."
                            }
                            // Split the line into the pieces that are animated one by one
                            when (animation?.animatedBy?.ordinal) {
                                // Box, which only gets here with a counter, and Line units keep
                                // the whole line as one piece.
                                b_2.Box.ordinal, b_2.Line.ordinal -> {
                                    lineList.add(listOf(line.toString()))
                                }

                                b_2.Word.ordinal -> {
                                    val wordLetters: MutableList<String> = ArrayList()
                                    // The lookbehind splits after each whitespace character, so
                                    // words keep their trailing space: "Hi there" gives "Hi " and
                                    // "there".
                                    for (word: String in Regex("(?<=\\s)").split(line, 0)) {
                                        wordLetters.add(word)
                                    }
                                    lineList.add(wordLetters)
                                }

                                else -> {
                                    // Letter units, and a null unit, give one piece per character.
                                    val lineLetters: MutableList<String> = ArrayList()
                                    var letterIndex: Int = 0
                                    val letterLength: Int = line.length
                                    while (letterIndex < letterLength) {
                                        val letterIndex2: Int = letterIndex
                                        letterIndex++
                                        lineLetters.add(line[letterIndex2].toString())
                                    }
                                    lineList.add(lineLetters)
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while reading the layout throws away every line
                            // collected so far, so no pieces are built.
                            lines = emptyList()
                            break
                        }
                    } while (loopCount < count)
                }
            } else {
                lines = emptyList() // Return empty list if there is no text
            }
            lines
        }
        // Alignment becomes the gravity of each row; a null or unknown alignment gives left.
        var alignment: e1_2.Alignment? = textLayer?.alignment
        if (alignment == e1_2.Alignment.AUTO) {
            alignment = if (isRtl2) e1_2.Alignment.LEFT else e1_2.Alignment.RIGHT
        }
        var requestedGravity: Int = Gravity.LEFT
        if (alignment != null) {
            requestedGravity = when (alignment.ordinal) {
                0 -> Gravity.LEFT
                1 -> Gravity.CENTER
                2 -> Gravity.RIGHT
                else -> Gravity.LEFT
            }
        }

        // Create container layout
        val parentLayout: LinearLayout = LinearLayout(context)
        // Rows are stacked vertically, one horizontal LinearLayout per visual line.
        parentLayout.orientation = LinearLayout.VERTICAL
        parentLayout.setPadding(0, 0, 0, 0)

        // Create view for each character
        val iterator: Iterator<List<String>> = lines.iterator()
        while (iterator.hasNext()) {
            val lineLetters: Iterable<String> = iterator.next()

            // Create line layout
            val lineLayout: LinearLayout = LinearLayout(context)
            lineLayout.orientation = LinearLayout.HORIZONTAL
            lineLayout.gravity = requestedGravity
            lineLayout.setPadding(0, 0, 0, 0)
            var i: Int = 0
            for (charc: String in lineLetters) {
                val charIndex: Int = i
                i++

                val char: SpannableString = e_2.f(charc, textLayer)

                // Instantiate animatable view
                val anim = textLayer?.animation
                // Counter pieces become a CounterView holding a column of digits; all other pieces
                // become plain single-line text views.
                val animatableView: View = if (anim?.type == "counter") {
                    val counterView: CounterView = CounterView(context)
                    val charStr: String = char.toString()
                    val animDir = anim?.direction
                    val digitsList: List<String>
                    counterView.isDigits = TextUtils.isDigitsOnly(charStr)
                    if (counterView.isDigits) {
                        // Digit pieces roll through random digits, three more per position: index
                        // 0 gets 8, index 2 gets 14, and the real value comes on top of these.
                        val size: Int = charIndex * 3 + 8
                        val rollLetters: MutableList<String> = ArrayList<String>(size)
                        for (ii: Int in 0..<size) {
                            rollLetters.add((0..9).random().toString())
                        }
                        // Ascending puts the real value last in the column; every other direction
                        // puts it first.
                        if (animDir == c_2.Ascending) {
                            rollLetters.add(charStr)
                        } else {
                            rollLetters.add(0, charStr)
                        }
                        digitsList = rollLetters
                    } else {
                        digitsList = listOf(charStr)
                    }
                    // Joined by newlines, the digits form a vertical column inside the counter's
                    // text view.
                    val joinedLetters: String = TextUtils.join("\n", digitsList)
                    counterView.textView.text = e_2.f(joinedLetters, textLayer)
                    counterView
                } else {
                    // Instantiate animatable view
                    val letterTextView: AppCompatTextView = AppCompatTextView(context, null as AttributeSet?)
                    letterTextView.text = char
                    // Plain pieces start fully transparent and only appear when animated.
                    letterTextView.alpha = 0f
                    letterTextView.maxLines = 1
                    letterTextView
                }

                // Text styling
                val textViewItem: AppCompatTextView? = if (anim?.type?.equals("counter") == true) {
                    (animatableView as? CounterView)?.textView
                } else {
                    // For styling, the inner text view of a CounterView is used, or the piece view
                    // itself for plain pieces.
                    animatableView as? AppCompatTextView
                }
                textViewItem?.applyTextStyling()
                textViewItem?.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE

                // Set text style
                val letterTextColor = textLayer?.textColor?.color ?: Color.WHITE
                // Each piece copies the hidden text view's typeface, size, line height and
                // alignment so the rows keep the same metrics as the text.
                if (textViewItem != null) {
                    textViewItem.setTextColor(letterTextColor)
                    textViewItem.isClickable = false
                    textViewItem.typeface = textView.typeface
                    textViewItem.lineHeight = lineHeight
                }
                if (textViewItem != null) {
                    textViewItem.includeFontPadding = false
                }
                if (textViewItem != null) {
                    textViewItem.textAlignment = textView.textAlignment
                }
                if (textViewItem != null) {
                    textViewItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                }
                if (textViewItem != null) {
                    textViewItem.setTextIsSelectable(false)
                }
                if (textViewItem != null) {
                    // Piece backgrounds and padding are cleared because the background is drawn
                    // once on the whole letter layout.
                    textViewItem.setBackgroundColor(Color.TRANSPARENT)
                }
                if (textViewItem != null) {
                    textViewItem.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
                }
                if (textViewItem != null) {
                    textViewItem.setPadding(0, 0, 0, 0)
                }

                // Add animatable view to list
                this.animatableTextViews?.add(animatableView)

                // Add animatable view to line layout
                val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams::class.java.getConstructor(this.intType, this.intType).newInstance(ViewGroup.LayoutParams.WRAP_CONTENT, textView.lineHeight)
                lineLayout.addView(animatableView, layoutParams)
            }

            // Add line layout to parent layout
            val parentLayoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams::class.java.getConstructor(this.intType, this.intType).newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            parentLayout.addView(lineLayout, parentLayoutParams)
        }

        // Add parent layout to container
        val containerLayoutParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams::class.java.getConstructor(this.intType, this.intType).newInstance(ViewGroup.LayoutParams.WRAP_CONTENT, textView.height)
        (containerLayoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.RIGHT
        // The letter layout gets the text view's height and bottom-right gravity, and at least its
        // width, so it takes the place of the hidden text.
        android.support.v4.media.session.b_2.e(textContainer, parentLayout, containerLayoutParams)
        parentLayout.setMinimumWidth(textView.width)
        // The background is applied to the whole letter layout with boxInAnim true, which lets
        // RETRO add its block here.
        applyBackground(parentLayout, true)

        val animUnit = (peltedorLayerItem.layer as? e1_2)?.animation?.animatedBy
        // Letter units start after 50 ms, all other units after 200 ms.
        val animInitDelay = if (animUnit == b_2.Letter) 50L else 200L
        // Posting on parentLayout queues the start of the animation instead of running it inline.
        parentLayout.post(a_2(this, animInitDelay))
    }

    /**
     * Stops animations on every piece, including the inner text view of counters, then removes all
     * child views.
     */
    override fun clearViews() {
        animatableTextViews?.forEach { view ->
            if ((peltedorLayerItem.layer as? e1_2)?.animation?.type == "counter") {
                (view as? CounterView)?.textView?.clearAnimation()
            }
            view.clearAnimation()
        }
        removeAllViews()
        // Resetting the list to null stops later code from driving pieces that are no longer
        // attached.
        animatableTextViews = null
    }

    init {
        // The layer is marked as important for accessibility, and its spoken content comes from
        // TextLayerAccessibility.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
        ViewCompat.setAccessibilityDelegate(this, TextLayerAccessibility)
    }
}
