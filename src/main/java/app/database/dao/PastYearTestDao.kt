/*
 * Declares the stored past-year tests' queries. Reads and writes are suspend calls, one type's
 * tests come as a PagingSource, and observers can watch the whole list as LiveData and the count
 * as a Flow.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.tellefen.android.tallator.database.entity.TallaTorTest
import kotlinx.coroutines.flow.Flow

/** Room DAO of past_year_question_tests (implemented by the generated PastYearTestDao_Impl). */
interface PastYearTestDao {
    suspend fun insertTest(test: TallaTorTest)
    suspend fun getTestsByIds(testIds: Array<String>): List<TallaTorTest>
    fun getTestsByType(type: String): PagingSource<Int, TallaTorTest>
    fun observeAllTests(): LiveData<List<TallaTorTest>>
    /**
     * Returns null when no stored test has this id.
     */
    suspend fun getTestById(testId: String): TallaTorTest?
    suspend fun countTests(): Int
    fun observeTestCount(): Flow<Int>
    suspend fun insertTests(tests: Array<TallaTorTest>)
    suspend fun countTestsByIds(testIds: Array<String>): Int
    suspend fun getAllTests(): List<TallaTorTest>
    suspend fun deleteTests(tests: Array<TallaTorTest>)
}
