package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.tellefen.android.tallator.database.entity.GroupEntity;

import converters.DateConverter;
import kotlin.coroutines.Continuation;
import question.QuestionProgress;
import roomsupport.RoomCalls;
import serialization.JsonSerializers;
import sqlite.CompiledStatement;
import androidx.room.util.DBUtil;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.q0_2;

/**
 * Data Access Object
 *
 * Provides database operations for GroupEntity entities in the Room database.
 */
public final class PracticeSessionDao implements PracticeSessionQueries {

    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase __db;
    public final androidx.room.h_2 insertAdapter;
    public final PracticeSessionDeleteAdapter deleteAdapter;

    public PracticeSessionDao(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a session whose practiceId is already stored replaces that row
        // instead of failing. Bind positions 1 to 5 follow the column list.
        insertAdapter = new androidx.room.h_2(__db, 1) {
            @Override
            public final String c() {
                return "INSERT OR REPLACE INTO `past_year_question_practice_sessions` (`practiceId`,`lastAttempted`,`firstAttempted`,`state_lastQuestionId`,`state_userState`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void e(CompiledStatement stmt, Object value) {
                GroupEntity session = (GroupEntity) value;
                // A null id is bound as NULL because bindString is only called with a value.
                if (session.getPracticeId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, session.getPracticeId());
                }
                Date lastAttempted = session.getLastAttempted();
                // Dates are stored as the Long from DateConverter. A null result stores NULL in
                // the column.
                Long lastAttemptedTime = DateConverter.dateToTimestamp(lastAttempted);
                if (lastAttemptedTime == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(lastAttemptedTime, 2);
                }
                Date firstAttempted = session.getFirstAttempted();
                Long firstAttemptedTime = DateConverter.dateToTimestamp(firstAttempted);
                if (firstAttemptedTime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(firstAttemptedTime, 3);
                }
                // The state fields are flattened into the two state_ columns. A null state stores
                // NULL in both, so every placeholder is still bound.
                GroupEntity.SessionState state = session.getState();
                if (state != null) {
                    if (state.getLastQuestionId() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, state.getLastQuestionId());
                    }
                    Map<String, QuestionProgress.AnswerState> userState = state.getUserState();
                    String userStateJson;
                    // The answer map is stored as JSON text. Column 5 is NULL when either the map
                    // or its JSON is null.
                    if (userState != null) {
                        userStateJson = JsonSerializers.UserStateMap.toJson(userState);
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
        new androidx.room.h_2(__db, 0) {
            @Override
            public final String c() {
                return "UPDATE OR REPLACE `past_year_question_practice_sessions` SET `practiceId` = ?,`lastAttempted` = ?,`firstAttempted` = ?,`state_lastQuestionId` = ?,`state_userState` = ? WHERE `practiceId` = ?";
            }

            @Override
            public final void e(CompiledStatement stmt, Object value) {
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
                    stmt.bindLong(lastAttemptedTime, 2);
                }
                Date firstAttempted = session.getFirstAttempted();
                Long firstAttemptedTime = DateConverter.dateToTimestamp(firstAttempted);
                if (firstAttemptedTime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(firstAttemptedTime, 3);
                }
                GroupEntity.SessionState state = session.getState();
                if (state != null) {
                    if (state.getLastQuestionId() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, state.getLastQuestionId());
                    }
                    Map<String, QuestionProgress.AnswerState> userState = state.getUserState();
                    String userStateJson;
                    if (userState != null) {
                        userStateJson = JsonSerializers.UserStateMap.toJson(userState);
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
    public final Object getSessionCount(final Continuation<? super Integer> continuation) {
        // COUNT(practiceId) skips rows whose practiceId is NULL. The observed count below uses
        // COUNT(*) and counts every row.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(0,
                "SELECT COUNT(practiceId) FROM past_year_question_practice_sessions");
        CancellationSignal signal = new CancellationSignal();
        Callable countTask = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase database = PracticeSessionDao.this.__db;
                RoomSQLiteQuery query = statement;
                // The cursor and query are released in finally, so they are freed even if reading
                // throws. With no row the result is 0.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        };
        return RoomCalls.execute(this.__db, signal, countTask, continuation);
    }

    /**
     * Observes the total number of practice sessions.
     */
    @Override
    public final q0_2 observeSessionCount() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(0, "SELECT COUNT(*) FROM past_year_question_practice_sessions");
        // The table list names the one table this query reads.
        String[] tables = {"past_year_question_practice_sessions"};
        ObserveSessionCountTask task = new ObserveSessionCountTask(this, statement);
        return RoomCalls.createFlow(__db, tables, task);
    }

    @Override
    public final Object getSessionById(final String practiceId, final SessionByIdContinuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(1,
                "SELECT * FROM past_year_question_practice_sessions WHERE practiceId = ?");
        // A null id binds NULL. In SQL, practiceId = NULL matches no row, so nothing is found.
        if (practiceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, practiceId);
        }
        CancellationSignal signal = new CancellationSignal();
        SessionByIdTask task = new SessionByIdTask(this, statement);
        return RoomCalls.execute(__db, signal, task, continuation);
    }

    @Override
    public final Object getAllSessions(final DaoContinuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(0, "SELECT * FROM past_year_question_practice_sessions");
        CancellationSignal signal = new CancellationSignal();
        AllSessionsTask task = new AllSessionsTask(this, statement);
        return RoomCalls.execute(__db, signal, task, continuation);
    }

    /**
     * Inserts a practice session, replacing any existing session with same ID.
     *
     * @param session The GroupEntity to insert or update
     */
    @Override
    public final Object insertSession(final GroupEntity session, final InsertSessionContinuation continuation) {
        InsertSessionTask task = new InsertSessionTask(this, session);
        // The task opens its own transaction around the single insert.
        return RoomCalls.executeInTransaction(__db, task, continuation);
    }

    @Override
    public final Object deleteSessions(final GroupEntity[] sessions, final DaoContinuation continuation) {
        // Rows are matched by practiceId only. The other fields of each session are ignored.
        DeleteSessionsTask task = new DeleteSessionsTask(this, sessions);
        return RoomCalls.executeInTransaction(__db, task, continuation);
    }
}
