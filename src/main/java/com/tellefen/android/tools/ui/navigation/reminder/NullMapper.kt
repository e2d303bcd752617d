/*
 * Returns null for any input, so every item shares one content type.
 */
package com.tellefen.android.tools.ui.navigation.reminder

object NullMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
