/*
 * Shows one background-music choice as a tile in a row. The class is a four-argument function, so
 * it can be passed where a lambda taking a modifier, an enum entry, a composer and an int is
 * expected. invoke passes its arguments through composed to musicItem, which builds a
 * BackgroundMusicTile. A click goes to selectMusic, which first writes the item's musicId into the
 * shared selectedMusic state and then passes the item's fileName to onSelect.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.g_2.composed
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum

internal class MusicSelectionItem(
    private val rowScope: RowScope,
    private val selectedMusic: MutableState<Int>,
    private val onSelect: (String) -> Unit,
    private val selectedFlag: Boolean
) : Function4<Modifier, PlayerBackgroundMusicEnum, Composer, Int, Unit> {

    override fun invoke(
        modifier: Modifier,
        playerBackgroundMusicEnum: PlayerBackgroundMusicEnum,
        composer: Composer,
        integer: Int
    ) = composed(composer) {
        musicItem(
            modifier,
            playerBackgroundMusicEnum,
            composer,
            integer
        )
    }

    @Composable
    internal fun musicItem(
        modifier: Modifier,
        item: PlayerBackgroundMusicEnum,
        composer: Composer?,
        integer: Int,
    ) {
        BackgroundMusicTile(
            image = item.image,
            isSelected = getAvatarStateValue(selectedMusic) == item.musicId,
            title = stringResource(PlayerBackgroundMusicEnum.titleResFor(item.musicId)),
            onClick = {
                    selectMusic(
                        item,
                        onSelect,
                        selectedMusic
                    )
                },
            modifier = with(rowScope) { Modifier.weight(1f) },
            selected = selectedFlag
        )
    }

    private companion object {
        fun selectMusic(
            item: PlayerBackgroundMusicEnum,
            function: (String) -> Unit,
            selectedMusic: MutableState<Int>
        ) {
            // The state is written before the callback runs, so the selection is already stored
            // even if onSelect throws.
            setPlayerStateValue(selectedMusic, item.musicId)
            function.invoke(item.fileName)
        }
    }
}
