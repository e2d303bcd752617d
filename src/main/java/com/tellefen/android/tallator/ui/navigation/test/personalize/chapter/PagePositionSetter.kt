/*
 * A callback that, when invoked, writes its fixed index into the shared page-position state; for
 * example, index 2 sets it to 2.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.MutableIntState

internal class PagePositionSetter(
    private val index: Int,
    private val pagePosition: MutableIntState
) : Function0<Unit> {
    override operator fun invoke() {
        this.pagePosition.intValue = index
    }
}
