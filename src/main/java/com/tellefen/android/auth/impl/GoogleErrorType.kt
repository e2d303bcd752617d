package com.tellefen.android.auth.impl

import com.google.gson.reflect.TypeToken
import response.ApiResponse

/**
 * Gives Gson the ApiResponse type for parsing Google-login error bodies.
 */
internal class GoogleErrorType : TypeToken<ApiResponse>()
