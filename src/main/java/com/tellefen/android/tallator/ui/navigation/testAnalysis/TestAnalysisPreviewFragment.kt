/*
 * Supplies the abstract data of AnalysisPreviewFragment by reading the view model scoped to the
 * activity, so the preview shares its questions, language, grouping and pager position with the
 * activity's other fragments.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.fragment.app.activityViewModels
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.ui.analysis.AnalysisPreviewFragment

class TestAnalysisPreviewFragment : AnalysisPreviewFragment() {
    val viewModel: TestAnalysisFragment.TestAnalysisViewModel by activityViewModels()

    override val allQuestions get() = viewModel.allQuestions

    override val currentLang get() = viewModel.currentLang

    /**
     * Explanations are enabled only when there is no paperId; null data or null metaData also
     * gives true.
     */
    override val isExplanationEnabled: Boolean
        get() = (viewModel.state.value.data as TallaTorTest?)?.metaData?.paperId == null

    override val groupedQuestions get() = viewModel.groupedQuestions

    override val languages get() = viewModel.languages

    override val viewPagerPosition get() = viewModel.viewPagerPosition
}
