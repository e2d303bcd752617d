package otp

/** Whether a number pad types this character into a code: a digit or one of its marks (. , - space). */
fun Char.isOtpChar(): Boolean = isDigit() || this in ".,- "
