package provider

import app.ApiClient

/** The application's context, as the start reads it. */
object ContextProvider {
    fun getContext() = ApiClient.appContext()
}
