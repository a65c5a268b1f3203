/*
 * Renders one SeriesUiModel as a tappable cover card followed by optional progress lines. The card
 * stacks several layers in one Box: a cropped cover image, an overlay, a favorite icon in the
 * top-end corner, a centered column of length, title and label, and a bottom row with the session
 * count and an arrow badge. The card, the favorite icon and the Started line all call onClick with
 * the same model, so the callback gets no hint of which one was tapped. Below the card, a
 * completed-count line and a Started line animate in and out with the model's values.
 */
package app.ui.series

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.SeriesUiModel
import app.target.PositionTarget
import app.theme.AsapMedium
import app.theme.SofiaRegular
import coil.compose.AsyncImage
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.series.SeriesLengthType
import com.briroria.tappingsolution.screens.composables.ImageOverlay
import com.briroria.tappingsolution.utils.colorWithAlpha

/**
 * Subclasses supply setPosition, while the card is drawn through the companion without an
 * instance.
 */
abstract class SeriesCardRenderer {

    abstract fun setPosition(target: PositionTarget, x: Float, y: Float)

    companion object {

        // JvmStatic also exposes this as a static method to Java callers.
        @JvmStatic
        @Composable
        fun renderSeriesCard(
            modifier: Modifier,
            data: SeriesUiModel,
            onClick: (SeriesUiModel) -> Unit
        ) {
            Column(modifier = modifier) {
                // Large models get 198 dp of height and others 176 dp. Every layer inside sizes to
                // this box.
                val cardHeight = if (data.isLarge) 198.dp else 176.dp

                // Order matters here. The shadow is drawn outside the clip, the background fills
                // the medium shape, and the clip keeps the image inside the rounded corners.
                // Adding clickable after the clip keeps its ripple within that shape.
                val baseCardModifier = Modifier
                    .fillMaxWidth()
                    .height(cardHeight)
                    .shadow(2.dp, MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.medium)
                    .clip(MaterialTheme.shapes.medium)

                val finalCardModifier = baseCardModifier
                    .clickable { onClick(data) }

                Box(modifier = finalCardModifier) {
                    // Crop fills the whole card and cuts off overflow rather than leaving empty
                    // bands.
                    AsyncImage(
                        model = data.imageUrl,
                        contentDescription = stringResource(R.string.cover_image_cd),
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                    // Placed after the image and before the text, so it covers the image but not
                    // the text.
                    ImageOverlay(Modifier.matchParentSize())
                    // Uses ic_favorite when favorite and ic_favorite_white otherwise, tinted
                    // yellow in both cases. The outer 10 dp is margin, the 38 dp circle is the tap
                    // target, and the inner 8 dp padding leaves 22 dp for the glyph. Its own
                    // clickable takes taps on the icon, but it calls the same onClick as the card.
                    Icon(
                        painter = painterResource(id = if (data.isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_white),
                        contentDescription = stringResource(R.string.favorite_icon_cd),
                        tint = Color.Yellow,
                        modifier = Modifier
                            .padding(10.dp)
                            .size(38.dp)
                            .clip(CircleShape)
                            .clickable { onClick(data) }
                            .padding(8.dp)
                            .align(Alignment.TopEnd)
                    )

                    val titleContainerPadding = 8.dp

                    // matchParentSize fills the card without affecting the Box's size. Centered
                    // arrangement places the three lines in the card's middle.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = titleContainerPadding, vertical = titleContainerPadding)
                            .matchParentSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // data.length fills the number_day string for DAYS. Any other lengthType
                        // uses number_week.
                        Text(
                            text = stringResource(
                                if (data.lengthType == SeriesLengthType.DAYS) R.string.number_day else R.string.number_week,
                                data.length
                            ),
                            color = Color.White,
                            fontSize = 20.sp,
                            fontFamily = SofiaRegular
                        )
                        Text(
                            text = data.title,
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = AsapMedium
                        )
                        Text(
                            text = "Series",
                            color = Color.White,
                            fontSize = 20.sp,
                            fontFamily = SofiaRegular
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.BottomCenter),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // sessionCount both selects the plural form and fills its placeholder. For
                        // example, 1 selects the singular form and 3 the plural form in English.
                        Text(
                            text = pluralStringResource(R.plurals.session_count_text, data.sessionCount, data.sessionCount),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = AsapMedium
                        )
                        // A 35 dp circle whose background comes from colorWithAlpha with 0.4 and
                        // white, behind a 15 dp arrow. The arrow has no content description.
                        Box(
                            modifier = Modifier
                                .size(35.dp)
                                .background(colorWithAlpha(0.4f, Color.White), CircleShape)
                                .clip(CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.forward_arrow_white),
                                contentDescription = null,
                                modifier = Modifier.size(15.dp),
                                tint = Color.White
                            )
                        }
                    }
                }

                // Shown only when completedCount is positive, so zero or a negative count hides
                // it. The count and a space go before the series_progress_completed text, so 2
                // gives "2 " followed by that string.
                AnimatedVisibility(visible = data.completedCount > 0) {
                    Text(text = "${data.completedCount} ${stringResource(R.string.series_progress_completed)}")
                }
                // Follows isStarted independently of the completed line, so both can show at once.
                // This text also calls onClick with the model.
                AnimatedVisibility(visible = data.isStarted) {
                    Text(
                        text = stringResource(R.string.started),
                        modifier = Modifier.clickable { onClick(data) }
                    )
                }
            }
        }
    }
}
