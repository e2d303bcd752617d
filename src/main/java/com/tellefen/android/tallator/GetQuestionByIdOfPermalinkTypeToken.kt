/*
 * Empty TypeToken subclass over ApiResponse, declared for the single-question call.
 */
package com.tellefen.android.tallator

import k6.ApiResponse
import xe.TypeToken

class GetQuestionByIdOfPermalinkTypeToken: TypeToken<ApiResponse>()
