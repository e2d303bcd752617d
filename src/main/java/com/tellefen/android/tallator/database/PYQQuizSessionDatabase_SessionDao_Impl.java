/*
 * Stores quiz sessions through Room. Suspend inserts and deletes run in one transaction each. A
 * single session is looked up by quizId either once, as a suspend call, or as LiveData that reruns
 * whenever the sessions table changes. Both lookups share read, which maps the first cursor row to
 * a SessionEntity, parses the state JSON back into a map and turns epoch longs into Date objects.
 * Writes go through DateConverter and JsonHelper.toJson, reads through JsonHelper.toMap and the
 * Date constructor, so both sides must agree on milliseconds and the JSON shape.
 */
package com.tellefen.android.tallator.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.DateConverter;
import json.JsonHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import quiz.question.Question;
import session.SessionEntity;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements PYQQuizSessionDatabase.SessionDao over the `sessions` table: the user states are one
 * JSON column (`state`), the dates epoch milliseconds.
 */
public final class PYQQuizSessionDatabase_SessionDao_Impl implements PYQQuizSessionDatabase.SessionDao {

    /**
     * Shared by both adapters and all queries. It owns the transactions and the invalidation
     * tracker that LiveData observers rely on.
     */
    private final RoomDatabase __db;

    /**
     * Holds one insert statement that is compiled on first use and reused for every entity bound
     * to it.
     */
    private final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

    private final EntityDeletionOrUpdateAdapter<SessionEntity> __deletionAdapterOfSessionEntity;

    /**
     * Only sets up the adapters here; no SQL runs until a method is called.
     */
    public PYQQuizSessionDatabase_SessionDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
            @Override
            public String createQuery() {
                // A row that clashes with a unique constraint is deleted and replaced by the new
                // one, so inserting a session again overwrites it.
                return "INSERT OR REPLACE INTO `sessions` (`quizId`,`title`,`lastQuestionId`,`language`,`timeSpent`,`maxTime`,`state`,`startedAt`,`lastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Bind positions follow the column list above, from 1 for quizId to 9 for
            // lastUpdatedAt. A new column has to be added to both, in the same place.
            @Override
            public void bind(final SupportSQLiteStatement statement, final SessionEntity entity) {
                statement.bindString(1, entity.quizId);
                statement.bindString(2, entity.title);
                statement.bindString(3, entity.lastQuestionId);
                statement.bindString(4, entity.language);
                statement.bindLong(5, entity.timeSpent);
                statement.bindLong(6, entity.maxTime);
                // The whole userStates map goes into one TEXT column, which read turns back into a
                // map with JsonHelper.toMap.
                statement.bindString(7, JsonHelper.toJson(entity.userStates));
                // Dates are stored as epoch milliseconds; read rebuilds them with new Date(long).
                statement.bindLong(8, DateConverter.dateToTimestamp(entity.startedAt));
                statement.bindLong(9, DateConverter.dateToTimestamp(entity.lastUpdatedAt));
            }
        };
        this.__deletionAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
            @Override
            public String createQuery() {
                // Only quizId is matched, so the other fields of a passed entity have no effect on
                // what is deleted.
                return "DELETE FROM `sessions` WHERE `quizId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SessionEntity entity) {
                statement.bindString(1, entity.quizId);
            }
        };
    }

    /**
     * true asks Room to run the callable on its transaction executor, suspending the caller until
     * it finishes.
     */
    @Override
    public Object deleteSessions(final SessionEntity[] sessions, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // All deletes share one transaction: if any throws, endTransaction runs without
                // setTransactionSuccessful and every delete is rolled back. An empty array commits
                // with no change.
                __db.beginTransaction();
                try {
                    __deletionAdapterOfSessionEntity.handleMultiple(sessions);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertSessions(final SessionEntity[] sessions, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Binds and runs the insert once per entity, all inside the one transaction.
                    __insertionAdapterOfSessionEntity.insert(sessions);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs outside a transaction. The cancellation signal lets a cancelled coroutine cancel the
     * running query.
     */
    @Override
    public Object getSessionById(final String quizId, final Continuation<? super SessionEntity> $completion) {
        // LIMIT 1 keeps the result to one row; read looks only at the first row anyway.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessions WHERE quizId = ? LIMIT 1", 1);
        _statement.bindString(1, quizId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
            @Override
            public SessionEntity call() {
                try {
                    return read(_statement);
                } finally {
                    // The query runs only once, so the statement goes back to Room's pool as soon
                    // as the read ends, even if it throws.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * The LiveData reruns the same query each time Room reports that the sessions table has
     * changed while it is observed.
     */
    @Override
    public LiveData<SessionEntity> observeSessionById(final String quizId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessions WHERE quizId = ? LIMIT 1", 1);
        _statement.bindString(1, quizId);
        return __db.getInvalidationTracker().createLiveData(new String[] {"sessions"}, false, new Callable<SessionEntity>() {
            @Override
            public SessionEntity call() {
                return read(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /** The first row of [_statement], or null when there is none. */
    private SessionEntity read(final RoomSQLiteQuery _statement) {
        // Passes no cancellation signal, so the LiveData path cannot be cancelled, unlike
        // getSessionById.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // No matching row gives null: getSessionById then resumes with null and the LiveData
            // emits null.
            if (!_cursor.moveToFirst()) return null;
            // The state is parsed before the entity is built. A null result becomes an empty map,
            // so the entity never gets a null map.
            final Map<String, Question.UserState> _states = JsonHelper.toMap(
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "state")));
            return new SessionEntity(
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "quizId")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuestionId")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "maxTime")),
                    _states == null ? Collections.emptyMap() : _states,
                    new Date(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt"))),
                    new Date(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt"))));
        } finally {
            // Closing in finally also covers getColumnIndexOrThrow throwing when a column is
            // missing.
            _cursor.close();
        }
    }
}
