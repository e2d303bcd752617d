package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.fragment.app.activityViewModels
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.ui.analysis.AnalysisPreviewFragment

class TestAnalysisPreviewFragment : AnalysisPreviewFragment() {
    /**
     * activityViewModels shares one view model with the host activity, so this preview reads the
     * same questions, language and pager state.
     */
    val viewModel: TestAnalysisFragment.TestAnalysisViewModel by activityViewModels()

    override fun getAllQuestions() = viewModel.allQuestions

    override fun getCurrentLang() = viewModel.currentLang

    /**
     * Explanations show only when the loaded test has no paperId; missing data or metadata also
     * enable them.
     */
    override val isExplanationEnabled: Boolean
        get() = (viewModel.state.value.data as TallaTorTest?)?.metadata?.paperId == null

    override fun getGroupedQuestions() = viewModel.groupedQuestions

    override fun getLanguages() = viewModel.languages

    override fun getViewPagerPosition() = viewModel.viewPagerPosition
}
