package json

import app.ApiClient

/** The app's one Gson, as the legacy migration reads it. */
val gson get() = ApiClient.gson
