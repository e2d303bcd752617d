/*
 * Function that ignores its argument and returns null for any item.
 */
package com.tellefen.android.syllabus.ui.navigation

object NullKeyMapper : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
