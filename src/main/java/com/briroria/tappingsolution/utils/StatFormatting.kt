package com.briroria.tappingsolution.utils

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import java.text.NumberFormat

// Formatting and message helpers the dashboard calls (written from its calls).

/** A count with the device locale's grouping: 12345 is "12,345" in English. */
fun formatLocalizedNumber(value: Int): String = NumberFormat.getIntegerInstance().format(value)

/** A stat's figure in bold. */
fun formatStatValue(value: String): AnnotatedString = buildAnnotatedString {
    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(value) }
}

/** Minutes as the figure; from an hour on, hours and minutes ("1h 5m"). */
fun formatMinutes(minutes: Int): AnnotatedString =
    if (minutes < 60) formatStatValue(formatLocalizedNumber(minutes))
    else formatStatValue("${formatLocalizedNumber(minutes / 60)}h ${minutes % 60}m")

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** A failure's message as a toast; a null message shows nothing. */
fun showErrorMessage(message: String?, context: Context) {
    if (!message.isNullOrEmpty()) context.showToast(message)
}
