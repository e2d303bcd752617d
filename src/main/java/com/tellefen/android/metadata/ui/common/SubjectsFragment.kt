/*
 * Shows a Compose screen of subjects and asks for them again on every resume. Country, exam group
 * and exam come from the fragment arguments, or from AppPreferences when an argument is absent.
 * onResume passes them, along with screenCode, to ViewModel.load. That call packs them into a
 * bundle for the UiResource loader, which reads them back and calls EGMetadata.getSubjects in
 * viewModelScope. Subclasses can change screenCode, analyticsName, Content and SubjectRow, but
 * onCreateView and onResume are final.
 */
package com.tellefen.android.metadata.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.exam.catalog.Subject
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.metadata.EGMetadata
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.ui.isLoading
import preferences.AppPreferences

open class SubjectsFragment : Fragment() {
    /**
     * Each value is worked out once, on first access, and then kept for the fragment's life.
     */
    internal val country by lazy { arguments?.getString("country") ?: AppPreferences.country() }
    internal val examGroup by lazy { arguments?.getString("examGroup") ?: AppPreferences.examGroup() }
    internal val exam by lazy { arguments?.getString("exam") ?: AppPreferences.exam() }
    internal val viewModel by viewModels<ViewModel>()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the view's lifecycle ends, not when the fragment
            // itself is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    SubjectsScaffoldContent(this@SubjectsFragment)()
                }
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen reloads the subjects unless a
        // load is already in progress.
        viewModel.load(
            country = country,
            group = examGroup,
            exam = exam,
            from = screenCode
        )
    }

    /**
     * Sent to the repository as the "from" argument.
     */
    open val screenCode: String
        get() = "pq"

    open val analyticsName: String
        get() = "subjects-page"

    class ViewModel : androidx.lifecycle.ViewModel() {
        private val repository = EGMetadata

        val subjects = UiResource<List<Subject>>(
            props = UiResource.Props(true, true)
        ) { _, args ->
            val country = args.getString("country")!!
            val group = args.getString("examGroup")!!
            val exam = args.getString("exam")!!
            val from = args.getString("from")!!
            repository.getSubjects(
                country,
                group,
                exam,
                from
            )
        }

        fun load(country: String, group: String, exam: String, from: String) {
            // A call made while a request is pending is dropped, even when its arguments differ
            // from the pending ones.
            if (subjects.stateFlow.value.state.isLoading) return
            subjects.load(
                viewModelScope, bundleOf(
                    "country" to country,
                    "examGroup" to group,
                    "exam" to exam,
                    "from" to from,
                )
            )
        }
    }

    // The screen's floating button; none by default.
    @Composable
    open fun Content() {
    }

    // Draws nothing by default.
    @Composable
    open fun SubjectRow(modifier: Modifier, subject: Subject, navController: NavController) {
    }
}
