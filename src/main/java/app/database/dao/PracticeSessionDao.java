/*
 * Reads and writes practice sessions for coroutine callers. A GroupEntity is flattened into five
 * columns: practiceId, its two Dates turned into Long timestamps by DateConverter, and its nested
 * SessionState split into the last question id and a user-state map encoded as JSON by JsonHelper.
 * Writes go through InsertSessionTask and DeleteSessionsTask, which use this DAO's insert and
 * delete adapters inside a transaction. Reads acquire a pooled query, bind it and pass it to a
 * task that runs and releases it. observeSessionCount returns a Flow that Room recomputes whenever
 * the session table changes.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.tellefen.android.tallator.database.entity.GroupEntity;

import converters.DateConverter;
import kotlin.coroutines.Continuation;
import quiz.question.Question;
import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;
import json.JsonHelper;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Data Access Object
 *
 * Provides database operations for GroupEntity entities in the Room database.
 */
public final class PracticeSessionDao implements PracticeSessionQueries {

    public final DateConverter dateConverter = new DateConverter();
    /**
     * Read directly by InsertSessionTask and DeleteSessionsTask to open their transactions.
     */
    public final RoomDatabase __db;
    /**
     * Used by InsertSessionTask; binds the five columns in the order the INSERT lists them.
     */
    public final EntityInsertionAdapter<Object> insertAdapter;
    /**
     * Used by DeleteSessionsTask for batch deletes keyed on practiceId.
     */
    public final PracticeSessionDeleteAdapter deleteAdapter;

    public PracticeSessionDao(RoomDatabase __db) {
        this.__db = __db;
        insertAdapter = new EntityInsertionAdapter<Object>(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE deletes a row that conflicts on a unique constraint before inserting,
                // so saving a session again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `past_year_question_practice_sessions` (`practiceId`,`lastAttempted`,`firstAttempted`,`state_lastQuestionId`,`state_userState`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                GroupEntity session = (GroupEntity) value;
                if (session.getPracticeId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, session.getPracticeId());
                }
                Date lastAttempted = session.getLastAttempted();
                // A null converter result is stored as NULL, and the same holds for firstAttempted
                // below.
                Long lastAttemptedTime = DateConverter.dateToTimestamp(lastAttempted);
                if (lastAttemptedTime == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, lastAttemptedTime);
                }
                Date firstAttempted = session.getFirstAttempted();
                Long firstAttemptedTime = DateConverter.dateToTimestamp(firstAttempted);
                if (firstAttemptedTime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, firstAttemptedTime);
                }
                // The embedded state maps to two columns; a null state writes NULL to both, so
                // positions 4 and 5 are always bound.
                GroupEntity.SessionState state = session.getState();
                if (state != null) {
                    if (state.getLastQuestionId() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, state.getLastQuestionId());
                    }
                    // A null map skips JsonHelper and stores NULL; any other map, even an empty
                    // one, is stored as the string JsonHelper returns, or as NULL if that is null.
                    Map<String, Question.UserState> userState = state.getUserState();
                    String userStateJson;
                    if (userState != null) {
                        userStateJson = JsonHelper.toJson(userState);
                    } else {
                        userStateJson = null;
                    }
                    if (userStateJson == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, userStateJson);
                    }
                } else {
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                }
            }
        };
        deleteAdapter = new PracticeSessionDeleteAdapter(__db, 0);
        new EntityDeletionOrUpdateAdapter<Object>(__db) {
            @Override
            public final String createQuery() {
                return "UPDATE OR REPLACE `past_year_question_practice_sessions` SET `practiceId` = ?,`lastAttempted` = ?,`firstAttempted` = ?,`state_lastQuestionId` = ?,`state_userState` = ? WHERE `practiceId` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                GroupEntity session = (GroupEntity) value;
                if (session.getPracticeId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, session.getPracticeId());
                }
                Date lastAttempted = session.getLastAttempted();
                Long lastAttemptedTime = DateConverter.dateToTimestamp(lastAttempted);
                if (lastAttemptedTime == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, lastAttemptedTime);
                }
                Date firstAttempted = session.getFirstAttempted();
                Long firstAttemptedTime = DateConverter.dateToTimestamp(firstAttempted);
                if (firstAttemptedTime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, firstAttemptedTime);
                }
                GroupEntity.SessionState state = session.getState();
                if (state != null) {
                    if (state.getLastQuestionId() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, state.getLastQuestionId());
                    }
                    Map<String, Question.UserState> userState = state.getUserState();
                    String userStateJson;
                    if (userState != null) {
                        userStateJson = JsonHelper.toJson(userState);
                    } else {
                        userStateJson = null;
                    }
                    if (userStateJson == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, userStateJson);
                    }
                } else {
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                }
                if (session.getPracticeId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, session.getPracticeId());
                }
            }
        };
    }

    /**
     * Counts total practice sessions.
     *
     * Returns 0 if the table is empty.
     */
    @Override
    public final Object getSessionCount(final Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(practiceId) FROM past_year_question_practice_sessions",
                0);
        CancellationSignal signal = new CancellationSignal();
        // Final capture lets this anonymous callable read the statement, which it releases itself
        // after one run.
        Callable countTask = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase database = PracticeSessionDao.this.__db;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // An empty table still yields one row holding 0; a missing row falls back to 0
                    // too, boxed as Integer either way.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    // Runs even when reading throws, so the pooled statement is always handed
                    // back.
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.__db, false, signal, countTask, continuation);
    }

    /**
     * Observes the total number of practice sessions.
     */
    @Override
    public final Flow observeSessionCount() {
        // COUNT(*) counts every row, including one with a NULL practiceId, whereas
        // COUNT(practiceId) in getSessionCount skips such rows.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM past_year_question_practice_sessions", 0);
        // Naming the table lets Room rerun the task and emit a new count after each committed
        // change to it.
        String[] tables = {"past_year_question_practice_sessions"};
        ObserveSessionCountTask task = new ObserveSessionCountTask(this, statement);
        return CoroutinesRoom.createFlow(__db, false, tables, task);
    }

    @Override
    public final Object getSessionById(final String practiceId, final Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM past_year_question_practice_sessions WHERE practiceId = ?",
                1);
        // practiceId = NULL is never true, so a null id gives the task an empty cursor.
        if (practiceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, practiceId);
        }
        CancellationSignal signal = new CancellationSignal();
        SessionByIdTask task = new SessionByIdTask(this, statement);
        return CoroutinesRoom.execute(__db, false, signal, task, continuation);
    }

    @Override
    public final Object getAllSessions(final Continuation continuation) {
        // No ORDER BY, so SQLite returns the rows in no guaranteed order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM past_year_question_practice_sessions", 0);
        CancellationSignal signal = new CancellationSignal();
        AllSessionsTask task = new AllSessionsTask(this, statement);
        return CoroutinesRoom.execute(__db, false, signal, task, continuation);
    }

    /**
     * Inserts a practice session, replacing any existing session with same ID.
     *
     * @param session The GroupEntity to insert or update
     */
    @Override
    public final Object insertSession(final GroupEntity session, final Continuation continuation) {
        // true routes the task to Room's transaction dispatcher; the task still opens its own
        // transaction.
        InsertSessionTask task = new InsertSessionTask(this, session);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

    @Override
    public final Object deleteSessions(final GroupEntity[] sessions, final Continuation continuation) {
        // Each session is deleted by practiceId only; sessions missing from the table delete
        // nothing and raise no error.
        DeleteSessionsTask task = new DeleteSessionsTask(this, sessions);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }
}
