/*
 * Builds the screen where the user names the test, sets its total time and starts it, then reacts
 * to the preparation status published by the shared chapters view model. The form's values live in
 * remembered Compose state and are handed to PrepareSubmitAction. The statusState LiveData,
 * observed from onViewCreated, drives a progress dialog, the hand-off to prepareResultHandler on
 * success and a toast on failure. The title text is held on the fragment in searchQuery instead of
 * in remembered state.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.tellefen.android.core.ServiceException
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.launch
import uistate.isError as isFailed
import uistate.isSuccess as isPrepared
import uistate.isLoading as isPreparing
import com.google.accompanist.themeadapter.material.MdcTheme as ICourseTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlin.math.min
import androidx.compose.runtime.collectAsState
import com.tellefen.android.tallator.ui.components.StrictModeSwitch

class PrepareFragment : Fragment() {
    var selectedId: Long = 0

    private val viewModel: ChaptersFragment.ChaptersViewModel by activityViewModels()

    /**
     * The title field displays this value, but its change handler is built from the fragment, so
     * an edit shows in the field only if that handler writes back here.
     */
    val searchQuery = mutableStateOf("")

    /** The same view model, under the name the screen's helpers read it by. */
    val chapterViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ICourseTheme {
                    PrepareFragmentContent()
                }
            }
        }
    }

    @Composable
    private fun PrepareFragmentContent() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "")
            // The test's title and total time, then "START TEST" (PrepareSubmitAction): the chosen
            // types' questions, at most 200, in one batch grouped by chapter.
            val totalTime = remember { mutableStateOf(60L) }
            // groupBy and batch start at 0 and are only passed on to PrepareSubmitAction; nothing
            // on this screen changes them.
            val groupBy = remember { mutableIntStateOf(0) }
            // Computed once, when this composable first enters composition, and capped at 200. A
            // sum of 350 shows 200, a sum of 40 shows 40, and a sum of 0 leaves START TEST
            // disabled. Later selection changes are not picked up while this value stays
            // remembered.
            val maxQuestions = remember { mutableLongStateOf(min(200L, SumQuestionCounts(this@PrepareFragment)())) }
            val batch = remember { mutableIntStateOf(0) }
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(searchQuery.value, MaxQuestionsInputHandler(this@PrepareFragment), Modifier.fillMaxWidth(), label = { Text("Enter Title") })
                Text("Title will help you to distinguish this test from others in tests history")
                // The field shows totalTime as text and TotalTimeInputHandler receives the state
                // holder itself. The number keyboard option only changes the soft keyboard's
                // layout; it does not filter the text.
                OutlinedTextField(
                    totalTime.value.toString(), TotalTimeInputHandler(totalTime), Modifier.fillMaxWidth(),
                    label = { Text("Total Time (in minutes)") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                Text("Total Questions " + maxQuestions.longValue)
                // isLoading is collected as Compose state, so the switch recomposes whenever the
                // view model's value changes; its setter is built from the fragment.
                StrictModeSwitch(chapterViewModel.isLoading.collectAsState().value, PrepareToggleSetter(this@PrepareFragment))
                Button(
                    PrepareSubmitAction(this@PrepareFragment, totalTime, groupBy, maxQuestions, batch),
                    Modifier.fillMaxWidth(),
                    enabled = maxQuestions.longValue > 0L
                ) { Text("START TEST") }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and each
        // recreated view attaches its own observer.
        viewModel.statusState.observe(viewLifecycleOwner) { state ->
            val progressDialogFragment = childFragmentManager.findFragmentByTag("pg")
            (progressDialogFragment as DialogFragment?)?.dismissAllowingStateLoss()

            // On every status update any dialog tagged pg is dismissed first. A loading status
            // therefore replaces the old dialog with a fresh one, and any other status leaves none
            // showing.
            if (state.isPreparing()) {
                ProgressDialogFragment.newInstance(
                    message = "Please wait! questions are getting ready"
                ).show(childFragmentManager, "pg")
            }

            if (state.isPrepared()) {
                // Runs in the view lifecycle's scope and is cancelled if the view is destroyed
                // before it finishes.
                viewLifecycleOwner.lifecycleScope.launch {
                    prepareResultHandler(this@PrepareFragment, state)
                }
            } else if (state.state.isFailed()) {
                // Failure is tested on state.state, while the two checks above take state itself.
                // The toast shows the error's message, or the unknown-error string when the error
                // is null or has no message.
                val error = state.error as ServiceException?
                Toast.makeText(
                    requireContext(),
                    error?.message
                        ?: getString(R.string.http_unknown_error_description),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
