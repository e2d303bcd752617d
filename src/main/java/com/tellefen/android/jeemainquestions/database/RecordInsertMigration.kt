/*
 * Inserts one bookmark entity through the shared database's bookmark DAO and returns whatever
 * insertBookmark returns.
 */
package com.tellefen.android.jeemainquestions.database

import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.BookmarkEntity

suspend fun recordInsertMigration(
    q: BookmarkEntity,
) =
    TallaTorDatabase
        .database()
        .bookmarkDao()
        .insertBookmark(q)
