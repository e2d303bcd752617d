package com.tellefen.android.core.extensions

import android.content.res.Resources
import java.util.Locale

/** The English name of this language code, e.g. "hi" gives "Hindi"; an unknown code stays as it is. */
val String.languageName: String
    get() = Locale(this).getDisplayLanguage(Locale.ENGLISH).ifEmpty { this }

/** A count or position as shown to the user, grouped by the device's locale. */
val Int.displayNumber: String
    get() = String.format(Locale.getDefault(), "%,d", this)

/** A time in milliseconds as HH:MM:SS. */
val Long.formattedTime: String
    get() = NumberFormatter.formatTime(this)

/** The label of a true/false option identifier: "T"/"true" is True, "F"/"false" is False. */
fun trueFalseLabel(identifier: String): String = when (identifier.trim().lowercase(Locale.ROOT)) {
    "t", "true" -> "True"
    "f", "false" -> "False"
    else -> identifier
}

/** This many dp in pixels on this device. */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** This colour int as a CSS colour, e.g. 0xFF121212 gives "rgba(18,18,18,1.0)". */
fun Int.toCssColor(): String =
    "rgba(${(this shr 16) and 0xFF},${(this shr 8) and 0xFF},${this and 0xFF},${((this ushr 24) and 0xFF) / 255.0})"

/** This count as text, as NumberFormatter.format writes it. */
fun Int.format(): String = NumberFormatter.format(this)

/** This number as text, as NumberFormatter.format writes it. */
fun Float.formatted(): String = NumberFormatter.format(this)

object NumberFormatter {
    /** A time in milliseconds as HH:MM:SS, e.g. 3,725,000 gives "01:02:05". */
    fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** A number in at least two digits, e.g. 7 gives "07". */
    fun twoDigits(value: Int): String = String.format(Locale.ROOT, "%02d", value)

    /** A number rounded to at most two decimals, without trailing zeros, e.g. 87.5 gives "87.5", 30 gives "30". */
    fun format(value: Number): String =
        java.text.DecimalFormat("0.##", java.text.DecimalFormatSymbols(Locale.ROOT)).format(value)

    /** A Long is a time in milliseconds (the quiz's time left), shown as [formatTime] writes it. */
    fun format(value: Long): String = formatTime(value)
}

/** This number as text, as NumberFormatter.format writes it. */
fun Double.format(): String = NumberFormatter.format(this)

/** A time in milliseconds as HH:MM:SS. */
fun Long.formatTime(): String = NumberFormatter.formatTime(this)

/** A catalog key as a title, e.g. "jee-main-physics" gives "Jee Main Physics". */
fun String.formatTitle(): String =
    split('-', '_', ' ').filter { it.isNotEmpty() }.joinToString(" ") { it.replaceFirstChar { c -> c.titlecase(Locale.ROOT) } }

/** A key as shown in a list: the same words as [formatTitle]. */
fun String.normalize(): String = formatTitle()

/** A legacy subject name as a catalog key, e.g. "Physics" gives "physics". */
fun normalizeSubject(subject: String): String = subject.trim().lowercase(Locale.ROOT).replace(' ', '-')

/** A language code's English name, as the practice language sheet lists it. */
fun String.toDisplayName(): String = languageName
