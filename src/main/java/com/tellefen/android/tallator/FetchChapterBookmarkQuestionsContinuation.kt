/*
 * Suspending call that asks the shared client's api for fetchBookmarkChapter(id).
 */
package com.tellefen.android.tallator

suspend fun fetchChapterBookmarkQuestionsData(id: String) = EGPastQuestion.client.api().fetchBookmarkChapter(id)
