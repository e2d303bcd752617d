/*
 * Passes id and both syllabus flags unchanged to getQuestionMeta, then returns.
 */
package com.tellefen.android.tallator

suspend fun getMetaQuestionsData(id: String, outOfSyllabus: Boolean, fillOutOfSyllabus: Boolean) = EGPastQuestion.client.api().getQuestionMeta(id, outOfSyllabus, fillOutOfSyllabus)
