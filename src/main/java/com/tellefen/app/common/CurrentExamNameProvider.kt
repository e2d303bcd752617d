package com.tellefen.app.common

import preferences.AppPreferences

/** The name of the exam the user has chosen, as the current-exam row shows it. */
object CurrentExamNameProvider : () -> String {
    override fun invoke(): String = AppPreferences.examName
}
