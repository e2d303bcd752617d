package com.tellefen.android.metadata.ui

import app.exam.catalog.Exam
import kotlin.jvm.internal.Lambda

/**
 * Click handler for one exam row; every click sends the same exam given at construction.
 */
class ChooseExamClickAction(
    private val fragment: ChooseExamFragment,
    private val exam: Exam,
) : Lambda<Any?>(0), zg.a_2 {
    override fun y(): Any? {
        val viewModel = fragment.viewModel
        viewModel.selectedExam.i(exam)
        return qg.m_2.a
    }
}
