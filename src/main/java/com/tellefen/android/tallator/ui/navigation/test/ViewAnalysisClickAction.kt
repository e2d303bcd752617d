package com.tellefen.android.tallator.ui.navigation.test

import android.net.Uri
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.google.firebase.analytics.FirebaseAnalytics

class ViewAnalysisClickAction(
    private val test: TallaTorTest,
    private val fragment: TestsHistoryFragment) : Function0<Unit> {
    /**
     * The click is logged with the test title before navigating, and the route ends with the
     * test's testId.
     */
    override fun invoke() {
        val analytics: FirebaseAnalytics = ic.a_2.a()
        analytics.a(q1.e_2.a(Pair("title", test.title)), "pq_tests_view_analysis_click")
        cc.b_2.g(fragment).n(Uri.parse("tellefen://past-questions/tests-history/" + test.testId), tf.c_2.q(NavOptionsLambda.instance))
    }
}
