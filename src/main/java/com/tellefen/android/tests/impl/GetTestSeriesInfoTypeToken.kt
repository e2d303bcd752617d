/*
 * Gson type token reading a series-info error body as ApiResponse of Any.
 */
package com.tellefen.android.tests.impl

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class GetTestSeriesInfoTypeToken : TypeToken<ApiResponse<Any>>()
