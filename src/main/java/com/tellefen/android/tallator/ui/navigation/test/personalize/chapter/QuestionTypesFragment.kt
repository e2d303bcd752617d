/*
 * Fragment that shows question types as a selectable list above a button leading to test
 * preparation. onCreate starts loading the types only when the shared view model holds no selected
 * options, and onCreateView builds a Compose tree that observes the loaded state. The list and
 * button appear only once that state reports success, and the button reads the same selection to
 * decide whether it is enabled.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.tellefen.android.design.views.ErrorView
import com.google.accompanist.themeadapter.material.MdcTheme
import extensions.isSuccess
import uistate.isSuccess
import androidx.compose.runtime.livedata.observeAsState as collectAsState
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.PrepareButtonComposables.prepareTestButtonContent
import kotlinx.coroutines.launch

class QuestionTypesFragment : Fragment() {
    /**
     * Scoped to the host activity, so any fragment there asking for ChaptersViewModel gets this
     * same instance and its selection.
     */
    val viewModel: ChaptersFragment.ChaptersViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Nothing selected yet: reset the selection and load the question types
        if (viewModel.getSelectedOptions().isEmpty()) {
            viewModel.selectedOptions = emptySet()

            // Runs in the view model's scope, so the load is tied to the view model rather than to
            // this fragment.
            viewModel.viewModelScope.launch { viewModel.loadQuestionTypes() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        return ComposeView(context).apply {
            // Frees the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive this view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                MdcTheme {
                    // observeAsState is imported under this name, so this is a LiveData
                    // observation; the value can be null, hence the safe calls below.
                    val questionTypes by viewModel.questionTypesState.collectAsState()

                    // Gets the whole state on every composition, before the success check.
                    ErrorView(
                        Modifier.fillMaxSize(),
                        questionTypes,
                    )

                    if (questionTypes.isSuccess()) {
                        // Keyed on the data object, so a new list instance rebuilds the derived
                        // state; null data yields an empty list.
                        val questionTypesList = remember(questionTypes?.data) {
                            derivedStateOf {
                                questionTypes?.data ?: listOf()
                            }
                        }

                        Column(Modifier.fillMaxSize()) {
                            // Weight 1 gives the list all the height the button leaves, keeping
                            // the button at the bottom.
                            LazyColumn(
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                contentPadding = PaddingValues(8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                content = QuestionTypeListContent(
                                    questionTypesList,
                                    this@QuestionTypesFragment
                                )
                            )

                            // Enabled only when at least one option is selected, as read during
                            // this composition.
                            Button(
                                onClick = NavigateToQuestionPrepare(this@QuestionTypesFragment),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                enabled = viewModel.getSelectedOptions().isNotEmpty(),
                                shape = CircleShape,
                                content = prepareTestButtonContent
                            )
                        }
                    }
                }
            }
        }
    }
}
