package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day of this date as shown in labels, e.g. "16 Dec 2026"; two dates on the same day give
 * the same text. A new formatter per call because SimpleDateFormat is not thread-safe.
 */
fun Date.formatDate(): String = SimpleDateFormat("dd MMM yyyy", Locale.US).format(this)
