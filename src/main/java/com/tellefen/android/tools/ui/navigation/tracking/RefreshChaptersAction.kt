/*
 * Asks the fragment's view model to refresh chapters for its "id" argument; a missing id throws.
 */
package com.tellefen.android.tools.ui.navigation.tracking

class RefreshChaptersAction(private val fragment: TrackingChaptersFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModelLazy.value.refreshChapters(
            fragment.requireArguments().getString("id")!!
        )
    }
}
