/*
 * Picks the label for a navigation item: the model's description when it is non-null, otherwise
 * its title.
 */
package com.tellefen.android.theory.ui

internal object ItemTitleMapper : Function1<ViewNotesFragment.NavItem, String> {
    override fun invoke(navItem: ViewNotesFragment.NavItem): String {
        val m = navItem.model
        val d = m.description
        return if (d != null) d else m.title
    }
}
