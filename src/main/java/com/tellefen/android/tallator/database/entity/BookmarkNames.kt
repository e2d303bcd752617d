package com.tellefen.android.tallator.database.entity

import java.text.DateFormat

/** A group's id and name, under the names the groups screen and the group dialog use. */
val BookmarkGroup.id: String get() = groupId
val BookmarkGroup.name: String get() = title.orEmpty()
fun BookmarkGroup.id() = groupId
fun BookmarkGroup.name() = title.orEmpty()

/** A bookmark's card texts: its title (or, without one, its text), its subtitle (the question's start) and the day it was added. */
fun BookmarkEntity.title() = title?.takeIf { it.isNotBlank() } ?: excerpt.orEmpty()
fun BookmarkEntity.group() = subTitle.orEmpty()
fun BookmarkEntity.date(): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(createdAt)
