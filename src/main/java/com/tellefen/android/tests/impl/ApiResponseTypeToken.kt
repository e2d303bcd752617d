/*
 * Gson type token for ApiResponse, used to parse HTTP error bodies.
 */
package com.tellefen.android.tests.impl

import com.google.gson.reflect.TypeToken
import responses.ApiResponse

class ApiResponseTypeToken : TypeToken<ApiResponse>()
