/*
 * Returns null for every item, whatever is passed in.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

object NullKeySelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
