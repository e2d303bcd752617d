package com.tellefen.android.tallator.ui.navigation.test

import androidx.core.content.edit
import com.tellefen.android.tallator.models.flattenGroupQuestions
import tallator.models.RetakeTestResponse
import store.QuestionStore
import utils.DeviceUtils

internal fun RetakeTestFragment.SaveSelectionCoroutine(data: RetakeTestResponse) {
	val selection = viewModel().settings
	
	DeviceUtils.sharedPreferences("pq-mng-v1").edit {
		// Writing null removes the "ls" key rather than leaving an old selection.
		putString("ls", if (selection != null) DeviceUtils.serialize(selection) else null)
	}
	
	val previousGroups = QuestionStore.groups
	
	data.questions.also {
		// Positions run zero-based across all groups and are set before the groups are stored.
		flattenGroupQuestions(it).forEachIndexed { index, question ->
			question.state().position = index
		}
	}.also { QuestionStore.setGroups(it) }
}
