package com.tellefen.android.design.views

/** The error view's default look: the server error (or no connection) picture and texts. */
object DefaultError

/** Shows the error view in its default look. */
fun ErrorController.show(error: DefaultError) = configure { }
