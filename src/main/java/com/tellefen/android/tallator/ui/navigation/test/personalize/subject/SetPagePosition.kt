/*
 * Passes its fixed index to the pagePosition holder's j method each time it is invoked.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.runtime.s1_2

class SetPagePosition(
    private val index: Int,
    private val pagePosition: s1_2
) : Function0<Unit> {
    override fun invoke() {
        this.pagePosition.j(this.index);
    }
}
