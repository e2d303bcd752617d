package com.tellefen.android.tallator.ui.navigation

import cache.PastYearCache
import com.tellefen.android.tallator.models.QuestionGroup
import kotlinx.coroutines.CoroutineScope
import utils.DeviceUtils

/**
 * Hands the chosen questions to the test screens: the loaded groups, kept to the chosen chapter
 * ("all" keeps every one) and, for chapters, put in the chosen order ("1" as listed, "0" oldest
 * papers first, "2" shuffled), go to PastYearCache; the settings, with the chosen language, layout
 * (mode 0 the pager, 1 one question at a time) and strict mode, go to "pq-mng-v1" "ls".
 */
internal class PrepareForNextCoroutine(
    private val vm: PrepareTestOrPracticeFragment.ViewModel,
    private val sortBy: String,
    private val isChapter: Boolean,
    private val isReviewing: Boolean,
) {
    suspend fun run(scope: CoroutineScope) {
        val chapter = vm.selectedChapter.value
        var groups = vm.questionsResult.value?.data.orEmpty().map { group ->
            group.copy(questions = group.questions.filter { chapter == null || chapter == "all" || it.chapter == chapter })
        }.filter { it.questions.isNotEmpty() }
        if (isChapter) {
            groups = when (sortBy) {
                "0" -> groups.reversed()
                "2" -> listOf(QuestionGroup(vm.metadata.title, groups.flatMap { it.questions }.shuffled()))
                else -> groups
            }
        }
        PastYearCache.saveGroups(groups)
        val settings = vm.metadata.copy(
            language = vm.selectedLanguage.value ?: vm.metadata.language,
            mode = if (isReviewing) 0 else 1,
            isStrict = vm.isTest && vm.isLoading.value,
            totalQuestions = groups.sumOf { it.questions.size },
        )
        DeviceUtils.getPreferences("pq-mng-v1").edit().putString("ls", DeviceUtils.toJson(settings)).commit()
    }
}
