/*
 * Reloads the chapters by calling loadChapters on the fragment.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

class ChaptersRetryAction(private val fragment: ChaptersFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadChapters()
    }
}
