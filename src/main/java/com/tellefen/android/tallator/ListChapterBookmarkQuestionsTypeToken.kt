/*
 * Empty TypeToken subclass over ApiResponse, declared for the bookmark-list call.
 */
package com.tellefen.android.tallator

import k6.ApiResponse
import xe.TypeToken

class ListChapterBookmarkQuestionsTypeToken: TypeToken<ApiResponse>()
