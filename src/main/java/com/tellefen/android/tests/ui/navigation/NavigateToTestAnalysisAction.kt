package com.tellefen.android.tests.ui.navigation

import android.net.Uri
import com.tellefen.android.tests.models.TestModel
import ui.interop.InteropUtils
import navhelpers.ErrorUtils

class NavigateToTestAnalysisAction(
    private val dialog: CheckTestStatusDialog,
    private val testAnalysisMetadata: TestModel,
) : () -> Unit {
    override fun invoke() {
        val url = "tellefen://tests/analysis/${testAnalysisMetadata.id}"
        val navController = InteropUtils.findNavController(dialog)
        navController.navigate(Uri.parse(url), ErrorUtils.buildNavOptions(TestAnalysisNavOptions))
    }
}
