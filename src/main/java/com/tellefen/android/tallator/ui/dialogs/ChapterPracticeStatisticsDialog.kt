/*
 * Bottom sheet that shows practice statistics for one id taken from the fragment arguments. The
 * nested ViewModel's UiResource loads them through EGPastQuestion.loadPYQStatistics with a
 * one-element list. onResume starts that load in viewModelScope, so a load is requested again
 * every time the sheet resumes. The Compose UI, ChapterStatsContent, receives the fragment itself
 * inside MdcTheme.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tallator.EGPastQuestion
import tallator.models.PYQPracticeStatistics

class ChapterPracticeStatisticsDialog : EGBottomSheetDialogFragment() {

    class ViewModel : androidx.lifecycle.ViewModel() {
        /**
         * The loader ignores its first parameter and reads "id" from the Bundle it is given, so a
         * bundle without it throws at the !!.
         */
        val statistics = UiResource<Map<String, PYQPracticeStatistics>?> { _, it ->
            val id = it.getString("id")!!
            EGPastQuestion.loadPYQStatistics(listOf(id))
        }
    }

    val viewModel by viewModels<ViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposing the composition when the view tree's lifecycle is destroyed ties the
            // Compose UI to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    ChapterStatsContent(this@ChapterPracticeStatisticsDialog)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The fragment arguments must carry a non-null "id" string, or the !! throws before any
        // load starts; the value is repacked under the same key so the loader finds it.
        viewModel.statistics.load(
            viewModel.viewModelScope,
            bundleOf("id" to requireArguments().getString("id")!!)
        )
    }
}
