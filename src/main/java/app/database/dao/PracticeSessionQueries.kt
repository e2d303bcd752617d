/*
 * Declares the practice sessions' queries: suspend reads and writes, a Flow of the count for
 * observers, and a lookup by practiceId that returns null when none is stored.
 */
package app.database.dao

import com.tellefen.android.tallator.database.entity.GroupEntity
import kotlinx.coroutines.flow.Flow

/** Room DAO of past_year_question_practice_sessions (implemented by the generated PracticeSessionDao). */
interface PracticeSessionQueries {
    suspend fun getSessionCount(): Int
    fun observeSessionCount(): Flow<Int>
    suspend fun getSessionById(practiceId: String): GroupEntity?
    suspend fun getAllSessions(): List<GroupEntity>
    suspend fun insertSession(session: GroupEntity)
    suspend fun deleteSessions(sessions: Array<GroupEntity>)
}
