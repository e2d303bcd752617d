/*
 * Gson type token describing an ApiResponse with an untyped payload.
 */
package com.tellefen.android.auth

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class SchedulePingSessionType : TypeToken<ApiResponse<Any>>()
