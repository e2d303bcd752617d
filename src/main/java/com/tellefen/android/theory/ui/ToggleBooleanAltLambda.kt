/*
 * Flips the navigation item's isExpanded value, which ExpandIconContent reads to rotate its arrow.
 */
package com.tellefen.android.theory.ui

internal class ToggleBooleanAltLambda(navItem: ViewNotesFragment.NavItem) : Function0<Unit> {
    private val item = navItem

    override fun invoke() {
        val s = item.isExpanded
        s.value = !s.value
    }
}
