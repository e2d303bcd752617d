package app.database.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.tellefen.android.tallator.database.entity.TallaTorTest
import java.util.concurrent.Callable

/**
 * Reads every row of [statement] as a TallaTorTest. The rows are read by TestByIdQuery, one per
 * run of a query narrowed to that row's testId, so all three lists map columns the same way.
 */
private fun readTests(dao: PastYearTestDao_Impl, statement: RoomSQLiteQuery): List<TallaTorTest> {
    val ids = ArrayList<String>()
    val cursor = query(dao.__db, statement, false, null)
    try {
        val column = cursor.getColumnIndexOrThrow("testId")
        while (cursor.moveToNext()) ids.add(cursor.getString(column))
    } finally {
        cursor.close()
    }
    return ids.mapNotNull { id ->
        val byId = RoomSQLiteQuery.acquire("SELECT * FROM past_year_question_tests WHERE testId = ?", 1)
        byId.bindString(1, id)
        TestByIdQuery(dao, byId).call() as TallaTorTest?
    }
}

/** Tests whose ids are listed. */
class TestsByIdsCallable(private val dao: PastYearTestDao_Impl, private val statement: RoomSQLiteQuery) : Callable<List<TallaTorTest>> {
    override fun call(): List<TallaTorTest> = try {
        readTests(dao, statement)
    } finally {
        statement.release()
    }
}

/** Every stored test. */
class AllTestsCallable(private val dao: PastYearTestDao_Impl, private val statement: RoomSQLiteQuery) : Callable<List<TallaTorTest>> {
    override fun call(): List<TallaTorTest> = try {
        readTests(dao, statement)
    } finally {
        statement.release()
    }
}

/** Every stored test, newest first, for the observed LiveData: runs again on every change. */
class ObserveAllTestsCallable(private val dao: PastYearTestDao_Impl, private val statement: RoomSQLiteQuery) : Callable<List<TallaTorTest>> {
    override fun call(): List<TallaTorTest> = readTests(dao, statement)

    protected fun finalize() {
        statement.release()
    }
}
