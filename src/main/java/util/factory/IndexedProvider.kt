/*
 * Returns one value per call of a zero-argument function, picked by an index fixed at
 * construction, so one class can serve as many factory lambdas. Indexes 0 to 4 call into another
 * package, 5 and 6 build enum serializers, 7 to 10 build java.time formatters, 11 and 12 yield
 * Unit, and the rest build format objects. The index is the only state kept.
 */
package util.factory

import app.format.CustomFormat
import app.format.CustomFormatBuilder
import app.format.FormatBlock
import app.format.FullFormat
import app.format.FullFormatBuilder
import app.format.LongFormat
import app.format.LongFormatBuilder
import app.format.MediumFormat
import app.format.MediumFormatBuilder
import app.format.ShortFormat
import app.format.ShortFormatBuilder

import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField

import kotlin.jvm.functions.Function0

import serialization.EnumSerializers

class IndexedProvider internal constructor(private val index: Int) : Function0<Any> {

    /**
     * Any index without its own branch, including negatives and values above 19, falls to the
     * final branch and yields a CustomFormat, so no index throws here.
     */
    override operator fun invoke(): Any = when (index) {
        0 -> com.braze.requests.framework.g_2.f()
        1 -> com.braze.requests.framework.g_2.j()
        2 -> com.braze.requests.framework.g_2.b()
        3 -> com.braze.requests.framework.g_2.h()
        4 -> com.braze.requests.framework.g_2.e()
        5 -> {
            // touches the GMTDate companion before building the serializer
            GMTDate.Companion
            EnumSerializers.create("io.ktor.util.date.WeekDay", WeekDay.values())
        }
        6 -> {
            GMTDate.Companion
            EnumSerializers.create("io.ktor.util.date.Month", Month.values())
        }
        // Handles ISO offset IDs such as +05:30, with Z for a zero offset; case-insensitive
        // parsing also accepts a lowercase z.
        7 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendOffsetId()
            .toFormatter()
        // No colons, and minutes or seconds appear only when non-zero: +05:30 prints as +0530,
        // +05:00 as +05, and zero as Z.
        8 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendOffset("+HHmmss", "Z")
            .toFormatter()
        // Hours and minutes are always printed without a colon, so +05:30 prints as +0530 and a
        // zero offset as +0000.
        9 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendOffset("+HHMM", "+0000")
            .toFormatter()
        // Year-month text such as 2024-03; the year takes 4 to 10 digits and, with EXCEEDS_PAD,
        // gets a sign only past 4 digits, so year 12345 prints as +12345-03.
        10 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
            .appendLiteral('-')
            .appendValue(ChronoField.MONTH_OF_YEAR, 2)
            .toFormatter()
        11 -> Unit
        12 -> Unit
        // Each format branch wraps g_2(1) in a builder, applies a FormatBlock through also, which
        // returns that builder, and passes the built result on; branches differ only in the
        // builder and format types and the FormatBlock number.
        13 -> ShortFormat(
            builder = ShortFormatBuilder(androidx.compose.ui.graphics.vector.g_2(1)).also(FormatBlock(4))
                .build()
        )
        14 -> ShortFormat(
            builder = ShortFormatBuilder(androidx.compose.ui.graphics.vector.g_2(1)).also(FormatBlock(3))
                .build()
        )
        15 -> LongFormat(
            builder = LongFormatBuilder(androidx.compose.ui.graphics.vector.g_2(1)).also(FormatBlock(5))
                .build()
        )
        16 -> MediumFormat(
            builder = MediumFormatBuilder(androidx.compose.ui.graphics.vector.g_2(1)).also(FormatBlock(8))
                .build()
        )
        17 -> FullFormat(
            builder = FullFormatBuilder(androidx.compose.ui.graphics.vector.g_2(1)).also(FormatBlock(17))
                .build()
        )
        18 -> FullFormat(
            builder = FullFormatBuilder(androidx.compose.ui.graphics.vector.g_2(1)).also(FormatBlock(19))
                .build()
        )
        19 -> FullFormat(
            builder = FullFormatBuilder(androidx.compose.ui.graphics.vector.g_2(1)).also(FormatBlock(18))
                .build()
        )
        else -> CustomFormat(
            builder = CustomFormatBuilder(androidx.compose.ui.graphics.vector.g_2(1)).also(FormatBlock(24))
                .build(),
            1
        )
    }
}
