/*
 * Inserts one test through the shared database's test DAO; the block body discards the insert's
 * result, returning Unit.
 */
package com.tellefen.android.jeemainquestions.database

import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.TallaTorTest

suspend fun testEntityInsertMigration(
    test: TallaTorTest
){
    val dao = TallaTorDatabase.database().testDao()
    dao.insertTest(test)
}
