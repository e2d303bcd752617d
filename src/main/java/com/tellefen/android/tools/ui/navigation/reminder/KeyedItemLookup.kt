/*
 * Maps a list index to its item's key via ReminderKeySelector; a null key throws at !!.
 */
package com.tellefen.android.tools.ui.navigation.reminder

class KeyedItemLookup(items: List<Any?>) : (Int) -> Any {
    private val key: (Any?) -> Any? = ReminderKeySelector
    private val items: List<Any?> = items

    override fun invoke(index: Int): Any = key(items[index])!!
}
