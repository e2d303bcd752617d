/*
 * Maps a list index to its item's content type, which NullKeyMapper makes null for every item.
 */
package com.tellefen.android.syllabus.ui.navigation

import model.SyllabusItem

class ItemContentTypeMapper(private val items: List<SyllabusItem>) : Function1<Int, Any?> {
    private val contentType = NullKeyMapper

    override fun invoke(index: Int) = contentType(items[index])
}
