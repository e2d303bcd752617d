/*
 * Declares an empty TypeToken subclass typed on ApiResponse, with no members.
 */
package com.tellefen.android.tallator

import k6.ApiResponse
import xe.TypeToken

class FetchChapterBookmarkQuestionsTypeToken: TypeToken<ApiResponse>()
