package com.tellefen.android.design

import androidx.navigation.NavOptionsBuilder

// Class for navOptions in navigateToUriString
internal object NoOpNavOptionsForString : (NavOptionsBuilder) -> Unit {
    /**
     * Adds nothing, so navigateToUriString gets only the default options.
     */
    override fun invoke(p1: NavOptionsBuilder) {}
}
