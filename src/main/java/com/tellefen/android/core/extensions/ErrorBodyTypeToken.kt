package com.tellefen.android.core.extensions

import api.ApiResponse
import com.google.gson.reflect.TypeToken

/** The Gson type of the servers' error envelope, read from the body of a failed HTTP call. */
class ErrorBodyTypeToken : TypeToken<ApiResponse<Any>>()
