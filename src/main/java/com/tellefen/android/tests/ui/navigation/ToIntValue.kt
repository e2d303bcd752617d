/*
 * Identity mapping for ints: returns its argument unchanged.
 */
package com.tellefen.android.tests.ui.navigation

object ToIntValue : (Int) -> Int {
    override fun invoke(v: Int): Int {
        return v
    }
}
