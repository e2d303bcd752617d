/*
 * Builds navigation options for NavigateQuestionTypeGroup2's route, applying only the shared
 * NavOptionsConfig defaults.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navdefaults.NavOptionsConfig

object QuestionTypeNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(params: NavOptionsBuilder) {
        NavOptionsConfig.applyDefaults(params)
    }
}
