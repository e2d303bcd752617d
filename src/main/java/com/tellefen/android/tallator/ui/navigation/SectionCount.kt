/*
 * Returns the current size of the personalize view model's questions list, read again at each
 * call.
 */
package com.tellefen.android.tallator.ui.navigation

class SectionCount(private val fragment: PersonalizeFragment) :
    () -> Int {
    override fun invoke(): Int {
        return fragment.viewModel.questions.size
    }
}
