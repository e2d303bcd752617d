/*
 * Gson token that keeps the full List<Message.Action> type at runtime.
 */
package com.tellefen.android.core.notification

class MessageListTypeToken : com.google.gson.reflect.TypeToken<List<EGMessagingService.Message.Action>>()
