package com.briroria.tappingsolution.screens.onboarding.landingcomposables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import com.briroria.tappingsolution.R

/**
 * One review page of the landing pager: an elevated card whose column (24 padding, full width)
 * holds the title, the rating stars, the review and its author, each 10 below the one before, as
 * LandingScreenLambda's kind 0 draws them. The rating field is not read: every card shows the same
 * stars.
 */
@Composable
fun ElevatedReviewCard(info: ReviewCardInfo) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
    ) {
        Column(modifier = Modifier.padding(24.dp).fillMaxWidth()) {
            Text(
                text = info.title,
                color = AppColors.titleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.latoFontFamily,
                lineHeight = 28.sp,
            )
            Image(
                painter = painterResource(R.drawable.rating_icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 10.dp),
            )
            Text(
                text = info.review,
                modifier = Modifier.padding(top = 10.dp),
                color = AppColors.bodyText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.latoFontFamily,
                lineHeight = 28.sp,
            )
            Text(
                text = info.author,
                modifier = Modifier.padding(top = 10.dp),
                color = AppColors.captionText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.latoFontFamily,
                lineHeight = 34.sp,
            )
        }
    }
}
