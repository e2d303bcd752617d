/*
 * Stores and reads past-year test records in the past_year_question_tests table through Room. Each
 * TallaTorTest is flattened into 27 columns: plain strings, JSON text for its sections and
 * user-state map, a timestamp for its time, and prefixed columns for its performance and metadata.
 * Writes go through CoroutinesRoom.execute inside an explicit transaction. Reads build a pooled
 * RoomSQLiteQuery, bind its arguments and hand it to a callable, a paging source, LiveData or a
 * Flow that runs it later. The adapters built in the constructor hold the insert and delete SQL
 * and are shared by every call on this instance.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.tellefen.android.tallator.database.entity.TallaTorTest;
import converters.DateConverter;
import json.JsonHelper;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import quiz.question.Question;

public final class PastYearTestDao_Impl implements PastYearTestDao {

    /**
     * The database every query and write here runs against; CountCallable reaches it through this
     * field to run its count.
     */
    public final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE SQL and the 27-column binding for one TallaTorTest; insertTest
     * writes through it.
     */
    public final EntityInsertionAdapter<Object> __insertAdapterOfTallaTorTest;

    /**
     * Deletes rows matched on testId; deleteTests hands it the whole array at once.
     */
    public final PastYearTestDeleteAdapter __deleteAdapterOfTallaTorTest;

    public final JsonHelper __listJsonConverter = new JsonHelper();

    public final DateConverter __dateConverter = new DateConverter();

    public PastYearTestDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Typed on Object, so bind must cast each value, and passing anything but a TallaTorTest
        // fails with a ClassCastException.
        this.__insertAdapterOfTallaTorTest = new EntityInsertionAdapter<Object>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with the new values on a uniqueness rule
                // is removed first, so writing a test whose key already exists overwrites it
                // instead of failing. The 27 placeholders match, in order, bind indexes 1 to 27
                // below.
                return "INSERT OR REPLACE INTO `past_year_question_tests` (`testId`,`title`,`sections`,`userState`,`type`,`time`,`performance_correct`,`performance_wrong`,`performance_unAttempt`,`performance_attempt`,`performance_positiveMarks`,`performance_negativeMarks`,`performance_maxPositiveMarks`,`performance_maxNegativeMarks`,`performance_maxTime`,`performance_timeTaken`,`performance_accuracy`,`performance_totalQuestions`,`metadata_id`,`metadata_country`,`metadata_examGroup`,`metadata_exam`,`metadata_subject`,`metadata_chapter`,`metadata_paperId`,`metadata_paperTitle`,`metadata_isStrict`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes are 1-based and follow the column order of createQuery, so adding a
            // column means shifting every later index and the placeholder count together.
            @Override
            public void bind(final SupportSQLiteStatement statement, final Object value) {
                final TallaTorTest entity = (TallaTorTest) value;
                if (entity.getTestId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTestId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                // The sections list is stored as JSON text; a null list is bound as NULL and is
                // never passed to the JSON helper.
                final List<TallaTorTest.Group> _sections = entity.getQuestionsGroup();
                final String _tmp = _sections != null ? JsonHelper.toJson(_sections) : null;
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // The per-question state map is serialised the same way, with null kept as NULL.
                final Map<String, Question.UserState> _userState = entity.getUserState();
                final String _tmp_1 = _userState != null ? JsonHelper.toJson(_userState) : null;
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getType());
                }
                // The Date becomes a long timestamp; the null check below covers a converter
                // result of null, which is stored as NULL.
                final Long _tmp_2 = DateConverter.dateToTimestamp(entity.getTime());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_2);
                }
                // Performance is embedded as columns 7 to 18, with counts and times bound as longs
                // and marks and accuracy as doubles. A missing Performance object sets all twelve
                // to NULL, so a reader can tell no performance apart from a performance of zeros.
                final TallaTorTest.Performance _tmpPerformance = entity.getPerformance();
                if (_tmpPerformance != null) {
                    statement.bindLong(7, _tmpPerformance.getCorrect());
                    statement.bindLong(8, _tmpPerformance.getWrong());
                    statement.bindLong(9, _tmpPerformance.getUnAttempt());
                    statement.bindLong(10, _tmpPerformance.getAttempt());
                    statement.bindDouble(11, _tmpPerformance.getPositiveMarks());
                    statement.bindDouble(12, _tmpPerformance.getNegativeMarks());
                    statement.bindDouble(13, _tmpPerformance.getMaxPositiveMarks());
                    statement.bindDouble(14, _tmpPerformance.getMaxNegativeMarks());
                    statement.bindLong(15, _tmpPerformance.getMaxTime());
                    statement.bindLong(16, _tmpPerformance.getTimeTaken());
                    statement.bindDouble(17, _tmpPerformance.getAccuracy());
                    statement.bindLong(18, _tmpPerformance.getTotalQuestions());
                } else {
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // Metadata fills columns 19 to 27. Each string is null-checked on its own, while a
                // missing MetaData object sets all nine to NULL.
                final TallaTorTest.MetaData _tmpMetadata = entity.getMetaData();
                if (_tmpMetadata != null) {
                    if (_tmpMetadata.getId() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpMetadata.getId());
                    }
                    if (_tmpMetadata.getCountry() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpMetadata.getCountry());
                    }
                    if (_tmpMetadata.getExamGroup() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpMetadata.getExamGroup());
                    }
                    if (_tmpMetadata.getExam() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmpMetadata.getExam());
                    }
                    if (_tmpMetadata.getSubject() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmpMetadata.getSubject());
                    }
                    if (_tmpMetadata.getChapter() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmpMetadata.getChapter());
                    }
                    if (_tmpMetadata.getPaperId() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpMetadata.getPaperId());
                    }
                    if (_tmpMetadata.getPaperTitle() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmpMetadata.getPaperTitle());
                    }
                    // SQLite has no boolean type, so the flag is stored as 1 or 0; column 27 is
                    // NULL only when the whole MetaData object is missing.
                    final int _tmp_3 = _tmpMetadata.isStrict() ? 1 : 0;
                    statement.bindLong(27, _tmp_3);
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
            }
        };
        this.__deleteAdapterOfTallaTorTest = new PastYearTestDeleteAdapter(__db, 0);
        // The update adapter is built but never kept.
        new EntityDeletionOrUpdateAdapter<Object>(__db) {
            @Override
            public String createQuery() {
                // Same 27 columns as the insert, plus a 28th parameter for the WHERE clause; OR
                // REPLACE removes any row the new values would collide with on a uniqueness rule.
                return "UPDATE OR REPLACE `past_year_question_tests` SET `testId` = ?,`title` = ?,`sections` = ?,`userState` = ?,`type` = ?,`time` = ?,`performance_correct` = ?,`performance_wrong` = ?,`performance_unAttempt` = ?,`performance_attempt` = ?,`performance_positiveMarks` = ?,`performance_negativeMarks` = ?,`performance_maxPositiveMarks` = ?,`performance_maxNegativeMarks` = ?,`performance_maxTime` = ?,`performance_timeTaken` = ?,`performance_accuracy` = ?,`performance_totalQuestions` = ?,`metadata_id` = ?,`metadata_country` = ?,`metadata_examGroup` = ?,`metadata_exam` = ?,`metadata_subject` = ?,`metadata_chapter` = ?,`metadata_paperId` = ?,`metadata_paperTitle` = ?,`metadata_isStrict` = ? WHERE `testId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object value) {
                final TallaTorTest entity = (TallaTorTest) value;
                if (entity.getTestId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTestId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                final List<TallaTorTest.Group> _sections = entity.getQuestionsGroup();
                final String _tmp = _sections != null ? JsonHelper.toJson(_sections) : null;
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final Map<String, Question.UserState> _userState = entity.getUserState();
                final String _tmp_1 = _userState != null ? JsonHelper.toJson(_userState) : null;
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getType());
                }
                final Long _tmp_2 = DateConverter.dateToTimestamp(entity.getTime());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_2);
                }
                final TallaTorTest.Performance _tmpPerformance = entity.getPerformance();
                if (_tmpPerformance != null) {
                    statement.bindLong(7, _tmpPerformance.getCorrect());
                    statement.bindLong(8, _tmpPerformance.getWrong());
                    statement.bindLong(9, _tmpPerformance.getUnAttempt());
                    statement.bindLong(10, _tmpPerformance.getAttempt());
                    statement.bindDouble(11, _tmpPerformance.getPositiveMarks());
                    statement.bindDouble(12, _tmpPerformance.getNegativeMarks());
                    statement.bindDouble(13, _tmpPerformance.getMaxPositiveMarks());
                    statement.bindDouble(14, _tmpPerformance.getMaxNegativeMarks());
                    statement.bindLong(15, _tmpPerformance.getMaxTime());
                    statement.bindLong(16, _tmpPerformance.getTimeTaken());
                    statement.bindDouble(17, _tmpPerformance.getAccuracy());
                    statement.bindLong(18, _tmpPerformance.getTotalQuestions());
                } else {
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                final TallaTorTest.MetaData _tmpMetadata = entity.getMetaData();
                if (_tmpMetadata != null) {
                    if (_tmpMetadata.getId() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpMetadata.getId());
                    }
                    if (_tmpMetadata.getCountry() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpMetadata.getCountry());
                    }
                    if (_tmpMetadata.getExamGroup() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpMetadata.getExamGroup());
                    }
                    if (_tmpMetadata.getExam() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmpMetadata.getExam());
                    }
                    if (_tmpMetadata.getSubject() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmpMetadata.getSubject());
                    }
                    if (_tmpMetadata.getChapter() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmpMetadata.getChapter());
                    }
                    if (_tmpMetadata.getPaperId() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpMetadata.getPaperId());
                    }
                    if (_tmpMetadata.getPaperTitle() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmpMetadata.getPaperTitle());
                    }
                    final int _tmp_3 = _tmpMetadata.isStrict() ? 1 : 0;
                    statement.bindLong(27, _tmp_3);
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                // Parameter 28 feeds the WHERE clause and takes the same testId as parameter 1, so
                // the matched row keeps its key.
                if (entity.getTestId() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getTestId());
                }
            }
        };
    }

    /**
     * Returns the coroutine result object; true routes the work through Room's transaction path.
     */
    @Override
    public Object insertTest(final TallaTorTest test, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful is never reached and
                // endTransaction rolls the write back.
                __db.beginTransaction();
                try {
                    __insertAdapterOfTallaTorTest.insert(test);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getTestsByIds(final String[] testIds,
            final Continuation $completion) {
        // For three ids the SQL becomes "... IN (?,?,?)" and the ids are bound at indexes 1, 2 and
        // 3. An empty array gives "IN ()", which SQLite accepts as matching no row.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM past_year_question_tests WHERE testId IN (");
        final int _inputSize = testIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per id and no fixed ones, which sizes the pooled query's binding slots.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : testIds) {
            // A null id is bound as NULL; testId IN (NULL) is never true, so it adds no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new TestsByIdsCallable(this, _statement), $completion);
    }

    @Override
    public TestPagingSource getTestsByType(final String type) {
        // Rows come out with the highest stored time value first.
        final String _sql = "SELECT * FROM past_year_question_tests WHERE type = ? ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null type binds NULL, and type = NULL matches no row, so the paging source then yields
        // nothing.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // The query is only bound here; the paging source receives it together with the database
        // and this table list and runs it when pages are loaded.
        final String[] _tables = {"past_year_question_tests"};
        return new TestPagingSource(this, _statement, __db, _tables);
    }

    @Override
    public LiveData observeAllTests() {
        final String _sql = "SELECT * FROM past_year_question_tests ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData runs the callable again whenever this table is invalidated, and false keeps
        // each run outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {
                "past_year_question_tests"}, false, new ObserveAllTestsCallable(this, _statement));
    }

    @Override
    public Object getTestById(final String testId,
            final Continuation continuation) {
        // Matches at most the rows sharing this testId; a null id binds NULL and matches nothing.
        final String _sql = "SELECT * FROM past_year_question_tests WHERE testId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (testId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, testId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new TestByIdQuery(this, _statement), continuation);
    }

    @Override
    public Object countTests(final Continuation continuation) {
        // COUNT(testId) skips rows whose testId is NULL, unlike the COUNT(*) in observeTestCount:
        // with ids "a", "b" and NULL this returns 2 and the other returns 3.
        final String _sql = "SELECT COUNT(testId) FROM past_year_question_tests";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        // This is the same read CountCallable performs, written inline; releasing
                        // the query in finally ties it to this single run.
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final Integer _result;
                            // An aggregate without GROUP BY yields exactly one row, so the 0
                            // fallback only applies to an empty cursor.
                            if (_cursor.moveToFirst()) {
                                final int _tmp;
                                _tmp = _cursor.getInt(0);
                                _result = _tmp;
                            } else {
                                _result = 0;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    @Override
    public Flow observeTestCount() {
        final String _sql = "SELECT COUNT(*) FROM past_year_question_tests";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flow runs the count again whenever this table changes and emits each new value.
        return CoroutinesRoom.createFlow(__db, false, new String[] {
                "past_year_question_tests"}, new TestCountQuery(this, _statement));
    }

    @Override
    public Object insertTests(final TallaTorTest[] tests,
            final Continuation $completion) {
        // InsertTestsTask receives the DAO and the whole array; true sends the work through Room's
        // transaction path.
        return CoroutinesRoom.execute(__db, true, new InsertTestsTask(this, tests),
                $completion);
    }

    @Override
    public Object countTestsByIds(final String[] testIds,
            final Continuation $completion) {
        // Counts how many rows have one of the given ids. Each row is tested once, so duplicates
        // in the array do not double-count: ids {"a","a"} against one row "a" give 1.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT COUNT(testId) FROM past_year_question_tests WHERE testId IN (");
        final int _inputSize = testIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : testIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new CountCallable(this, _statement), $completion);
    }

    @Override
    public Object getAllTests(final Continuation $completion) {
        // No ORDER BY here, unlike the observed and paged queries that sort by time.
        final String _sql = "SELECT * FROM past_year_question_tests";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new AllTestsCallable(this, _statement), $completion);
    }

    @Override
    public Object deleteTests(final TallaTorTest[] tests,
            final Continuation $completion) {
        // Rows are matched on testId by the delete adapter, all in one transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction spans every delete. A failure partway means
                // setTransactionSuccessful is skipped and endTransaction rolls back, leaving every
                // row in place.
                __db.beginTransaction();
                try {
                    __deleteAdapterOfTallaTorTest.handleMultiple(tests);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
