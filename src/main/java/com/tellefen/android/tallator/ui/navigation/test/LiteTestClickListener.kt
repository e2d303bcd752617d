package com.tellefen.android.tallator.ui.navigation.test

import android.view.View

class LiteTestClickListener(private val fragment: LiteTestFragment, private val action: Int) : View.OnClickListener {

    /**
     * Stepping back is clamped at 0, so from index 0 or 1 the first question is shown again.
     */
    override fun onClick(view: View?) {
        // 0 leaves the screen, any other action steps back one question
        when (action) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.b()
            else -> fragment.showQuestion(Math.max(0, fragment.viewModel.currentQuestionIndex.q() - 1))
        }
    }
}
