package model

/** A daily goal, e.g. questions of a subject; its [id] keys the daily target and the day's progress. */
class Goal(val id: String, val title: String)
