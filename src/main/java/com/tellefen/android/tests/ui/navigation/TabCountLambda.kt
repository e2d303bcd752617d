/*
 * Reports the current number of tab titles held in the tabs state.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.State

class TabCountLambda(
    private val tabs: State<List<String>>
) : Function0<Int> {
    override fun invoke(): Int {
        return tabs.value.size
    }
}
