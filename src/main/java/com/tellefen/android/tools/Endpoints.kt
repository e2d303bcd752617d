package com.tellefen.android.tools

/** The tools API (reminders, tasks, tracking, goals): the one place its base URL is written. */
object Endpoints {
    const val baseUrl = "https://tools.api.example/v1/"
}
