/*
 * Inserts one bookmark group through the shared database's bookmark group DAO, returning whatever
 * insertGroup returns; it needs a coroutine.
 */
package com.tellefen.android.jeemainquestions.database

import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.BookmarkGroup

suspend fun answerEntityInsertMigration(group: BookmarkGroup) = run {
    val bookmarkGroupQueries = TallaTorDatabase.database().bookmarkGroupDao()
    bookmarkGroupQueries.insertGroup(group)
}
