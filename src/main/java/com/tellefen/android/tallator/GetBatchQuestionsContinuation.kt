/*
 * Wraps the batch list in BatchQuestionRequest before calling getQuestionsBatch.
 */
package com.tellefen.android.tallator

import d7.BatchQuestionRequest

suspend fun getBatchQuestionsData(batch: List<Any>) = EGPastQuestion.client.api().getQuestionsBatch(BatchQuestionRequest(batch))
