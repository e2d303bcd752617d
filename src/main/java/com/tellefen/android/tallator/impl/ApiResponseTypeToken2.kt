/*
 * A second subclass capturing the same ApiResponse<Any> type for Gson.
 */
package com.tellefen.android.tallator.impl

import api.ApiResponse
import com.google.gson.reflect.TypeToken

internal class ApiResponseTypeToken2: TypeToken<ApiResponse<Any>>()
