package models

/** The server's health answer for an app: whether it may be used now, and why not. */
class AppAccessResult(
    val isAccessible: Boolean = true,
    val isUnderMaintenance: Boolean = false,
    val message: String? = null
)
