package com.tellefen.android.tallator.ui.analysis

import android.view.Gravity
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.tellefen.android.tallator.ui.navigation.quiz.QuizFragment
import com.tellefen.jeemainpreparation.app.R

/**
 * The quiz screen's toolbar menu (test_with_single_language): Questions opens the palette in the
 * end drawer, Submit the submit dialog. [kind] is the screen's menu (1: the quiz).
 */
class AnalysisMenuListener(private val fragment: QuizFragment, private val kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_questions -> {
            (fragment.view as? DrawerLayout)?.openDrawer(Gravity.END)
            true
        }
        R.id.action_submit -> {
            QuizFragment.SubmitQuizDialog().show(fragment.childFragmentManager, "submit_dialog")
            true
        }
        else -> false
    }
}
