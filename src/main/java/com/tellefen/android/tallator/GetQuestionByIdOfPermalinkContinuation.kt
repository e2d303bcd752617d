/*
 * Suspends on getQuestion(id) through EGPastQuestion.client.api() and returns its result.
 */
package com.tellefen.android.tallator

suspend fun getQuestionByIdOfPermalinkData(id: String) = EGPastQuestion.client.api().getQuestion(id)
