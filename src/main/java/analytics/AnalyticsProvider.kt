package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import app.ApiClient

/** The app's one Firebase Analytics instance. */
object AnalyticsProvider {
    fun get(): FirebaseAnalytics = FirebaseAnalytics.getInstance(ApiClient.appContext())

    fun analytics() = get()
}
