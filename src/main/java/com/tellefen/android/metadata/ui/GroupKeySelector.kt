/*
 * Builds the key "group-" plus a Pair item's first element, e.g. Pair(3, x) gives "group-3";
 * non-Pair items throw.
 */
package com.tellefen.android.metadata.ui


object GroupKeySelector : (Any?) -> Any? {
    override fun invoke(
        item: Any?,
    ): Any? = "group-${(item as Pair<*, *>).first}"
}
