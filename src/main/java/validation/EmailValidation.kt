package validation

import android.util.Patterns

/** Whether [email] is a well-formed email address. */
fun isValidEmail(email: String?): Boolean =
    !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
