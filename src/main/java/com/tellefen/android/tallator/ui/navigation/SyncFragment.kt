/*
 * Shows a screen where the user picks bookmark groups and tests to sync, then hands the picked ids
 * to WorkManager. SyncViewModel observes both tables from TallaTorDatabase, keeps their sizes, and
 * holds the selections as id lists that start as every listed id and lose ids that vanish from
 * later emissions. The fragment draws each table as a list of checkable rows that toggle ids in
 * those lists, and puts a quota item at the head of a list while its selection is larger than its
 * selected count. onResume first sets both selected counts to the full group counts, then launches
 * CheckUserLimitCoroutine with the view model. The Sync button passes both selections to
 * SyncWorkEnqueuer, which enqueues one request and records its id.
 */
package com.tellefen.android.tallator.ui.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ListItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.worker.SyncLocalDataWorker
import com.google.accompanist.themeadapter.material.MdcTheme
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tallator.models.CheckLimitResponse

class SyncFragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(), so selections and counts survive view recreation
     * and configuration changes for as long as the fragment exists.
     */
    val viewModel: SyncViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // composition and its flow collections do not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                MdcTheme {
                    // The Sync button's enabled state depends on the two selected counts being
                    // above zero, not on the selections themselves; its click enqueues the work
                    // and drops the returned id.
                    Scaffold(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        topBar = {
                            Button(
                                onClick = {
                                    SyncWorkEnqueuer.enqueueSync(viewModel.selectedBgs,
                                        viewModel.selectedTests)
                                },
                                enabled = viewModel.bgSelectedCount.intValue > 0 || viewModel.testSelectedCount.intValue > 0,
                            ) {
                                Text(text = "Sync")
                            }
                        },
                        content = {
                            Row(modifier = Modifier.fillMaxSize()) {
                                renderBgGroups()
                                // A full-height divider 10dp wide separates the bookmark-group
                                // list on the left from the test list on the right.
                                Divider(Modifier.fillMaxHeight().width(10.dp))
                                renderTestGroups()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // lifecycleScope dispatches on Main.immediate, so this block runs at once on the main
        // thread and the counts are reset before the limit check below is launched.
        viewLifecycleOwner.lifecycleScope.launch {
            // With the selected counts equal to the listed counts, a full selection is not larger
            // than its count, so no quota item shows until the limit check changes them.
            viewModel.bgSelectedCount.intValue = viewModel.bgGroupCount.intValue
            viewModel.testSelectedCount.intValue = viewModel.testGroupCount.intValue
        }
        // The quota (POST user/limit) then sets them to the tests and bookmark groups left.
        viewLifecycleOwner.lifecycleScope.launch(block = CheckUserLimitCoroutine(viewModel))
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderBgGroups() {
        // Starts as an empty list until the DAO emits; this collection is a second collector of
        // bgGroupsFlow, so it also runs the onStart reset of bgGroupCount.
        val bgGroups: List<BookmarkGroup> by viewModel.bgGroupsFlow.collectAsState(emptyList())

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The quota item shows only while more ids are selected than bgSelectedCount. Its
            // callback replaces the whole selection with the ids of the groups it passes back.
            if (viewModel.selectedBgs.size > viewModel.bgSelectedCount.intValue) {
                item {
                    SyncQuotaItem {
                        viewModel.selectedBgs = it.map { bg -> bg.groupId }
                    }
                }
            }
            // Group ids are the lazy-list keys, so they must be unique within the list; Compose
            // rejects duplicate keys.
            items(bgGroups,
                key = {
                    it.groupId
                }) { item ->
                Row(
                    modifier = Modifier.selectable(selected = item.groupId in viewModel.selectedBgs,
                        onClick = {
                            updateBgGroups(item.groupId)
                        })) {
                    // The checkbox and the row's selectable both call updateBgGroups with the same
                    // id, so a tap anywhere on the row toggles it once.
                    Checkbox(checked = item.groupId in viewModel.selectedBgs,
                        onCheckedChange = {
                            updateBgGroups(item.groupId)
                        })
                    // A null title is shown as an empty string through orEmpty.
                    ListItem(
                        modifier = Modifier.fillMaxWidth(),
                        text = {
                            Text(text = item.title.orEmpty(), fontWeight = FontWeight.Bold)
                        },
                        secondaryText = {
                            Text(text = "${item.count} questions")
                        })
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderTestGroups() {
        val groups: List<TallaTorTest> by viewModel.testGroupsFlow.collectAsState(
            emptyList())
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Same quota rule as the bookmark list, using testSelectedCount; the warning's
            // callback replaces selectedTests with the ids of the tests it passes back.
            if (viewModel.selectedTests.size > viewModel.testSelectedCount.intValue) {
                item {
                    QuotaWarningItem {
                        viewModel.selectedTests = it.map { test -> test.testId }
                    }
                }
            }
            // Test ids are the lazy-list keys, so two tests with the same id in one emission would
            // be rejected by Compose.
            items(groups,
                key = {
                    it.testId
                }) { item ->
                Column {
                    Row(
                        modifier = Modifier.fillMaxWidth().selectable(selected = item.testId in viewModel.selectedTests,
                            onClick = {
                                updateTestGroups(item.testId)
                            })
                    ) {
                        Checkbox(checked = item.testId in viewModel.selectedTests,
                            onCheckedChange = {
                                updateTestGroups(item.testId)
                            })
                        ListItem(
                            modifier = Modifier.fillMaxWidth(),
                            text = {
                                Text(text = item.title, fontWeight = FontWeight.Bold)
                            },
                            secondaryText = {
                                Text(text = "${item.performance.totalQuestions} questions")

                            })
                    }
                    // Drawn only while some session is in progress, so mocktestSessions has at
                    // least one element and the division cannot be by zero. Completed sessions
                    // count 1 and all others 0: with 4 sessions of which 1 is completed, progress
                    // is 1 / 4 = 0.25.
                    if (item.mocktestSessions.any { it.inProgress }) {
                        LinearProgressIndicator(
                            modifier = Modifier.padding(8.dp).fillMaxWidth(),
                            progress = item.mocktestSessions.map { session ->
                                if (session.completed) 1
                                else 0
                            }.sum()
                                .toFloat() / item.mocktestSessions.size.toFloat()
                        )
                    }


                }
            }
        }
    }


    /**
     * Removes every copy of the id if present, otherwise appends it. A new list is always assigned
     * instead of being mutated, because mutableStateOf notifies Compose only on assignment, which
     * redraws the checkboxes and re-checks the quota condition.
     */
    private fun updateBgGroups(bgName: String) {
        if (bgName in viewModel.selectedBgs) {
            viewModel.selectedBgs = viewModel.selectedBgs.filter {
                bgName != it
            }
        } else {
            viewModel.selectedBgs = viewModel.selectedBgs.toMutableList().plus(bgName)
        }
    }

    /**
     * Same toggle as updateBgGroups, applied to selectedTests.
     */
    private fun updateTestGroups(testName: String) {
        if (testName in viewModel.selectedTests) {
            viewModel.selectedTests = viewModel.selectedTests.filter {
                testName != it
            }
        } else {
            viewModel.selectedTests = viewModel.selectedTests.toMutableList()
                .plus(testName)
        }
    }

    /**
     * Selections are held as lists of ids, not entities, so they stay valid when the DAO emits
     * fresh objects.
     */
    class SyncViewModel : ViewModel() {
        /**
         * Opened lazily on the first read of either flow, which happens when init starts its
         * collectors.
         */
        private val database by lazy {
            TallaTorDatabase.getInstance()
        }
        val uiState: MutableLiveData<UiState<CheckLimitResponse, ServiceException>> =
            MutableLiveData(UiState.Factory.initialized())
        val bgGroupsFlow by lazy {
            // onStart runs for each new collector, so every collection resets bgGroupCount to 0
            // before its first list arrives; flowOn puts the DAO query and this reset on Default.
            database.bookmarkGroupDao().observeAllGroups().onStart {
                bgGroupCount.intValue = 0
            }.flowOn(Dispatchers.Default)
        }

        val testGroupsFlow by lazy {
            // The DAO returns LiveData here, which asFlow turns into a Flow so it can be collected
            // like the bookmark flow.
            database.testDao().observeAllTests().asFlow()
        }

        /**
         * Both selections start empty; the first emission of each table fills them with every
         * listed id.
         */
        var selectedBgs by mutableStateOf(emptyList<String>())
        var selectedTests by mutableStateOf(emptyList<String>())
        /**
         * The group counts mirror the size of the latest emitted list.
         */
        val bgGroupCount = mutableIntStateOf(0)
        val testGroupCount = mutableIntStateOf(0)
        /**
         * The selected counts act as caps: a list shows its quota item while its selection holds
         * more ids than its count.
         */
        val testSelectedCount = mutableIntStateOf(0)
        val bgSelectedCount = mutableIntStateOf(0)

        init {
            // Both collectors run on Default. The count states are written on Main through
            // withContext, and so are the selection lists.
            viewModelScope.launch(Dispatchers.Default) {
                launch {
                    collectBgGroups()
                }
                launch {
                    collectTestGroups()
                }
            }
        }

        private suspend fun collectBgGroups() {
            // collectLatest cancels the Main-thread block for an older list if a newer list
            // arrives before it finishes, so only the latest list's ids are applied.
            bgGroupsFlow.collectLatest { bgs ->
                withContext(Dispatchers.Main) {
                    bgGroupCount.intValue = bgs.size
                    // An empty selection, whether initial or left by the user clearing every box,
                    // is refilled with all listed ids on the next emission.
                    if (selectedBgs.isEmpty()) {
                        selectedBgs = bgs.map {
                            it.groupId
                        }
                    } else {
                        // ids that are no longer listed are dropped from the selection
                        bgs.map {
                            // New ids are never added here. With selection [a, b, c] and listed
                            // ids [a, c, d], the stale ids are [b], so the selection becomes [a,
                            // c] and d stays unselected.
                            it.groupId
                        }
                            .let { ids -> selectedBgs.filterNot { it in ids } }
                            .forEach {
                                if (it in selectedBgs) {
                                    selectedBgs = selectedBgs.filterNot { name -> name == it }
                                }
                            }
                    }
                }
            }
        }

        private suspend fun collectTestGroups() {
            // Same steps as collectBgGroups, applied to tests, testGroupCount and selectedTests.
            testGroupsFlow.collectLatest { groups ->
                withContext(Dispatchers.Main) {
                    testGroupCount.intValue = groups.size
                    // As with bookmark groups, an empty selection is refilled with every listed
                    // test id.
                    if (selectedTests.isEmpty()) {
                        selectedTests = groups.map {
                            it.testId
                        }
                    } else {
                        // ids that are no longer listed are dropped from the selection
                        groups.map {
                            it.testId
                        }
                            .let { ids -> selectedTests.filterNot { it in ids } }
                            .forEach {
                                if (it in selectedTests) {
                                    selectedTests = selectedTests.filterNot { name ->
                                        name == it
                                    }
                                }
                            }
                    }
                }
            }
        }

    }


    object SyncWorkEnqueuer {
        /** Enqueues [SyncLocalDataWorker] for the given selections and stores the work id in "pq.work". */
        fun enqueueSync(
            selectedBgs: List<String>?,
            selectedTests: List<String>?,
        ): UUID {
            // The request runs only with a connected network and retries with linear backoff
            // starting at WorkManager's minimum backoff delay.
            val workRequest =
                OneTimeWorkRequestBuilder<SyncLocalDataWorker>().setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    WorkRequest.MIN_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS).setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(Data.Builder().apply {
                        // A null selection leaves its key out of the input data, so the worker
                        // sees no key at all; an empty list still writes an empty array.
                        if (selectedBgs != null) {
                            putStringArray("_select_bg", selectedBgs.toTypedArray())
                        }
                        if (selectedTests != null) {
                            putStringArray("_select_tests", selectedTests.toTypedArray())
                        }
                    }.build()).build()
            // The request is enqueued as plain, not unique, work, so every call adds a separate
            // request alongside any still queued.
            WorkManager.getInstance(ApiClient.context).enqueue(workRequest)
            // The key sync_local_id is overwritten on each call, so the preferences hold only the
            // id of the most recent request.
            ApiClient.context.getSharedPreferences("pq.work",
                Context.MODE_PRIVATE).edit { putString("sync_local_id", workRequest.id.toString()) }

            // The returned id lets a caller observe this request through WorkManager.
            return workRequest.id
        }

    }

    companion object {
        const val startIndex = 0
    }
}
