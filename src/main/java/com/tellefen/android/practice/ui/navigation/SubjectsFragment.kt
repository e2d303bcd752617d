/*
 * Shows the practice subjects for the exam chosen in app preferences, inside a Compose view themed
 * from the app's Material components theme. A fragment-scoped view model owns a UiResource whose
 * loader looks up the exam and fetches its practice subjects. The fragment starts that load in
 * onCreate on the view model's scope. The composed SubjectsScreenContent then receives the
 * fragment itself.
 */
package com.tellefen.android.practice.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.exam.catalog.Subject
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.metadata.ContentRepository
import com.google.accompanist.themeadapter.material.MdcTheme
import settings.AppPreferences

class SubjectsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Running on viewModelScope ties the load to the view model's lifetime rather than to the
        // fragment's view.
        viewModel.subjects.load(viewModel.viewModelScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            MdcTheme {
                Surface {

                    SubjectsScreenContent(this@SubjectsFragment)
                }
            }
        }
    }

    companion object {
        const val INITIAL = 0
    }

    /**
     * Created lazily by the viewModels delegate, so the first read in onCreate is what creates the
     * view model.
     */
    internal val viewModel: ViewModel by viewModels()

    class ViewModel : androidx.lifecycle.ViewModel() {
        // Subjects of the selected exam offered for practice, empty when none are found
        val subjects: UiResource<List<Subject>> = UiResource(loader = { _, _ ->
            ContentRepository.findExam(
                AppPreferences.examCategory(),
                AppPreferences.examName(),
                AppPreferences.examType()
            )?.let {
                ContentRepository.getSubjects(
                    it.metaId,
                    "practice"
                )
            } ?: emptyList()
        })
    }
}
