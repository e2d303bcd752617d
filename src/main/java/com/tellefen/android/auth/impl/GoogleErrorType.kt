/*
 * Gives Gson the full generic type ApiResponse<Any> for parsing Google login error bodies.
 */
package com.tellefen.android.auth.impl

import com.google.gson.reflect.TypeToken
import api.ApiResponse

internal class GoogleErrorType : TypeToken<ApiResponse<Any>>()
