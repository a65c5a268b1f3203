package text

import androidx.compose.ui.text.AnnotatedString

/** A styled text (an AnnotatedString) as the decompiled Java passes it around. */
class TextStyleSpan(@JvmField val text: AnnotatedString)
