/*
 * Reads the state value on every call, so the count follows each new load. Null data counts as
 * zero groups: null yields 1 and three groups yield 4.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.runtime.p3_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import model.Group

internal class NextGroupIndexProvider(
    private val groupsDelegate: p3_2<UiState<List<Group>, ServiceException>>
) : Function0<Int> {
    // One page per loaded group plus one extra page
    override fun invoke(): Int {
        val size: Int
        size = (groupsDelegate.value.data?.size ?: 0)
        return size + 1
    }
}
