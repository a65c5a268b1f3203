package text

import androidx.compose.ui.text.AnnotatedString

/** AnnotatedString.Builder as the decompiled Java uses it: styles pushed and popped around appends. */
class StyledTextBuilder {
    private val builder = AnnotatedString.Builder()

    /** Builder.pushStyle(style): the index to pop it with. */
    fun pushStyle(spec: SpanStyleSpec): Int = builder.pushStyle(spec.style)

    /** Builder.append(text). */
    fun append(text: String) = builder.append(text)

    /** Builder.pop(index). */
    fun pop(index: Int) = builder.pop(index)

    /** Builder.toAnnotatedString(). */
    fun build(): TextStyleSpan = TextStyleSpan(builder.toAnnotatedString())
}
