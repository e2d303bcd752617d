/*
 * Captures ApiResponse<Any> as a runtime type for Gson.
 */
package com.tellefen.android.formula

import api.ApiResponse
import com.google.gson.reflect.TypeToken

class ResponseTypeToken: TypeToken<ApiResponse<Any>>()
