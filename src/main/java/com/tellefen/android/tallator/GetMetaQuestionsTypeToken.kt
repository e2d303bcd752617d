/*
 * Empty TypeToken subclass over ApiResponse, declared for the meta-questions call.
 */
package com.tellefen.android.tallator

import k6.ApiResponse
import xe.TypeToken

class GetMetaQuestionsTypeToken: TypeToken<ApiResponse>()
