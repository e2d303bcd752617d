/*
 * Uses each test section's own key() as its list key, ignoring the index.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.TestPaper

object ItemKeySelector : (Int, TestPaper.TestSection) -> Any {

    override fun invoke(index: Int, it: TestPaper.TestSection) =
        it.key()
}
