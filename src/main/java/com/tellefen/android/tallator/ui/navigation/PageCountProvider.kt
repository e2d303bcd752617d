/*
 * No-argument function returning the size of the titles list it was given, as a boxed Int. The
 * field keeps the same list object rather than a copy, so entries added to that ArrayList later
 * change the count.
 */
package com.tellefen.android.tallator.ui.navigation

import kotlin.jvm.internal.Lambda

class PageCountProvider(titles: ArrayList<String>) : Lambda<Any?>(0), Function0<Any?> {
    private val titles: List<String> = titles

    override fun invoke(): Any? {
        return titles.size
    }
}
