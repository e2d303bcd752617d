package com.tellefen.android.tests.impl

import com.google.gson.reflect.TypeToken
import model.ApiResponse

/**
 * Supplies the ApiResponse type that Gson parses error bodies into.
 */
class GetTestSeriesInfoTypeToken : TypeToken<ApiResponse>()
