/*
 * Captures ApiResponse<Any> as a full generic type so Gson can deserialize it.
 */
package com.tellefen.android.tallator.impl

import api.ApiResponse
import com.google.gson.reflect.TypeToken

class ChaptersV2TypeToken : TypeToken<ApiResponse<Any>>()
