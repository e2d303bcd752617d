/*
 * Picks a page from the view model's step: subjectsPage for SUBJECT, and chaptersPage with a
 * LoadChaptersAction for CHAPTER. Each page check sits in its own group, opened with f and closed
 * with B, so the groups are entered even when their page is not shown. ReturnToSubjectAction is
 * wired through f_2.a, which is given true only on the CHAPTER step.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.activity.compose.f_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2

class SubjectPageContent(
    private val fragment: MultipleSubjectsFragment
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 11 == 2 && composer.x()) {
            composer.e()
        } else {
            val step = m0_2.p(fragment.viewModel.step, composer)
            composer.f(1897006300)
            if (step.value == MultipleSubjectsFragment.ViewModel.Step.SUBJECT) {
                subjectsPage(fragment.viewModel, composer, 8)
            }
            composer.B()
            composer.f(1897006388)
            val currentStep = step.value
            val chapterStep = MultipleSubjectsFragment.ViewModel.Step.CHAPTER
            if (currentStep == chapterStep) {
                chaptersPage(fragment.viewModel, LoadChaptersAction(fragment), composer, 8)
            }
            composer.B()
            // Back press returns from the chapter step to the subject step
            f_2.a(step.value == chapterStep, ReturnToSubjectAction(fragment), composer, 0, 0)
        }
    }
}
