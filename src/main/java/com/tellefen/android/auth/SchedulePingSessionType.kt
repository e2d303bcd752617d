package com.tellefen.android.auth

import com.google.gson.reflect.TypeToken
import model.ApiResponse

/**
 * Gson type token describing ApiResponse for parsing the session ping response.
 */
class SchedulePingSessionType : TypeToken<ApiResponse>()
