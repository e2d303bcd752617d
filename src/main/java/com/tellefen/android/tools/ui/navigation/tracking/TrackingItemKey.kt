/*
 * Maps a row index to the key that TrackingIdFunction gives for that subject.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import app.exam.catalog.Subject

internal class TrackingItemKey(private val items: List<Subject>) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any = TrackingIdFunction(items[p1])
}
