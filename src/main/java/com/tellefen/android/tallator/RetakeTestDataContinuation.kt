/*
 * Sends testId as is and wraps mode alone in RetakeRequest.
 */
package com.tellefen.android.tallator

import d7.RetakeRequest

suspend fun retakeTestData(testId: String, mode: String) = EGPastQuestion.client.api().retakeTest(testId, RetakeRequest(mode))
