package com.tellefen.android.tallator.impl

import k6.ApiResponse
import xe.TypeToken

/**
 * Subclassing fixes ApiResponse as the supertype's type argument, readable at runtime.
 */
internal class ApiResponseTypeToken: TypeToken<ApiResponse>()
