/*
 * Reads and writes quiz sessions in the sessions table, with quizId as the row key. The
 * constructor builds two statement binders on the shared database handle: an INSERT OR REPLACE
 * binder for inserts and a delete-by-quizId binder for deletes. Each write runs between c() and
 * j() on that handle. Reads build a single-row SELECT by quizId, either wrapped in an observable
 * over the sessions table or run once and mapped to a QuizSessionEntity. The userStates map is
 * stored as Gson JSON in the state column, and both dates are stored as long timestamps.
 */
package com.tellefen.android.tallator.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.h_2;
import androidx.room.r_2;
import androidx.room.v_2;
import androidx.room.w_2;

import b3.f_2;

import session.QuizSessionEntity;

import app.ApiClient;

import converters.DateConverter;

import quiz.question.Question;

import query.SessionQueryCallable;

import kotlin.coroutines.Continuation;

import qg.m_2;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

public final class QuizSessionDao implements PYQQuizSessionDatabase.SessionDao {
    public final r_2 __db;
    public final QuizSessionDeletionAdapter __deletionAdapterOfQuizSessionEntity;
    public final h_2 __insertionAdapterOfQuizSessionEntity;
    public final DateConverter __converters = new DateConverter();

    public QuizSessionDao(r_2 db) {
        this.__db = db;
        // Placeholder positions 1 to 9 follow the column order in the INSERT string, so the
        // binding in e must be kept in step with that list. Because it is INSERT OR REPLACE,
        // writing a session whose quizId already exists overwrites that row.
        this.__insertionAdapterOfQuizSessionEntity = new h_2(db, 1) {
            @Override // androidx.room.h_2
            public final String c() {
                return "INSERT OR REPLACE INTO `sessions` (`quizId`,`title`,`lastQuestionId`,`language`,`timeSpent`,`maxTime`,`state`,`startedAt`,`lastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.h_2
            public final void e(f_2 stmt, Object value) {
                QuizSessionEntity quizSessionEntity = (QuizSessionEntity) value;
                // Each nullable string field uses a0 with its position when it is null and F
                // otherwise, so a null field reaches its column without a string value.
                if (quizSessionEntity.quizId == null) {
                    stmt.a0(1);
                } else {
                    stmt.F(1, quizSessionEntity.quizId);
                }
                if (quizSessionEntity.title == null) {
                    stmt.a0(2);
                } else {
                    stmt.F(2, quizSessionEntity.title);
                }
                if (quizSessionEntity.lastQuestionId == null) {
                    stmt.a0(3);
                } else {
                    stmt.F(3, quizSessionEntity.lastQuestionId);
                }
                if (quizSessionEntity.language == null) {
                    stmt.a0(4);
                } else {
                    stmt.F(4, quizSessionEntity.language);
                }
                // i0 takes the value first and the position second. timeSpent and maxTime are
                // primitives, so they are bound directly with no null branch.
                stmt.i0(quizSessionEntity.timeSpent, 5);
                stmt.i0(quizSessionEntity.maxTime, 6);
                // The userStates map goes into the state column as JSON. A null map binds through
                // a0 rather than as the text of an empty map.
                Map<String, Question.UserState> map = quizSessionEntity.userStates;
                String json = map != null ? ApiClient.gson.toJson(map) : null;
                if (json == null) {
                    stmt.a0(7);
                } else {
                    stmt.F(7, json);
                }
                // Both dates are converted to Long timestamps. A null result uses the a0 path, the
                // same as the string columns.
                Long timestamp = DateConverter.toTimestamp(quizSessionEntity.startedAt);
                if (timestamp == null) {
                    stmt.a0(8);
                } else {
                    stmt.i0(timestamp.longValue(), 8);
                }
                Long timestamp2 = DateConverter.toTimestamp(quizSessionEntity.lastUpdatedAt);
                if (timestamp2 == null) {
                    stmt.a0(9);
                } else {
                    stmt.i0(timestamp2.longValue(), 9);
                }
            }
        };
        // Deletion uses the separate adapter class, which binds only quizId.
        this.__deletionAdapterOfQuizSessionEntity = new QuizSessionDeletionAdapter(db, 0);
    }

    @Override // com.tellefen.android.tallator.database.PYQQuizSessionDatabase.SessionDao
    public final w_2 observeSessionById(final String id) {
        // Unlike getSessionById, this binds id with F and has no null branch. The table name
        // "sessions" is passed alongside the query callable.
        v_2 statement = v_2.a_2.a(1, "SELECT * FROM sessions WHERE quizId = ? LIMIT 1");
        statement.F(1, id);
        return this.__db.e.b(new String[]{"sessions"}, false, new SessionQueryCallable(this, statement));
    }

    @Override // com.tellefen.android.tallator.database.PYQQuizSessionDatabase.SessionDao
    public final Object getSessionById(final String id, Continuation<? super QuizSessionEntity> continuation) {
        final v_2 statement = v_2.a_2.a(1, "SELECT * FROM sessions WHERE quizId = ? LIMIT 1");
        // A null id takes the a0 path. A non-null id goes through F to the single placeholder.
        if (id == null) {
            statement.a0(1);
        } else {
            statement.F(1, id);
        }
        return ie.b_2.B(this.__db, new CancellationSignal(), new Callable<QuizSessionEntity>() {
            @Override // java.util.concurrent.Callable
            public QuizSessionEntity call() throws Exception {
                QuizSessionEntity quizSessionEntity = null;
                Cursor cursor = cc.b_2.j(QuizSessionDao.this.__db, statement, false);
                try {
                    // Columns are looked up by name rather than by fixed position, so the mapping
                    // below does not depend on the column order that SELECT * returns.
                    int columnIndex = g9.a_2.I(cursor, "quizId");
                    int columnIndex2 = g9.a_2.I(cursor, "title");
                    int columnIndex3 = g9.a_2.I(cursor, "lastQuestionId");
                    int columnIndex4 = g9.a_2.I(cursor, "language");
                    int columnIndex5 = g9.a_2.I(cursor, "timeSpent");
                    int columnIndex6 = g9.a_2.I(cursor, "maxTime");
                    int columnIndex7 = g9.a_2.I(cursor, "state");
                    int columnIndex8 = g9.a_2.I(cursor, "startedAt");
                    int columnIndex9 = g9.a_2.I(cursor, "lastUpdatedAt");
                    // Only the first row is read, matching LIMIT 1. When no session matches, the
                    // cursor is empty and the method returns null.
                    if (cursor.moveToFirst()) {
                        String quizId = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String title = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        String lastQuestionId = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                        String language = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        long timeSpent = cursor.getLong(columnIndex5);
                        long maxTime = cursor.getLong(columnIndex6);
                        // The state column holds the userStates JSON, which is parsed back into a
                        // map here. A SQL NULL is passed on to the parser as null.
                        Map userStates = DateConverter.parseUserStates(cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7));
                        Date startedAt = DateConverter.toDate(cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8)));
                        // Both dates are required. If either conversion yields null, the read
                        // throws IllegalStateException instead of returning a partial entity.
                        if (startedAt == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        Date lastUpdatedAt = DateConverter.toDate(cursor.isNull(columnIndex9) ? null : Long.valueOf(cursor.getLong(columnIndex9)));
                        if (lastUpdatedAt == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        quizSessionEntity = new QuizSessionEntity(quizId, title, lastQuestionId, language, timeSpent, maxTime, userStates, startedAt, lastUpdatedAt);
                    }
                    return quizSessionEntity;
                } finally {
                    // statement.e() runs right after this single read, so the statement here
                    // serves one lookup. ReminderFirstQuery and ReminderListLoader instead defer
                    // e() to finalize.
                    cursor.close();
                    statement.e();
                }
            }
        }, continuation);
    }

    @Override // com.tellefen.android.tallator.database.PYQQuizSessionDatabase.SessionDao
    public final Object insertSessions(final QuizSessionEntity[] quizSessionEntityArr, Continuation<? super m_2> continuation) {
        return ie.b_2.C(this.__db, new Callable<m_2>() {
            @Override // java.util.concurrent.Callable
            public m_2 call() throws Exception {
                // The whole array is written inside one c()/j() pair. o() is reached only if h
                // returns normally, and j() in the finally runs even when h throws.
                QuizSessionDao.this.__db.c();
                try {
                    QuizSessionDao.this.__insertionAdapterOfQuizSessionEntity.h(quizSessionEntityArr);
                    QuizSessionDao.this.__db.o();
                    return m_2.a;
                } finally {
                    QuizSessionDao.this.__db.j();
                }
            }
        }, continuation);
    }

    @Override // com.tellefen.android.tallator.database.PYQQuizSessionDatabase.SessionDao
    public final Object deleteSessions(final QuizSessionEntity[] quizSessionEntityArr, Continuation<? super m_2> continuation) {
        return ie.b_2.C(this.__db, new Callable<m_2>() {
            @Override // java.util.concurrent.Callable
            public m_2 call() throws Exception {
                // Follows the same pattern as insertSessions, but passes the array to the deletion
                // adapter's f.
                QuizSessionDao.this.__db.c();
                try {
                    QuizSessionDao.this.__deletionAdapterOfQuizSessionEntity.f(quizSessionEntityArr);
                    QuizSessionDao.this.__db.o();
                    return m_2.a;
                } finally {
                    QuizSessionDao.this.__db.j();
                }
            }
        }, continuation);
    }
}
