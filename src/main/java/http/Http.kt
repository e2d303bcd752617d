package http

/** Retrofit's request annotations, under the names the practice API uses. */
typealias HttpGet = retrofit2.http.GET
typealias PathParam = retrofit2.http.Path
