/*
 * Maps a lazy list index to the content type that NullContentTypeLambda gives for that index's
 * subject.
 */
package com.tellefen.android.practice.ui.navigation

import app.exam.catalog.Subject

internal class ItemContentTypeLambda(private val items: List<Subject>) : (Int) -> Any? {
    private val contentType = NullContentTypeLambda

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
