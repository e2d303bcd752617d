/*
 * Subclassing captures ApiResponse<Any> as a runtime type that Gson can deserialize.
 */
package com.tellefen.android.tallator.impl

import api.ApiResponse
import com.google.gson.reflect.TypeToken

internal class ApiResponseTypeToken: TypeToken<ApiResponse<Any>>()
