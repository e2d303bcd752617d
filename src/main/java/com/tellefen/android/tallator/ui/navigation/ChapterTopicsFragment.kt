/*
 * Renders each topic of a chapter as a card and fetches per-topic past-question statistics once
 * the chapter's topics have loaded. onViewCreated watches the inherited topicsViewModel, and each
 * successful result puts the topics' metaIds into a bundle for the nested view model's UiResource.
 * That resource's loader turns the ids into a statistics map. renderTopic collects that map and
 * looks up its own topic by metaId, so cards render before statistics arrive and fill in the menu
 * and stats bar once they do. The syllabus banners and the weightage comparison come from the
 * topic itself, not from the loaded statistics.
 */
package com.tellefen.android.tallator.ui.navigation

import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.exam.catalog.ChapterTopic
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.extensions.launchOnLifecycle
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.compose.DefaultAlphaContent
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.jeemainpreparation.app.R
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest

class ChapterTopicsFragment: com.tellefen.android.metadata.ui.common.ChapterTopicsFragment() {

	/**
	 * Holds the statistics resource in a ViewModel so it survives configuration changes. The
	 * loader needs an "ids" string array in the bundle: a missing key makes getStringArray return
	 * null and the !! throws.
	 */
	class ChapterTopicsViewModel: androidx.lifecycle.ViewModel() {
		val state = UiResource(
			props   = UiResource.Props(false, false, 2),
			loader = { _, bundle ->
				val ids = bundle.getStringArray("ids")!!.toList()
				EGPastQuestion.loadPYQStatistics(ids)
			}
		)
	}

	private val viewModel by viewModels<ChapterTopicsViewModel>()

	@Composable
	override fun renderTopic(
		topic: ChapterTopic
	) {
		// Each new emission recomposes every rendered topic, but the lookup below reruns only when
		// the data map or this topic's metaId changes. stats stays null until loading succeeds,
		// and also when the map has no entry for this topic.
		val statsMap = viewModel.state.stateFlow.collectAsState()
		val stats = remember(statsMap.value.data, topic.metaId) {
			statsMap.value.data?.get(topic.metaId)
		}

		Surface(modifier = Modifier.fillMaxWidth()) {
			Column(
				modifier = Modifier,
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				val isOutOfSyllabus = remember(topic) {
					// Counts as out of syllabus when flagged, or when both question counts are
					// positive and every question is out of syllabus. Missing counts count as 0, so
					// they never trigger this.
					topic.outOfSyllabus || (
						(topic.pyq?.count?.total ?: 0) > 0 &&
								(topic.pyq?.count?.outOfSyllabus ?: 0) > 0 &&
								(topic.pyq?.count?.outOfSyllabus ?: 0) >=
										(topic.pyq?.count?.total ?: 0)
					)
				}

				// At most one banner is shown: blue when the whole topic is out of syllabus,
				// otherwise orange when only some of its questions are.
				if(isOutOfSyllabus) {
					Text(
						"Out of Syllabus",
						color = colorResource(R.color.md_blue_600),
						modifier = Modifier
							.fillMaxWidth()
							.background(
									colorResource(R.color.md_blue_600).copy(alpha = 0.12f),
									RectangleShape
							)
							.padding(
									horizontal = 8.dp,
									vertical = 4.dp,
							)
						,
						fontWeight = FontWeight.Bold,
						style = MaterialTheme.typography.body2
					)
				} else {
					// The complement of the count rule above: both counts are positive but only
					// some questions are out of syllabus. If either count is 0, neither banner is shown.
					val hasTopicWiseData = remember(topic) {
						(topic.pyq?.count?.total ?: 0) > 0 &&
								(topic.pyq?.count?.outOfSyllabus ?:0 ) > 0 &&
								(topic.pyq?.count?.outOfSyllabus ?: 0) <
										(topic.pyq?.count?.total ?: 0)
					}
					if (hasTopicWiseData) {
						Text(
							"Syllabus Reduced",
							color = colorResource(
								if (!isSystemInDarkTheme()) R.color.md_orange_600 else R.color.md_orange_500
							),
							modifier = Modifier
								.fillMaxWidth()
								.background(
										colorResource(R.color.md_orange_500).copy(alpha = 0.12f),
										RectangleShape
								)
								.padding(
										horizontal = 8.dp,
										vertical = 4.dp,
								),
							fontWeight = FontWeight.Bold,
							style = MaterialTheme.typography.body2
						)
					}
				}
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.padding(16.dp),
					verticalArrangement = Arrangement.spacedBy(8.dp),
					horizontalAlignment = Alignment.Start
				) {
					Row(
						modifier = Modifier.fillMaxWidth(),
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
					) {
						Column(
							modifier = Modifier.weight(1f),
							verticalArrangement = Arrangement.spacedBy(8.dp),
							horizontalAlignment = Alignment.Start
						) {
							// Out-of-syllabus titles are struck through, using the same condition
							// as the blue banner.
							Text(
								text = topic.title,
								textDecoration = when {
									isOutOfSyllabus -> TextDecoration.LineThrough
									else -> null
								}
							)
							val firstTopic = remember {
								topic.pyqStats?.firstOrNull()
							}
							// Compares the first two pyqStats entries. The first value is 0 when
							// the first entry's weightage is strictly larger and 1 otherwise, so
							// ties give 1. The second value is the absolute difference as a
							// percent of the second entry's weightage, or 0.0 when that weightage
							// is not positive. For weightages 40 and 20: diff is 20, 20 / 20 * 100
							// = 100, giving (0, 100.0). Fewer than two entries give null.
							val weightageDiff = remember(topic.pyqStats) {
								val w1 = topic.pyqStats?.getOrNull(0)
								val w2 = topic.pyqStats?.getOrNull(1)
								if(w1 != null && w2 != null) {
									val diff = abs(w1.weightage - w2.weightage)
									(if(w1.weightage > w2.weightage) 0 else 1) to
											(if(w2.weightage > 0) NumberFormatter.format(diff / w2.weightage * 100).toDouble() else 0.0)
								} else {
									null
								}
							}
							// The year statistics content is built from the topic, its first
							// pyqStats entry and the weightage pair above, then invoked inside the
							// alpha-adjusted content.
							DefaultAlphaContent {
								PyqYearStatsContent(
									this@ChapterTopicsFragment, topic, firstTopic,  weightageDiff
								)()
							}
						}
						Box(
							modifier = Modifier,
							contentAlignment = Alignment.TopStart
						) {
							// Saveable so the menu's open state survives recreation. The same
							// state object is handed to the menu content, which can therefore
							// change it as well as read it.
							val isTaskMoreExpanded = rememberSaveable { mutableStateOf(false) }

							IconButton(
								onClick = {
									isTaskMoreExpanded.value = !isTaskMoreExpanded.value
								},
								modifier = Modifier,
								content = {
									NavComposables.MoreIcon()
								}
							)

							DropdownMenu(
								expanded = isTaskMoreExpanded.value,
								onDismissRequest = {
									isTaskMoreExpanded.value = false
								},
								content = {
									ChapterTopicsMenuContent(
										stats = stats,
										fragment = this@ChapterTopicsFragment,
										topic = topic,
										isMenuExpanded = isTaskMoreExpanded,
									)
								},
								modifier = Modifier
							)
						}
					}
					Row(
						verticalAlignment = Alignment.Top,
						modifier = Modifier,
						horizontalArrangement = Arrangement.spacedBy(8.dp)
					) {
						// Both buttons share the row equally through weight(1f). Their click
						// handlers are action objects built from this fragment and the topic.
						OutlinedButton(
							onClick = TopicPracticeClickAction(this@ChapterTopicsFragment, topic),
							modifier = Modifier.weight(1f),
							shape = CircleShape,
							colors = ButtonDefaults.outlinedButtonColors(
								contentColor = colorResource(R.color.md_green_500)
							)
						) {
							with(NavComposables) { PracticeButton() }
						}
						OutlinedButton(
							onClick = OpenTopicTestAction(this@ChapterTopicsFragment, topic),
							modifier = Modifier.weight(1f),
							shape = CircleShape,
							colors = ButtonDefaults.outlinedButtonColors(
								contentColor = colorResource(R.color.md_deep_orange_500)
							)
						) {
							with(NavComposables) { TakeTestButton() }
						}
					}
				}
				// The bar appears only when statistics exist, the statistics type is set and not
				// "none", and at least one answer was correct or wrong. Missing counts are treated
				// as 0, so a statistics entry with no answers keeps the bar hidden.
				val locale = rememberStatisticsType()
				val combinedTestCount = remember(stats) {
					(stats?.correct ?: 0) + (stats?.wrong ?: 0)
				}
				AnimatedVisibility(
					visible = stats != null && locale != null && locale != "none" &&
							combinedTestCount > 0
				) {
					// The content factory returns a function, which is then called with the
					// AnimatedVisibility scope.
					StatsBarAnimationContent(stats, combinedTestCount, locale)(this)
				}
			}
		}
	}

	override fun onViewCreated(
			view: View,
			savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		// Collection is launched through viewLifecycleOwner, so it is scoped to the fragment's
		// view rather than to the fragment itself.
		viewLifecycleOwner.launchOnLifecycle {
			// Once the chapter's topics are loaded, fetch the statistics for their ids
			topicsViewModel.topics.stateFlow.collectLatest {
				// Non-success states are ignored, and every successful emission starts another
				// load. The load is given viewModelScope rather than this collector's scope. When
				// the topic data is null the load still runs, with an empty id array.
				if(it.state.isSuccess) {
					viewModel.state.load(
								viewModel.viewModelScope,
								bundleOf(
										"ids" to ((it.data as List<ChapterTopic>?)
												?.map { it.metaId} ?: emptyList())
												.toTypedArray()
								)
					)
				}
			}
		}
	}
}
