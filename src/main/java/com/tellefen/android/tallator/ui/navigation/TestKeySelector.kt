/*
 * Supplies a key function that identifies each TestInfo by its id.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.tests.models.TestInfo

@Suppress("FunctionName")
fun TestKeySelector(): (TestInfo) -> Any = { test ->
    test.id
}
