/*
 * When invoked, sets the ends-on type to 2, for use as a click callback.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState

class SelectEndsOnTypeTwo(private val endsOnType : MutableState<Int>): ()->Unit{
    override fun invoke() {
        endsOnType.value = 2
    }
}
