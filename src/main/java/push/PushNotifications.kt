package push

import app.ApiClient
import startup.ContextChecks

/** The app's push messaging (Firebase), brought up for work that runs without the app's screens. */
object PushNotifications {
    fun initialize() {
        ContextChecks.check(ApiClient.context)
    }
}
