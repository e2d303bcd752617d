/*
 * Click action that lowers the shared revision counter by one; there is no lower bound, so
 * repeated calls can make it negative.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.runtime.MutableIntState

internal class DecrementRevisionAction(
    private val revisionDelegate: MutableIntState
) : Function0<Unit> {

    override fun invoke() {
        val current = revisionDelegate.intValue
        revisionDelegate.intValue = current - 1
    }
}
