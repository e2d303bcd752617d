/*
 * Unannotated login outcome that holds only whether this was the first login, false by default.
 */
package app.auth.dto

data class SuccessfulLogin(
    val firstLogin: Boolean = false,
)
