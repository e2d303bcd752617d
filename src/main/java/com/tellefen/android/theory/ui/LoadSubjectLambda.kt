/*
 * Asks the chapters fragment's view model to load the fragment's subject, which is read each time
 * the lambda is called.
 */
package com.tellefen.android.theory.ui

internal class LoadSubjectLambda(fragment: ChaptersFragment) : Function0<Unit> {
    private val chaptersFragment = fragment

    override fun invoke() {
        chaptersFragment.viewModel.load(chaptersFragment.subject)
    }
}
