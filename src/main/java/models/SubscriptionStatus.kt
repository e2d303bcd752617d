package models

/** The server's answer on this app version: whether a newer one exists and must be installed. */
class SubscriptionStatus(
    val updateAvailable: Boolean = false,
    val updateRequired: Boolean = false,
    val newVersion: String? = null
) {
    fun isUpdateRequired(): Boolean = updateRequired
}
