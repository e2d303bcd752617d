/*
 * Maps a list index to a key by passing items[index] to ItemKeyFunctions.
 */
package com.tellefen.android.syllabus.ui.navigation

import model.SyllabusItem

class ItemKeyMapper(private val items: List<SyllabusItem>) : (Int) -> Any {
    private val key = ItemKeyFunctions

    override fun invoke(index: Int) = key(items[index])
}
