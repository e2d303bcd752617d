package json

/** Gson's TypeToken, as the practice client names it. */
typealias TypeCapture<T> = com.google.gson.reflect.TypeToken<T>
