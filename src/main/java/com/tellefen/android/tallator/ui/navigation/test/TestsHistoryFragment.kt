package com.tellefen.android.tallator.ui.navigation.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.paging.compose.itemKey
import com.tellefen.android.design.extensions.compose.LazyPagingStates
import com.tellefen.android.design.views.ErrorController
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.paging.TestsPagingSource
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import network.NetworkState

/**
 * The user's past-question tests (tellefen://past-questions/tests-history), a row per kind of
 * test: each card opens its analysis; its menu (the card expanded) retakes or deletes the test.
 */
class TestsHistoryFragment : Fragment() {

    class ViewModel : androidx.lifecycle.ViewModel() {
        /** The user's tests of the type [value], from the server or, offline, the device's (as TestsImpl reads a test). */
        fun pagingFlowFor(value: String): Flow<PagingData<TallaTorTest>> = Pager(PagingConfig(pageSize = 10)) {
            @Suppress("UNCHECKED_CAST")
            (if (NetworkState.isConnected()) TestsPagingSource(value)
            else TallaTorDatabase.getInstance().testDao().getTestsByType(value)) as PagingSource<Any, TallaTorTest>
        }.flow.cachedIn(viewModelScope)
    }

    val viewModel: ViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MdcTheme { TestsListContent(this@TestsHistoryFragment) } }
        }

    /**
     * The section titled [titleRes]: its title over the row of [flow]'s tests, keyed by testId, then
     * the row's load, error and empty states (as TestsHistoryItem, still in its decompiled form).
     */
    fun addTestsSection(scope: LazyListScope, flow: LazyPagingItems<TallaTorTest>, titleRes: Int) {
        scope.item(key = titleRes) {
            // Narrow screens size the cards relative to the row, wider ones use a fixed width
            val itemModifier = if (LocalConfiguration.current.screenWidthDp - 20 <= 360) Modifier.fillParentMaxWidth(0.7f) else Modifier.width(340.dp)
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(titleRes), Modifier.padding(horizontal = 8.dp), style = MaterialTheme.typography.h6)
                LazyRow(Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(flow.itemCount, flow.itemKey(TestKeySelector)) { index ->
                        flow[index]?.let { TestEntityItem(itemModifier, flow, it) }
                    }
                    LazyPagingStates(flow, ErrorController.ComposeConfig(text = "No Tests Available", subText = "You have not given a single test yet!",
                        imageUrl = "https://app-assets.cdn.example/fly/@width/image/test.png"), LoadStateFillPadding, LoadStateCenterPadding, true)
                }
            }
        }
    }

    /** A test's card: title, date, score, the way to its analysis and its menu (retake, delete). */
    @Composable
    fun TestEntityItem(modifier: Modifier, flow: LazyPagingItems<*>, test: TallaTorTest) {
        val isExpanded = remember { mutableStateOf(false) }
        Card(modifier) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(test.title, style = MaterialTheme.typography.subtitle1, maxLines = 2, overflow = TextOverflow.Ellipsis)
                TestMetaContent(test)()
                Text("Score ${test.performance.positiveMarks - test.performance.negativeMarks} of ${test.performance.maxPositiveMarks}")
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = ViewAnalysisClickAction(test, this@TestsHistoryFragment)) {
                        Text(stringResource(R.string.past_year_question_view_analysis))
                    }
                    Spacer(Modifier.weight(1f))
                    IconButton(onClick = ExpandedSetTrue(isExpanded)) { Icon(Icons.Default.MoreVert, "More") }
                }
                // The card expands in place with its actions (as a mock test's card, TestItemContent2).
                if (isExpanded.value) {
                    DropdownMenuContentLambda(isExpanded, flow, test, this@TestsHistoryFragment)(this)
                    TextButton(ExpandedSetFalse(isExpanded), Modifier.align(Alignment.End)) { Text(stringResource(R.string.action_cancel)) }
                }
            }
        }
    }
}

/** The menu's retake entry: opens the retake screen of [test]. */
internal class TestHistoryRetakeClick(
    private val fragment: TestsHistoryFragment,
    private val test: TallaTorTest,
    private val isExpanded: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isExpanded.value = false
        fragment.findNavController().navigate("past-question-test-retake/${test.testId}")
    }
}

/** The menu's delete entry: closes the menu and deletes [test], then reloads the list (DeleteTestCoroutine2). */
internal class DeleteTestAction(
    private val isExpanded: androidx.compose.runtime.MutableState<Boolean>,
    private val flow: LazyPagingItems<*>,
    private val test: TallaTorTest,
    private val fragment: TestsHistoryFragment
) : () -> Unit {
    override fun invoke() {
        isExpanded.value = false
        val context = fragment.requireContext()
        fragment.viewLifecycleOwner.lifecycleScope.launch { DeleteTestCoroutine2(test, flow, context)() }
    }
}
