/*
 * A no-argument callback that calls navigateToChapters on the owning ChaptersFragment.
 */
package com.tellefen.android.metadata.ui.common

class RefreshAction(private val owner: ChaptersFragment) : Function0<Unit> {
    override operator fun invoke() {
        owner.navigateToChapters()
    }
}
