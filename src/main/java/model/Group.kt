package model

import java.util.Date

/** A task group: its title and when it was made. */
class Group(val title: String, val createdAt: Date)
