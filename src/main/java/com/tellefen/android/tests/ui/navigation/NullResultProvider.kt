/*
 * A function object that returns null for every index.
 */
package com.tellefen.android.tests.ui.navigation

internal object NullResultProvider : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
