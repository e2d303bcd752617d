/*
 * Supplies a lazy-list key per index by passing that NavItem to ItemTitleMapper.
 */
package com.tellefen.android.theory.ui

internal class ItemKeyLambda(private val items: List<ViewNotesFragment.NavItem>) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return ItemTitleMapper(items[index])
    }
}
