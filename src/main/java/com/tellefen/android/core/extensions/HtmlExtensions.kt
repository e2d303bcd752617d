package com.tellefen.android.core.extensions

import org.jsoup.Jsoup

/** The text of this HTML without its tags, e.g. "<p>a <b>b</b></p>" gives "a b". */
fun String.stripHtml(): String = Jsoup.parse(this).text()
