/*
 * Builds a test's action text from its attempt record in the series map.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.tests.models.SeriesInfo
import com.tellefen.android.tests.models.TestInfo

class TestActionsSummary(
    private val seriesInfo: Map<String, SeriesInfo>?,
    private val testInfo: TestInfo
) : () -> String {
    override fun invoke(): String {
        val actionTextList = arrayListOf<String>()
        val attemptedCount = seriesInfo?.get(testInfo.id)?.attempts ?: 0
        // A missing record counts as zero attempts, and reaching maxAttempts hides the start or
        // resume choice unless retakes are allowed.
        if (attemptedCount < testInfo.maxAttempts || testInfo.isRetakeAllowed) {
            if (seriesInfo?.get(testInfo.id)?.isInProgress == true) {
                actionTextList += "Resume Test"
            } else {
                actionTextList += "Start Test"
            }
        }
        if ((seriesInfo?.get(testInfo.id)?.attempts ?: 0) > 0) {
            actionTextList += "View Analysis"
        }
        // For example, 1 attempt of 3 that is still in progress gives "Resume Test or View
        // Analysis", and no choices give an empty string.
        return actionTextList.joinToString(" or ")
    }
}
