package series

import com.briroria.tappingsolution.models.series.SeriesLengthType

/** Written from its caller (MediaCardsKt.MediaItem's series branch): what a series tile shows. */
data class SeriesItem(
    val title: String,
    val duration: Int,
    val lengthType: SeriesLengthType,
    val sessionsCount: Int,
    val progress: Int,
    val imageUrl: String,
    val authorName: String,
    val isFavorite: Boolean,
    val enabled: Boolean,
    val selected: Boolean,
)
