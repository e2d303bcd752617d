/*
 * Lets the user pick an exam from the catalog. Its ViewModel fetches every exam group, then each
 * group's exams one request per group, and drops groups with no exams. After each load it marks
 * the exam stored in AppPreferences as selected, unless a selection already exists. The fragment
 * starts the load once, in onCreate, and the Compose content reads both the sections and
 * selectedExam from the ViewModel.
 */
package com.tellefen.android.metadata.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exam.catalog.Exam
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.metadata.EGMetadata
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.AppPreferences

/** Choose or change the exam: the catalog's exams by exam group, the current one marked. */
class ChooseExamFragment : Fragment() {

    /**
     * The ViewModel outlives configuration changes, so the loaded sections and the selection
     * survive a rotation.
     */
    class ChooseExamViewModel : ViewModel() {
        /** One exam group's exams, under its title. */
        data class ExamSection(val title: String?, val exams: List<Exam>)

        /**
         * Null until a load finds the stored exam. A choice already made is never overwritten by a
         * later load.
         */
        val selectedExam = MutableStateFlow<Exam?>(null)

        /** Every exam group with its exams; the stored exam starts selected. */
        val exams = UiResource<List<ExamSection>> { _, _ ->
            EGMetadata.getExamGroups("choose-exam").map { group ->
                ExamSection(group.title, EGMetadata.getExams(group.country, group.id, "choose-exam"))
            }.filter { it.exams.isNotEmpty() }.also { sections ->
                selectedExam.value = selectedExam.value ?: sections.flatMap { it.exams }.firstOrNull {
                    // All three keys must match. An exam with the same id in another country or
                    // exam group is not selected.
                    it.country == AppPreferences.country() && it.examGroup == AppPreferences.examGroup() && it.id == AppPreferences.exam()
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so a new fragment instance starts with a fresh ViewModel.
     */
    val viewModel by viewModels<ChooseExamViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only while the resource is still INITIALIZED, so recreating the fragment doesn't
        // refetch exams that are loading or already loaded.
        if (viewModel.exams.stateFlow.value.state == RequestState.INITIALIZED) viewModel.exams.load(viewModel.viewModelScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not on
            // window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    // ChooseExamContent returns a composable, which is called here with the
                    // fragment as its source of state.
                    ChooseExamContent(this@ChooseExamFragment)()
                }
            }
        }
    }
}
