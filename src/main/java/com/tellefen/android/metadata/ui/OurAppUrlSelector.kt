/*
 * Selector returning an App item's id; any other item type throws on the cast.
 */
package com.tellefen.android.metadata.ui


object OurAppUrlSelector : (Any?) -> Any? {
    override fun invoke(
        item: Any?,
    ): Any? = (item as OurAppsFragment.App).id
}
