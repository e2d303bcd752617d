/*
 * Empty TypeToken subclass over ApiResponse, declared for the retake call.
 */
package com.tellefen.android.tallator

import k6.ApiResponse
import xe.TypeToken

class RetakeTestTypeToken: TypeToken<ApiResponse>()
