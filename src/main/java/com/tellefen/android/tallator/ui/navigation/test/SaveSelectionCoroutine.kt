/*
 * Stores the view model's settings in preferences, numbers every question in flattened order, then
 * saves the question groups to the question store.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.core.content.edit
import com.tellefen.android.tallator.models.flattenGroupQuestions
import tallator.models.RetakeTestResponse
import cache.PastYearCache as QuestionStore
import utils.DeviceUtils
import utils.DeviceUtils.getPreferences as sharedPreferences
import utils.DeviceUtils.toJson as serialize

internal fun RetakeTestFragment.SaveSelectionCoroutine(data: RetakeTestResponse) {
	val selection = viewModel().settings
	
	// A null selection passes null to putString, which removes the "ls" key.
	sharedPreferences("pq-mng-v1").edit {
		putString("ls", if (selection != null) serialize(selection) else null)
	}
	
	val previousGroups = QuestionStore.loadGroups()
	
	data.questions.also {
		// Positions run across all groups: groups of 2 and 3 questions get positions 0 to 4, which
		// are set before the groups are saved.
		flattenGroupQuestions(it).forEachIndexed { index, question ->
			question.userState.position = index
		}
	}.also { QuestionStore.saveGroups(it) }
}
