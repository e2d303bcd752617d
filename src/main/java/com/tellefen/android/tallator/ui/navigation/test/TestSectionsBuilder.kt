/*
 * Builds the test history list. For each test kind whose force-hidden flag is false, it adds a
 * section: mock tests as a single item, and the other kinds through the fragment's addTestsSection
 * with a title resource. The flags are read from mutable state on each invocation. When all eight
 * flags are true, a single placeholder item keyed no-tests is added instead.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.lazy.LazyListScope as j0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState as u1_2
import androidx.paging.compose.LazyPagingItems as b_2
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tests.models.TestModel
import com.tellefen.jeemainpreparation.app.R

/**
 * Each paged flow is paired with its own force-hidden flag. Adding a kind means adding both, plus
 * its flag in the all-hidden check at the end.
 */
class TestSectionsBuilder(
    private val fragment: TestsHistoryFragment,
    private val mockTests: b_2<TestModel>,
    private val chapterWiseTests: b_2<TallaTorTest>,
    private val chapterPersonalizedTests: b_2<TallaTorTest>,
    private val topicTest: b_2<TallaTorTest>,
    private val topicPersonalizedTest: b_2<TallaTorTest>,
    private val subjectPersonalizedTest: b_2<TallaTorTest>,
    private val paperTests: b_2<TallaTorTest>,
    private val paperPersonalizedTests: b_2<TallaTorTest>,
    private val forceHiddenMockTests: u1_2<Boolean>,
    private val forceHiddenChapter: u1_2<Boolean>,
    private val forceHiddenChapterPersonalized: u1_2<Boolean>,
    private val forceHiddenTopic: u1_2<Boolean>,
    private val forceHiddenTopicPersonalized: u1_2<Boolean>,
    private val forceHiddenSubjectPersonalized: u1_2<Boolean>,
    private val forceHiddenPaper: u1_2<Boolean>,
    private val forceHiddenPaperPersonalized: u1_2<Boolean>
) : (j0_2) -> Unit {

    /**
     * Sections appear in the order they are added: mock, chapter, chapter personalized, topic,
     * topic personalized, subject personalized, paper, paper personalized.
     */
    override fun invoke(lazyColumnScope: j0_2) {
        if (!forceHiddenMockTests.value) {
            // Keyed by the heading's string resource id; lazy list keys must be unique, so this id
            // must not clash with keys from the other sections.
            lazyColumnScope.item(
                R.string.past_year_question_ui_mock_tests,
                content = { MockTestsHistory(mockTests, fragment) }
            )
        }
        if (!forceHiddenChapter.value) {
            // addTestsSection takes the scope, the flow and a title resource, and serves all seven
            // kinds other than mock tests.
            fragment.addTestsSection(lazyColumnScope, chapterWiseTests, R.string.past_year_question_ui_chapter)
        }
        if (!forceHiddenChapterPersonalized.value) {
            fragment.addTestsSection(
                lazyColumnScope, chapterPersonalizedTests,
                R.string.past_year_question_ui_chapter_personalized
            )
        }
        if (!forceHiddenTopic.value) {
            fragment.addTestsSection(lazyColumnScope, topicTest, R.string.past_year_question_ui_topic)
        }
        if (!forceHiddenTopicPersonalized.value) {
            fragment.addTestsSection(
                lazyColumnScope, topicPersonalizedTest,
                R.string.past_year_question_ui_topic_personalized
            )
        }
        if (!forceHiddenSubjectPersonalized.value) {
            fragment.addTestsSection(
                lazyColumnScope, subjectPersonalizedTest,
                R.string.past_year_question_ui_subject_personalized
            )
        }
        if (!forceHiddenPaper.value) {
            fragment.addTestsSection(lazyColumnScope, paperTests, R.string.past_year_question_ui_paper)
        }
        if (!forceHiddenPaperPersonalized.value) {
            fragment.addTestsSection(
                lazyColumnScope, paperPersonalizedTests,
                R.string.past_year_question_ui_paper_personalized
            )
        }
        // Every section hidden: show the empty placeholder instead
        if (forceHiddenChapter.value
            && forceHiddenChapterPersonalized.value
            && forceHiddenPaper.value
            && forceHiddenPaperPersonalized.value
            && forceHiddenMockTests.value
            && forceHiddenSubjectPersonalized.value
            && forceHiddenTopic.value
            && forceHiddenTopicPersonalized.value
        ) {
            // Added only when every flag is true; if any flag is false, this is skipped even when
            // that section's flow turns out empty. The text matches the empty config in
            // MockTestsRowContent.
            lazyColumnScope.item("no-tests") {
                // Fills the parent's width, with 16 dp horizontal and 30 dp vertical padding.
                ErrorControllerCompose(Modifier.fillParentMaxWidth(1f).padding(16.dp, 30.dp), null, ErrorController.ComposeConfig(text = "No Tests Available",
                    subText = "You have not given a single test yet!", imageUrl = "https://app-assets.cdn.example/fly/@width/image/test.png"))
            }
        }
    }
}
