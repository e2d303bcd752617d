package com.tellefen.android.tallator.ui.dialogs

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.models.TestPreference
import helpers.sharedPreferences
import json.JsonProvider
import types.TestPreferenceToken

class PrepareStrictModeStartTestAction(private val dialog: PrepareStrictModeDialog) :
    () -> Unit {
    override fun invoke() {
        val navController = dialog.findNavController()
        // Reads the saved test preference under key "ls". If it is missing, data stays null.
        val s = sharedPreferences("pq-mng-v1").getString(
            "ls",
            null
        )
        val data: TestPreference? = s?.let { JsonProvider.parser.fromJson(it, TestPreferenceToken().type) }
        // Test type 0 opens the full test, anything else the lite one
        navController.navigate(
            when (data?.testType) {
                0 -> "past-question-test"
                else -> "past-question-lite-test"
            },
            navOptions(PrepareStrictModeNavOptions(dialog))
        )
    }

}
