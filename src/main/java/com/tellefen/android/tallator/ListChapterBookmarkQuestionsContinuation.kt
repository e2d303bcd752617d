/*
 * Calls getBookmarkChapter, not fetchBookmarkChapter as the fetch variant does.
 */
package com.tellefen.android.tallator

suspend fun listChapterBookmarkQuestionsData(id: String) = EGPastQuestion.client.api().getBookmarkChapter(id)
