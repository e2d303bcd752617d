package com.tellefen.android.tallator

import java.util.Date

// Status code 0 means success; any other (or missing) code throws the response's error.
suspend fun fetchServerTime(): Date = EGPastQuestion.client.api().getServerTime().run {
    // The !! and the cast make a null payload or a non-Date payload throw.
    if (c() == 0) d()!! as Date else throw a()
}
