/*
 * Gives the content type for the subject at an index, which is always null.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import app.exam.catalog.Subject

internal class TrackingItemContentType(private val items: List<Subject>) : Function1<Int, Any?> {
    override fun invoke(p1: Int) = NoContentType(items[p1])
}
