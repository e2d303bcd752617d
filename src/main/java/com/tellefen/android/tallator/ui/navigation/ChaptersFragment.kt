/*
 * Extends the base chapters screen with past-year-question chapter cards, a personalized-test
 * button and toolbar actions. Once the base view model's chapter list loads successfully,
 * onViewCreated gathers every chapter id and asks ChaptersViewModel to load practice statistics.
 * Each card reads its own entry from that statistics map by chapter id. The choice of how
 * statistics are shown is kept in the default SharedPreferences under
 * "pyq_chapter_statistics_type". That key is written both by the Compose toolbar menu and by an
 * options menu registered in onSetup. Cards move to other screens by navigating string routes on
 * the NavController passed into ChapterRow.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.iterator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tellefen.android.auth.EGAuth
import androidx.preference.PreferenceManager
import app.exam.catalog.Chapter
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.extensions.launchOnLifecycle
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.metadata.ui.common.ChaptersFragment as MetaChaptersFragment
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.ui.dialogs.CheckTestQuotaDialog
import com.tellefen.jeemainpreparation.app.R
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import tallator.models.PYQPracticeStatistics

class ChaptersFragment : MetaChaptersFragment() {
    /**
     * Separate from the inherited viewModel, which supplies the chapters, the sort flag and the
     * search state; this one owns only the statistics resource.
     */
    private val viewModel2 by viewModels<ChaptersViewModel>()
    
    /**
     * Holds the options menu inflated in onCreateMenu so onMenuItemSelected can uncheck its items;
     * onDestroyView clears it so the menu is not kept past the view.
     */
    var menu: Menu? = null
    
    @Composable
    override fun ChapterRow(
        modifier: Modifier,
        chapter: Chapter,
        isDarkTheme: Boolean,
        fm: FragmentManager,
        navController: NavController
    ) {
        // Every card collects the same statistics state, and data is null until a load succeeds.
        val statistics by viewModel2.stats.stateFlow.collectAsState()
        // This is null while loading, on failure, or when the map has no entry for this chapter
        // id, and every count below then falls back to 0.
        val stats = remember(statistics.data, chapter.id) { statistics.data?.get(chapter.id) }
        Card(modifier = modifier, elevation = 1.dp) {
            Column {
                // Fully removed from the syllabus, either flagged or with every part removed
                val outOfSyllabus = remember(chapter) {
                    // For example, with total 40, all 40 out of syllabus counts as fully out, 10
                    // counts as reduced, and 0 or null counts as neither. The chapter flag alone
                    // also marks the chapter as fully out.
                    chapter.outOfSyllabus || (
                        (chapter.pyq?.count?.outOfSyllabus ?: 0) > 0 &&
                            (chapter.pyq?.count?.total ?: 0) > 0 &&
                            (chapter.pyq?.count?.outOfSyllabus ?: 0) >= (chapter.pyq?.count?.total ?: 0)
                        )
                }
                // The blue "Out of Syllabus" strip and the orange "Syllabus Reduced" strip exclude
                // each other, and at most one appears above the card body.
                if (outOfSyllabus) {
                    Text(
                        text = "Out of Syllabus",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.md_blue_600).copy(alpha = 0.12f))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = colorResource(R.color.md_blue_600),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.body2
                    )
                } else {
                    // Both counts must be positive and out-of-syllabus must be strictly below the
                    // total. This makes it the exact complement of the partial case above, for
                    // chapters not already flagged.
                    val syllabusReduced = remember(chapter) {
                        (chapter.pyq?.count?.outOfSyllabus ?: 0) > 0 &&
                            (chapter.pyq?.count?.total ?: 0) > 0 &&
                            (chapter.pyq?.count?.outOfSyllabus ?: 0) < (chapter.pyq?.count?.total ?: 0)
                    }
                    // The text uses orange 600 in light theme and orange 500 in dark theme, over a
                    // 12% orange 500 tint in both.
                    if (syllabusReduced) {
                        Text(
                            text = "Syllabus Reduced",
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colorResource(R.color.md_orange_500).copy(alpha = 0.12f))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            color = colorResource(
                                if (!isSystemInDarkTheme()) R.color.md_orange_600 else R.color.md_orange_500
                            ),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Text(
                                text = chapter.title,
                                textDecoration = if (outOfSyllabus) TextDecoration.LineThrough else null,
                                style = MaterialTheme.typography.body1
                            )
                            // Starts as false until the base view model's sortOptionFlow emits, so
                            // the description branch shows first.
                            val showTrends by viewModel.sortOptionFlow.collectAsState(false)
                            if (showTrends) {
                                // Takes the first entry of pyqStats, which the trend below also
                                // treats as the latest. The label shows 0.0% when the list is null
                                // or empty.
                                val latestWeightage = remember { chapter.pyqStats?.firstOrNull() }
                                // Direction (0 up, 1 down) and percentage change between the two latest weightages
                                val trend = remember(chapter.pyqStats) {
                                    val latest = chapter.pyqStats?.getOrNull(0)
                                    val previous = chapter.pyqStats?.getOrNull(1)
                                    if (latest != null && previous != null) {
                                        val difference = abs(latest.weightage - previous.weightage)
                                        Pair(
                                            if (latest.weightage > previous.weightage) 0 else 1,
                                            if (previous.weightage > 0.0) {
                                                NumberFormatter.format(difference / previous.weightage * 100).toDouble()
                                            } else {
                                                0.0
                                            }
                                        )
                                    } else {
                                        null
                                    }
                                }
                                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            text = "Weightage: ${latestWeightage?.weightage ?: 0.0}%",
                                            style = MaterialTheme.typography.body2
                                        )
                                        if (trend != null) {
                                            Icon(
                                                imageVector = if (trend.first == 0) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                                                contentDescription = null
                                            )
                                            Text(text = "${trend.second}%", style = MaterialTheme.typography.body2)
                                        }
                                    }
                                }
                            } else {
                                // A "pq_description" value in keyValuePairs takes priority over
                                // the chapter description. A null or empty result shows no text
                                // line at all.
                                val description = chapter.keyValuePairs?.get("pq_description") ?: chapter.description
                                if (!description.isNullOrEmpty()) {
                                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                        Text(text = description, style = MaterialTheme.typography.body2)
                                    }
                                }
                            }
                        }
                        Box {
                            // The MutableState object itself is kept, not just its value, so the
                            // click handlers below receive the same holder that drives expanded.
                            val menuState = remember { mutableStateOf(false) }
                            var menuExpanded by menuState
                            IconButton(onClick = { menuExpanded = true }) {
                                NavComposables.MoreIcon()
                            }
                            DropdownMenu(
                                expanded = menuExpanded,
                                onDismissRequest = { menuExpanded = false },
                                modifier = Modifier.widthIn(min = 200.dp)
                            ) {
                                // The correct and wrong items only display counts, and clicking
                                // either just closes the menu.
                                DropdownMenuItem(onClick = { menuExpanded = false }) {
                                    Text(text = "Correct: ${stats?.correct ?: 0}")
                                }
                                DropdownMenuItem(onClick = { menuExpanded = false }) {
                                    Text(text = "Wrong: ${stats?.wrong ?: 0}")
                                }
                                // The practice statistics need at least one answer.
                                if (stats != null && stats.correct + stats.wrong > 0) {
                                    DropdownMenuItem(onClick = ChapterStatsClick(this@ChaptersFragment, chapter, menuState)) {
                                        with(NavComposables) { PerformanceItem() }
                                    }
                                }
                                // Unlike the performance item above, this item is offered even
                                // when no answers are recorded.
                                DropdownMenuItem(onClick = ChapterStatsNavigation3(this@ChaptersFragment, chapter, menuState)) {
                                    with(NavComposables) { StatisticsItem() }
                                }
                                // The cast requires the NavController passed in to be a
                                // NavHostController; otherwise this click throws
                                // ClassCastException. The menu is closed before the action runs.
                                DropdownMenuItem(onClick = { menuExpanded = false; OpenChapterTopicsAction(navController as NavHostController, chapter)() }) {
                                    Text(text = "Topics")
                                }
                                // Reminders are kept per user, so only a signed-in user sets one.
                                if (EGAuth.isSignedIn()) {
                                    DropdownMenuItem(onClick = ChapterReminderClick(this@ChaptersFragment, chapter, menuState)) {
                                        Text(text = "Set Reminder")
                                    }
                                }
                            }
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the title is URI-encoded as a query value, and the chapter id is
                        // placed in the path as it is.
                        OutlinedButton(
                            onClick = { navController.navigate("past-question-chapter-practice/${chapter.id}?title=${Uri.encode(chapter.title)}") },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(R.color.md_green_500))
                        ) {
                            Text(text = "Practice")
                        }
                        OutlinedButton(
                            onClick = { navController.navigate("past-question-chapter-test/${chapter.id}") },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(R.color.md_deep_orange_500))
                        ) {
                            Text(text = "Take Test")
                        }
                    }
                }
                // The caption needs loaded stats, a type that is neither null nor "none", and at
                // least one answer. With 7 correct and 3 wrong, "correct_wrong" shows "7 correct,
                // 3 wrong" and any other visible type shows "10 attempted".
                val statisticsType = rememberStatisticsType()
                val attempted = remember(stats) { if (stats == null) 0 else stats.correct + stats.wrong }
                AnimatedVisibility(
                    visible = stats != null && statisticsType != null && statisticsType != "none" && attempted > 0
                ) {
                    Text(
                        text = if (statisticsType == "correct_wrong") {
                            "${stats?.correct ?: 0} correct, ${stats?.wrong ?: 0} wrong"
                        } else {
                            "$attempted attempted"
                        },
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        style = MaterialTheme.typography.caption
                    )
                }
                // Shown when some of the chapter's questions are out of the current syllabus; null
                // counts hide the banner.
                if ((chapter.pyq?.count?.outOfSyllabus ?: 0) > 0) {
                    // In light theme the row is solid red with white content. In dark theme it is
                    // a 12% red tint with red content. This banner also appears for fully
                    // out-of-syllabus chapters, because it only checks for a positive count.
                    val alertColor = colorResource(R.color.md_red_A400)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { navController.navigate("past-question-chapter-syllabus/${chapter.id}") }
                            .background(if (!isSystemInDarkTheme()) alertColor else alertColor.copy(alpha = 0.12f))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CompositionLocalProvider(
                            LocalContentColor provides if (!isSystemInDarkTheme()) Color.White else alertColor,
                            LocalTextStyle provides MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold)
                        ) {
                            Text(text = "Syllabus changed", modifier = Modifier.weight(1f))
                            Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
    
    @Composable
    override fun BoxScope.FloatingActionButton() {
        // Each tap makes a new dialog with its own arguments. The route template has its
        // placeholders filled by plain string replacement. Only country is URI-encoded; examGroup,
        // exam and subject are inserted unchanged.
        ExtendedFloatingActionButton(
            text = { Text(text = "Personalized Test") },
            onClick = {
                val dialog = CheckTestQuotaDialog()
                dialog.arguments = bundleOf(
                    "isPersonalized" to true,
                    "uri" to "past-question-personalized-subject-test-chapters?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}"
                        .replace("{country}", Uri.encode(country))
                        .replace("{examGroup}", examGroup)
                        .replace("{exam}", exam)
                        .replace("{subject}", subject)
                )
                dialog.show(childFragmentManager, "check_test_quota_dialog")
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp)
        )
    }
    
    @Composable
    override fun RowScope.ToolbarActions() {
        // Only sets the base view model's search flag, leaving whatever reacts to it to the base
        // fragment.
        IconButton(onClick = { viewModel.searchActive.value = true }) {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        }
        IconButton(onClick = {
            MetaChaptersFragment.SortDialog().show(childFragmentManager, "sort_dialog")
        }) {
            Icon(imageVector = Icons.Default.List, contentDescription = "Sort")
        }
        // rememberSaveable keeps the dropdown open or closed across configuration changes.
        var moreEnabled by rememberSaveable { mutableStateOf(false) }
        IconButton(onClick = { moreEnabled = true }) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
        val statisticsType = rememberStatisticsType()
        DropdownMenu(expanded = moreEnabled, onDismissRequest = { moreEnabled = false }) {
            // None of these items sets moreEnabled to false. The menu closes through the effect at
            // the end, or by dismissal.
            DropdownMenuItem(
                onClick = {
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                        .putString("pyq_chapter_statistics_type", "default").apply()
                },
                modifier = Modifier.widthIn(min = 150.dp)
            ) {
                // Each radio button takes onClick = null, so a tap reaches the surrounding
                // DropdownMenuItem instead.
                RadioButton(selected = statisticsType == "default", onClick = null)
                Text(text = "Default")
            }
            DropdownMenuItem(
                onClick = SaveCorrectWrongStatsPref(this@ChaptersFragment),
                modifier = Modifier.widthIn(min = 150.dp)
            ) {
                RadioButton(selected = statisticsType == "correct_wrong", onClick = null)
                Text(text = "Correct / Wrong")
            }
            DropdownMenuItem(
                onClick = { ResetChapterStatisticsAction(this@ChaptersFragment)() },
                modifier = Modifier.widthIn(min = 150.dp)
            ) {
                RadioButton(selected = statisticsType == "none", onClick = null)
                Text(text = "None")
            }
        }
        // Close the menu whenever the statistics type changes
        LaunchedEffect(statisticsType) {
            moreEnabled = false
        }
    }
    
    override val STAT_PAGE_NAME: String = "pyq-exam-chapters-page"
    
    override fun onSetup() {
        // The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // matching the point where menu is cleared.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Tapping the item that is already checked changes nothing and writes no
                // preference. Either way the method returns true.
                if (!menuItem.isChecked) {
                    // Items are unchecked by hand before the chosen one is checked, so exactly one
                    // of the stored menu's items stays checked.
                    menu?.let {
                        for (item in it) {
                            item.isChecked = false
                        }
                    }
                    menuItem.isChecked = true
                    val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    val editor = preferences.edit()
                    editor.putString(
                        "pyq_chapter_statistics_type",
                        when (menuItem.itemId) {
                            R.id.default_item -> "default"
                            R.id.correct_wrong_item -> "correct_wrong"
                            else -> "none"
                        }
                    )
                    editor.apply()
                }
                return true
            }
            
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.past_year_question_chapters_menu, menu)
                this@ChaptersFragment.menu = menu
                // An unset key reads as "default", so the first item is checked on first use.
                val type = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString("pyq_chapter_statistics_type", "default")
                // Assumes the menu resource lists default, correct/wrong and none in that order at
                // indices 0 to 2. "none", null and any unknown value all check the third item.
                menu.getItem(
                    when (type) {
                        "default" -> 0
                        "correct_wrong" -> 1
                        else -> 2
                    }
                ).isChecked = true
            }
        }, viewLifecycleOwner)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Load statistics
        viewLifecycleOwner.launchOnLifecycle {
            // Every new chapters state is checked, and only a successful one triggers a statistics
            // load, so each refresh that succeeds loads statistics again. The load runs in
            // viewModel2's scope rather than in the collector.
            viewModel.chapters.stateFlow.collectLatest { metaState ->
                metaState.takeIf { it.state.isSuccess }?.let {
                    // The ids are flattened from every group's chapters into one string array
                    // under "ids". This is the key the ChaptersViewModel loader requires. Null
                    // data gives an empty array.
                    viewModel2.stats.load(viewModel2.viewModelScope, bundleOf(
                        "ids" to
                            mutableListOf<String>().also { ids ->
                                it.data?.let {
                                    for (i in it) {
                                        for (chapter in i.chapters) {
                                            ids.add(chapter.id)
                                        }
                                    }
                                }
                            }.toTypedArray()
                    ))
                }
            }
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        menu = null
    }
    
    class ChaptersViewModel : androidx.lifecycle.ViewModel() {
        /**
         * The loader asserts that "ids" is present, so a load started without that key throws.
         * Each load passes the whole id list to EGPastQuestion in one call, and the props ask for
         * 2 retries.
         */
        val stats = UiResource<Map<String, PYQPracticeStatistics>?>(props = UiResource.Props(retries = 2)) { _, bundle ->
            EGPastQuestion.loadPYQStatistics(bundle.getStringArray("ids")!!.toList())
        }
    }
}
