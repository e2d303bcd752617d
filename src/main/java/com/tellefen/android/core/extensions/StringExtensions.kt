package com.tellefen.android.core.extensions

/** The part of [email] after its last '@' ("staff.example" for "a@staff.example"); null without one. */
fun emailDomain(email: String): String? =
    if (email.contains('@')) email.substringAfterLast('@') else null

/** A tag as a badge shows it: words split at '-' or '_', in capitals, e.g. "memory-based" gives "MEMORY BASED". */
fun String.toDisplayText(): String = replace('-', ' ').replace('_', ' ').uppercase()
