/*
 * Click callback that asks the papers fragment's chapter view model to reload its papers.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

internal class RefreshChaptersAction(
    private val fragment: PapersFragment
) : () -> Unit {
    override fun invoke() {
        fragment.chapterViewModel.refreshPapers()
    }
}
