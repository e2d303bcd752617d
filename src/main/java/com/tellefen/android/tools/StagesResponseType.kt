/*
 * Subclasses TypeToken so Gson can read ApiResponse as a reflected type.
 */
package com.tellefen.android.tools

import api.ApiResponse
import com.google.gson.reflect.TypeToken

class StagesResponseType : TypeToken<ApiResponse>()
