package com.tellefen.android.tallator

import android.widget.FrameLayout
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.tests.ui.navigation.testAnalysis.TestAnalysisPreviewFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

/** The mock test analysis' questions preview, as the tests read it. */
object MockTestPreview {
    /** The question the preview draws, once it is drawn. */
    fun question(): String? {
        val preview = (App.current as HomeActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull { it is TestAnalysisPreviewFragment } ?: return null
        val container = preview.childFragmentManager.findFragmentById(R.id.fragment_container)?.view?.findViewById<FrameLayout>(R.id.webViewContainer)
        return (container?.getChildAt(0) as? TemplateWebView)?.template?.toString()
    }
}

class MockTestPreviewTest : PastQuestionsTest() {
    @Test
    fun aQuestionOpensInThePreview() {
        App.useStandIn()
        MockTestAttempt.open(MockTestAttempt.submit())
        App.click("View All Questions")
        // A tab per section; the first question of Physics drawn.
        assertTrue(App.texts().toString(), App.runUntil { "Questions Preview" in App.texts() && "Physics" in App.texts() && "Mathematics" in App.texts() })
        assertTrue(App.runUntil { MockTestPreview.question()?.contains("A car starts from rest") == true })
    }
}
