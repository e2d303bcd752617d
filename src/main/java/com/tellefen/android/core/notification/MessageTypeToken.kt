/*
 * Captures the generic Message type so Gson can deserialize pushes into it.
 */
package com.tellefen.android.core.notification

import com.google.gson.reflect.TypeToken

class MessageTypeToken : TypeToken<EGMessagingService.Message?>()
