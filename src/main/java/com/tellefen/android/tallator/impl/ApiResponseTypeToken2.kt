package com.tellefen.android.tallator.impl

import k6.ApiResponse
import xe.TypeToken

/**
 * Same type argument as ApiResponseTypeToken, but a separate class.
 */
internal class ApiResponseTypeToken2: TypeToken<ApiResponse>()
