/*
 * Shows one background-music choice through SettingsComponents.SelectableOption, with the caller
 * supplying the music enum value, the composer and the change flags. The title comes from y_2.z
 * applied to the b() value of an entry chosen by background.d(). The option is marked selected
 * when that same d() value equals selectedMusicId. A click lambda forwards this background to
 * onSelect and is rebuilt only under the conditions computed just before it.
 */
package app.tapping.settings

import androidx.compose.runtime.e0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.o_2
import androidx.work.y_2
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import d0.WeightModifier
import e0.ArgumentChecks
import gs.WishlistHandler

class BackgroundMusicItemContent(
    val selectedMusicId: Int,
    val onSelect: (PlayerBackgroundMusicEnum) -> Unit,
    val enabled: Boolean
) : WishlistHandler<o_2, PlayerBackgroundMusicEnum, j_2?, Int, Unit> {
    override fun invoke(
        modifier: o_2,
        background: PlayerBackgroundMusicEnum,
        composer: j_2?,
        changed: Int
    ) {
        // When neither 0x10 nor 0x20 is set in changed, flags gains 32 or 16 depending on
        // e(background.ordinal); for example changed=0 with e true gives flags=32, which later
        // makes flags and 0x70 equal 32.
        var flags = changed
        if (flags and 0x30 == 0) {
            flags = flags or (if ((composer as e0_2).e(background.ordinal)) 32 else 16)
        }
        val composerImpl = composer as e0_2
        // flags and 0x91 equals 144 only when bits 0x80 and 0x10 are set and bit 1 is clear; for
        // flags=16 the second argument is true. When P returns false, nothing is built and only S
        // is called.
        if (composerImpl.P(flags and 1, flags and 0x91 != 144)) {
            val icon = background.a()
            // d() picks which enum entry supplies the resource through b(); any index outside 0..5
            // falls back to GROUNDED_HEALING, so d()=7 shows the same title as d()=0.
            val musicResId = when (background.d()) {
                0 -> PlayerBackgroundMusicEnum.GROUNDED_HEALING.b()
                1 -> PlayerBackgroundMusicEnum.RESTORATIVE_CALM.b()
                2 -> PlayerBackgroundMusicEnum.PEACEFUL_DREAMS.b()
                3 -> PlayerBackgroundMusicEnum.FIELDS_OF_MEDITATION.b()
                4 -> PlayerBackgroundMusicEnum.RELAXING_JOURNEY.b()
                5 -> PlayerBackgroundMusicEnum.HOPEFUL_BEGINNINGS.b()
                else -> PlayerBackgroundMusicEnum.GROUNDED_HEALING.b()
            }
            val title = y_2.z(composer, musicResId)
            // Selection compares against d(), not ordinal, so selectedMusicId must use the
            // numbering the when above relies on.
            val selected = selectedMusicId == background.d()

            if (!(1.0f > 0.0)) {
                ArgumentChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val weightModifier = WeightModifier(1.0f, true)

            // Reuse the remembered click handler unless the callback or the item changed
            val handlerChanged = composerImpl.g(onSelect) or (flags and 0x70 == 32)
            var onClick = composerImpl.M()
            if (handlerChanged || onClick === i_2.a) {
                // The lambda captures background, so keeping an old one after the item changed
                // would report the previous item to onSelect.
                onClick = { onSelect(background) }
                composerImpl.j0(onClick)
            }

            // The cast is unchecked because onClick's static type comes from composerImpl.M()
            // rather than from the lambda.
            @Suppress("UNCHECKED_CAST")
            SettingsComponents.SelectableOption(
                icon,
                selected,
                title,
                onClick as () -> Unit,
                weightModifier,
                enabled,
                composer,
                0
            )
        } else {
            composerImpl.S()
        }
    }
}
