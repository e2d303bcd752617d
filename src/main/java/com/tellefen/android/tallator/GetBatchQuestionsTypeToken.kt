/*
 * Empty TypeToken subclass over ApiResponse; matches the other per-call tokens.
 */
package com.tellefen.android.tallator

import k6.ApiResponse
import xe.TypeToken

class GetBatchQuestionsTypeToken: TypeToken<ApiResponse>()
