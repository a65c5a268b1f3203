/*
 * Acts as a text layout callback. When the rendered layout reports visual overflow, it writes 2
 * into lineLimit and replaces text with the title, a bullet, a line break and the subtitle.
 */
package app.compose.tiles

import androidx.compose.runtime.b1_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.z0_2
import w1.j0_2

internal class SessionTitleText(
    private val title: String,
    private val subtitle: String,
    private val lineLimit: z0_2,
    private val text: b1_2<String>,
) : Function1<j0_2, Unit> {
    override fun invoke(textLayoutResult: j0_2) {
        if (textLayoutResult.hasVisualOverflow) {
            lineLimit.intValue = 2
            text.value = "$title \u2022\n$subtitle"
        }
    }
}
