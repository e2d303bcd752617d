/*
 * Stores input in the code state with dashes removed and letters uppercased, and ignores any edit
 * longer than 16 characters.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.MutableState

class GiftCardCodeInputHandler(private val code: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        if (p1.replace("-", "").length <= 16) code.value =
            p1.replace("-", "").uppercase()
    }
}
