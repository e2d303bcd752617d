/*
 * Logs a view-analysis event carrying the test's title and testId, then navigates to the analysis
 * route for the test using DefaultNavOptions. Note that testId goes into the event while id fills
 * the route.
 */
package com.tellefen.android.tallator.ui.navigation.test

import com.tellefen.android.tests.models.TestModel
import tracking.firebaseAnalytics

class ViewAnalysisClick(
    private val test: TestModel,
    private val fragment: TestsHistoryFragment
) : () -> Unit {

    override fun invoke() {
        val analytics = firebaseAnalytics()
        val title = test.title
        val testId = test.testId
        analytics.a(q1.e_2.a("title" to title, "testId" to testId), "mock_tests_view_analysis_click")
        // For example, id 42 gives the route test-analysis/42.
        androidx.navigation.i_2.q(
            cc.b_2.g(fragment), "test-analysis/{id}".replace("{id}", test.id),
            tf.c_2.q(DefaultNavOptions), 4
        )
    }
}
