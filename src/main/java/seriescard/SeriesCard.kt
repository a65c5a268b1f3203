package seriescard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.series.SeriesLengthType
import series.SeriesItem

/**
 * Written from its caller (MediaCardsKt.MediaItem's series branch): a series tile, its image and
 * its title (as "N-Day title" for a series counted in days); a tap passes 0 on.
 */
@Composable
fun SeriesCard(modifier: Modifier, item: SeriesItem, onAction: (Int) -> Unit) {
    Row(modifier.clickable(enabled = item.enabled) { onAction(0) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(model = item.imageUrl, contentDescription = null, modifier = Modifier.size(96.dp))
        Column(Modifier.padding(start = 8.dp)) {
            Text(if (item.lengthType == SeriesLengthType.DAYS) stringResource(R.string.day_series, item.duration, item.title) else item.title)
        }
    }
}
