/*
 * Handles a view-analysis click for one test as a function with no arguments. It first logs
 * pq_tests_view_analysis_click with the test title to the analytics instance from
 * AnalyticsProvider, then navigates the fragment's controller to a URI ending in the test's id,
 * with options from NavOptionsLambda.
 */
package com.tellefen.android.tallator.ui.navigation.test

import android.net.Uri
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

class ViewAnalysisClickAction(
    private val test: TallaTorTest,
    private val fragment: TestsHistoryFragment) : Function0<Unit> {
    override fun invoke() {
        val analytics: FirebaseAnalytics = AnalyticsProvider.get()
        analytics.logEvent("pq_tests_view_analysis_click", bundleOf(Pair("title", test.title)))
        fragment.findNavController().navigate(Uri.parse("tellefen://past-questions/tests-history/" + test.testId), navOptions(NavOptionsLambda))
    }
}
