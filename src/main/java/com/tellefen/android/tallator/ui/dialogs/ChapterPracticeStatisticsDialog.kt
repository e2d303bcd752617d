package com.tellefen.android.tallator.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.w0_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.y2_2
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tallator.EGPastQuestion
import tallator.models.PYQPracticeStatistics

class ChapterPracticeStatisticsDialog : EGBottomSheetDialogFragment() {

    /**
     * Statistics are keyed by String and built from the "id" entry of the argument map passed to
     * load.
     */
    class ViewModel : w0_2() {
        val statistics = UiResource<Map<String, PYQPracticeStatistics>> {
            // A missing "id" throws NullPointerException inside the loader.
            val id = it.getString("id")!!
            EGPastQuestion.loadPYQStatistics(lb.d_2.H(id))
        }
    }

    private val viewModel by viewModels<ViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return g1_2(requireContext()).apply {
            setViewCompositionStrategy(y2_2.b_2.a)
            setContent(androidx.compose.runtime.internal.b_2.c(742343824, { composer: h_2, i: Int ->
                if ((i and 0b1011) == 0b0010 && composer.x()) {
                    composer.e()
                } else {
                    com.google.accompanist.themeadapter.material.a_2.a(
                        null, false, false, false, false, false,
                        androidx.compose.runtime.internal.b_2.b(
                            composer, 1189255456,
                            ChapterStatsContent(this@ChapterPracticeStatisticsDialog)
                        ),
                        composer, 1572864, 63
                    )
                }
            }, true))
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the statistics load again each time. requireArguments
        // throws IllegalStateException when the fragment has no arguments, and a missing "id"
        // throws NullPointerException.
        viewModel.statistics.load(
            mf.s_2.u(viewModel),
            q1.e_2.a("id" to requireArguments().getString("id")!!)
        )
    }
}
