package com.tellefen.android.tools.ui

/**
 * Route strings for the tools screens; each is built on first access.
 */
object DeepLinks {
    val tasksRoute by lazy { "studyapp://tools/tasks" }
    val trackingRoute by lazy { "studyapp://tools/tracking" }
    val reminderRoute by lazy { "studyapp://tools/reminder" }
}
