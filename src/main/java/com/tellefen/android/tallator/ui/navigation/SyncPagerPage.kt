/*
 * Pager page function that chooses content by the title stored at the page index. An exact
 * "Bookmark Groups" calls renderBgGroups and every other title calls renderTestGroups, each
 * between its own f constant and B().
 */
package com.tellefen.android.tallator.ui.navigation

import kotlin.jvm.internal.Lambda

class SyncPagerPage(
    private val syncFragment: SyncFragment,
    titles: ArrayList<String>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    private val titles: List<String> = titles

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // The second argument is the page index. An index outside titles throws
        // IndexOutOfBoundsException. The first and fourth arguments are ignored.
        val index = (o1 as Number).toInt()
        val composer = o2 as androidx.compose.runtime.h_2
        // The comparison is exact and case-sensitive, so "Bookmark groups" would go to
        // renderTestGroups.
        if (titles[index] == "Bookmark Groups") {
            composer.f(-314354691)
            syncFragment.renderBgGroups(composer, 8)
            composer.B()
        } else {
            composer.f(-314354581)
            syncFragment.renderTestGroups(composer, 8)
            composer.B()
        }
        return Unit
    }
}
