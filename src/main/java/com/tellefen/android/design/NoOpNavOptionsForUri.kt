package com.tellefen.android.design

import androidx.navigation.NavOptionsBuilder

// Class for navOptions in navigateToUri
internal object NoOpNavOptionsForUri : (NavOptionsBuilder) -> Unit {
    /**
     * Adds nothing, so navigateToUri gets only the default options.
     */
    override fun invoke(p1: NavOptionsBuilder) {}
}
