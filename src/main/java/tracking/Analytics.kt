package tracking

import analytics.AnalyticsProvider

/** The app's Firebase Analytics, as the practice client reaches it. */
object Analytics {
    fun instance() = AnalyticsProvider.get()
}
