package com.tellefen.android.core.extensions

/** [word] as this count takes it: "second" for 1, "seconds" for any other count. */
fun Int.pluralize(word: String): String = if (this == 1) word else "${word}s"
