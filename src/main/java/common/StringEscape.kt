package common

import android.text.TextUtils

/** This text with HTML's special characters escaped, to stand as text inside a page. */
fun String.escape(): String = TextUtils.htmlEncode(this)
