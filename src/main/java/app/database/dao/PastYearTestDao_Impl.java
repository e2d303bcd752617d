package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.compose.material.z0_2;
import androidx.room.h_2;
import androidx.room.r_2;
import androidx.room.v_2;
import androidx.room.w_2;

import b3.f_2;
import com.tellefen.android.tallator.database.entity.TallaTorTest;
import dateconverter.DateConverter;
import json.JsonHelper;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.d_2;
import kotlinx.coroutines.flow.q0_2;
import listconverter.ListJsonConverter;
import qg.m_2;
import quiz.question.Question;

/**
 * Implements PastYearTestDao over the past_year_question_tests table. The nested Performance and
 * MetaData objects are flattened into columns prefixed performance_ and metadata_.
 */
public final class PastYearTestDao_Impl implements PastYearTestDao {

    public final r_2 __db;

    public final h_2 __insertAdapterOfTallaTorTest;

    public final PastYearTestDeleteAdapter __deleteAdapterOfTallaTorTest;

    public final ListJsonConverter __listJsonConverter = new ListJsonConverter();

    public final DateConverter __dateConverter = new DateConverter();

    public PastYearTestDao_Impl(final r_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfTallaTorTest = new h_2(__db, 1) {
            @Override
            public String c() {
                // With INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces
                // the existing row. e() fills the 27 placeholders by 1-based position, so they
                // must stay in the same order as this column list.
                return "INSERT OR REPLACE INTO `past_year_question_tests` (`testId`,`title`,`sections`,`userState`,`type`,`time`,`performance_correct`,`performance_wrong`,`performance_unAttempt`,`performance_attempt`,`performance_positiveMarks`,`performance_negativeMarks`,`performance_maxPositiveMarks`,`performance_maxNegativeMarks`,`performance_maxTime`,`performance_timeTaken`,`performance_accuracy`,`performance_totalQuestions`,`metadata_id`,`metadata_country`,`metadata_examGroup`,`metadata_exam`,`metadata_subject`,`metadata_chapter`,`metadata_paperId`,`metadata_paperTitle`,`metadata_isStrict`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final f_2 statement, final Object value) {
                final TallaTorTest entity = (TallaTorTest) value;
                if (entity.getTestId() == null) {
                    statement.a0(1);
                } else {
                    statement.F(1, entity.getTestId());
                }
                if (entity.getTitle() == null) {
                    statement.a0(2);
                } else {
                    statement.F(2, entity.getTitle());
                }
                final List<TallaTorTest.Group> _sections = entity.getSections();
                // sections and userState are stored as the String that
                // JsonHelper.Serializer.toJson returns. A null collection skips serialization and
                // takes the a0 branch.
                final String _tmp = _sections != null ? JsonHelper.Serializer.toJson(_sections) : null;
                if (_tmp == null) {
                    statement.a0(3);
                } else {
                    statement.F(3, _tmp);
                }
                final Map<String, Question.UserState> _userState = entity.getUserState();
                final String _tmp_1 = _userState != null ? JsonHelper.Serializer.toJson(_userState) : null;
                if (_tmp_1 == null) {
                    statement.a0(4);
                } else {
                    statement.F(4, _tmp_1);
                }
                if (entity.getType() == null) {
                    statement.a0(5);
                } else {
                    statement.F(5, entity.getType());
                }
                // Column 6 holds the Long from DateConverter.toTimestamp. getTestsByType and
                // observeAllTests sort on this column, so changing the conversion changes their
                // order.
                final Long _tmp_2 = DateConverter.toTimestamp(entity.getTime2());
                if (_tmp_2 == null) {
                    statement.a0(6);
                } else {
                    statement.i0(_tmp_2, 6);
                }
                final TallaTorTest.Performance _tmpPerformance = entity.getPerformance();
                // The Performance getters are bound without null checks. Only the whole
                // Performance object may be null, and then all twelve columns 7 to 18 take the a0
                // branch together.
                if (_tmpPerformance != null) {
                    statement.i0(_tmpPerformance.getCorrect(), 7);
                    statement.i0(_tmpPerformance.getWrong(), 8);
                    statement.i0(_tmpPerformance.getUnAttempt(), 9);
                    statement.i0(_tmpPerformance.getAttempt(), 10);
                    statement.N(_tmpPerformance.getPositiveMarks(), 11);
                    statement.N(_tmpPerformance.getNegativeMarks(), 12);
                    statement.N(_tmpPerformance.getMaxPositiveMarks(), 13);
                    statement.N(_tmpPerformance.getMaxNegativeMarks(), 14);
                    statement.i0(_tmpPerformance.getMaxTime(), 15);
                    statement.i0(_tmpPerformance.getTimeTaken(), 16);
                    statement.N(_tmpPerformance.getAccuracy(), 17);
                    statement.i0(_tmpPerformance.getTotalQuestions(), 18);
                } else {
                    statement.a0(7);
                    statement.a0(8);
                    statement.a0(9);
                    statement.a0(10);
                    statement.a0(11);
                    statement.a0(12);
                    statement.a0(13);
                    statement.a0(14);
                    statement.a0(15);
                    statement.a0(16);
                    statement.a0(17);
                    statement.a0(18);
                }
                final TallaTorTest.MetaData _tmpMetadata = entity.getMetadata();
                // A null MetaData sends all of columns 19 to 27 to the a0 branch. Otherwise each
                // string field is checked on its own.
                if (_tmpMetadata != null) {
                    if (_tmpMetadata.getId() == null) {
                        statement.a0(19);
                    } else {
                        statement.F(19, _tmpMetadata.getId());
                    }
                    if (_tmpMetadata.getCountry() == null) {
                        statement.a0(20);
                    } else {
                        statement.F(20, _tmpMetadata.getCountry());
                    }
                    if (_tmpMetadata.getExamGroup() == null) {
                        statement.a0(21);
                    } else {
                        statement.F(21, _tmpMetadata.getExamGroup());
                    }
                    if (_tmpMetadata.getExam() == null) {
                        statement.a0(22);
                    } else {
                        statement.F(22, _tmpMetadata.getExam());
                    }
                    if (_tmpMetadata.getSubject() == null) {
                        statement.a0(23);
                    } else {
                        statement.F(23, _tmpMetadata.getSubject());
                    }
                    if (_tmpMetadata.getChapter() == null) {
                        statement.a0(24);
                    } else {
                        statement.F(24, _tmpMetadata.getChapter());
                    }
                    if (_tmpMetadata.getPaperId() == null) {
                        statement.a0(25);
                    } else {
                        statement.F(25, _tmpMetadata.getPaperId());
                    }
                    if (_tmpMetadata.getPaperTitle() == null) {
                        statement.a0(26);
                    } else {
                        statement.F(26, _tmpMetadata.getPaperTitle());
                    }
                    // isStrict is written as 1 for true and 0 for false. When metadata itself is
                    // null, column 27 takes the a0 branch instead.
                    final int _tmp_3 = _tmpMetadata.isStrict() ? 1 : 0;
                    statement.i0(_tmp_3, 27);
                } else {
                    statement.a0(19);
                    statement.a0(20);
                    statement.a0(21);
                    statement.a0(22);
                    statement.a0(23);
                    statement.a0(24);
                    statement.a0(25);
                    statement.a0(26);
                    statement.a0(27);
                }
            }
        };
        this.__deleteAdapterOfTallaTorTest = new PastYearTestDeleteAdapter(__db, 0);
        // The update adapter is built but never kept.
        new h_2(__db, 0) {
            @Override
            public String c() {
                return "UPDATE OR REPLACE `past_year_question_tests` SET `testId` = ?,`title` = ?,`sections` = ?,`userState` = ?,`type` = ?,`time` = ?,`performance_correct` = ?,`performance_wrong` = ?,`performance_unAttempt` = ?,`performance_attempt` = ?,`performance_positiveMarks` = ?,`performance_negativeMarks` = ?,`performance_maxPositiveMarks` = ?,`performance_maxNegativeMarks` = ?,`performance_maxTime` = ?,`performance_timeTaken` = ?,`performance_accuracy` = ?,`performance_totalQuestions` = ?,`metadata_id` = ?,`metadata_country` = ?,`metadata_examGroup` = ?,`metadata_exam` = ?,`metadata_subject` = ?,`metadata_chapter` = ?,`metadata_paperId` = ?,`metadata_paperTitle` = ?,`metadata_isStrict` = ? WHERE `testId` = ?";
            }

            @Override
            public void e(final f_2 statement, final Object value) {
                final TallaTorTest entity = (TallaTorTest) value;
                if (entity.getTestId() == null) {
                    statement.a0(1);
                } else {
                    statement.F(1, entity.getTestId());
                }
                if (entity.getTitle() == null) {
                    statement.a0(2);
                } else {
                    statement.F(2, entity.getTitle());
                }
                final List<TallaTorTest.Group> _sections = entity.getSections();
                final String _tmp = _sections != null ? JsonHelper.Serializer.toJson(_sections) : null;
                if (_tmp == null) {
                    statement.a0(3);
                } else {
                    statement.F(3, _tmp);
                }
                final Map<String, Question.UserState> _userState = entity.getUserState();
                final String _tmp_1 = _userState != null ? JsonHelper.Serializer.toJson(_userState) : null;
                if (_tmp_1 == null) {
                    statement.a0(4);
                } else {
                    statement.F(4, _tmp_1);
                }
                if (entity.getType() == null) {
                    statement.a0(5);
                } else {
                    statement.F(5, entity.getType());
                }
                final Long _tmp_2 = DateConverter.toTimestamp(entity.getTime2());
                if (_tmp_2 == null) {
                    statement.a0(6);
                } else {
                    statement.i0(_tmp_2, 6);
                }
                final TallaTorTest.Performance _tmpPerformance = entity.getPerformance();
                if (_tmpPerformance != null) {
                    statement.i0(_tmpPerformance.getCorrect(), 7);
                    statement.i0(_tmpPerformance.getWrong(), 8);
                    statement.i0(_tmpPerformance.getUnAttempt(), 9);
                    statement.i0(_tmpPerformance.getAttempt(), 10);
                    statement.N(_tmpPerformance.getPositiveMarks(), 11);
                    statement.N(_tmpPerformance.getNegativeMarks(), 12);
                    statement.N(_tmpPerformance.getMaxPositiveMarks(), 13);
                    statement.N(_tmpPerformance.getMaxNegativeMarks(), 14);
                    statement.i0(_tmpPerformance.getMaxTime(), 15);
                    statement.i0(_tmpPerformance.getTimeTaken(), 16);
                    statement.N(_tmpPerformance.getAccuracy(), 17);
                    statement.i0(_tmpPerformance.getTotalQuestions(), 18);
                } else {
                    statement.a0(7);
                    statement.a0(8);
                    statement.a0(9);
                    statement.a0(10);
                    statement.a0(11);
                    statement.a0(12);
                    statement.a0(13);
                    statement.a0(14);
                    statement.a0(15);
                    statement.a0(16);
                    statement.a0(17);
                    statement.a0(18);
                }
                final TallaTorTest.MetaData _tmpMetadata = entity.getMetadata();
                if (_tmpMetadata != null) {
                    if (_tmpMetadata.getId() == null) {
                        statement.a0(19);
                    } else {
                        statement.F(19, _tmpMetadata.getId());
                    }
                    if (_tmpMetadata.getCountry() == null) {
                        statement.a0(20);
                    } else {
                        statement.F(20, _tmpMetadata.getCountry());
                    }
                    if (_tmpMetadata.getExamGroup() == null) {
                        statement.a0(21);
                    } else {
                        statement.F(21, _tmpMetadata.getExamGroup());
                    }
                    if (_tmpMetadata.getExam() == null) {
                        statement.a0(22);
                    } else {
                        statement.F(22, _tmpMetadata.getExam());
                    }
                    if (_tmpMetadata.getSubject() == null) {
                        statement.a0(23);
                    } else {
                        statement.F(23, _tmpMetadata.getSubject());
                    }
                    if (_tmpMetadata.getChapter() == null) {
                        statement.a0(24);
                    } else {
                        statement.F(24, _tmpMetadata.getChapter());
                    }
                    if (_tmpMetadata.getPaperId() == null) {
                        statement.a0(25);
                    } else {
                        statement.F(25, _tmpMetadata.getPaperId());
                    }
                    if (_tmpMetadata.getPaperTitle() == null) {
                        statement.a0(26);
                    } else {
                        statement.F(26, _tmpMetadata.getPaperTitle());
                    }
                    final int _tmp_3 = _tmpMetadata.isStrict() ? 1 : 0;
                    statement.i0(_tmp_3, 27);
                } else {
                    statement.a0(19);
                    statement.a0(20);
                    statement.a0(21);
                    statement.a0(22);
                    statement.a0(23);
                    statement.a0(24);
                    statement.a0(25);
                    statement.a0(26);
                    statement.a0(27);
                }
                if (entity.getTestId() == null) {
                    statement.a0(28);
                } else {
                    statement.F(28, entity.getTestId());
                }
            }
        };
    }

    @Override
    public Object insertTest(final TallaTorTest test, final d_2<? super m_2> $completion) {
        return ie.b_2.C(__db, new Callable<m_2>() {
            @Override
            public m_2 call() throws Exception {
                // j() sits in finally, so it runs after c() even if g() throws. o() is reached
                // only when g() returns normally.
                __db.c();
                try {
                    __insertAdapterOfTallaTorTest.g(test);
                    __db.o();
                    return m_2.a;
                } finally {
                    __db.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object getTestsByIds(final String[] testIds,
            final DaoContinuation $completion) {
        // The SQL gets one placeholder per id. For three ids there are three placeholders, and the
        // loop fills indexes 1, 2 and 3. A null array throws NullPointerException at
        // testIds.length.
        final StringBuilder _stringBuilder = z0_2.G("SELECT * FROM past_year_question_tests WHERE testId IN (");
        final int _inputSize = testIds.length;
        ie.b_2.o(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of ids, because the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final v_2 _statement = v_2.a_2.a(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : testIds) {
            if (_item == null) {
                _statement.a0(_argIndex);
            } else {
                _statement.F(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return ie.b_2.B(__db, _cancellationSignal,
                new TestsByIdsCallable(this, _statement), $completion);
    }

    @Override
    public TestPagingSource getTestsByType(final String type) {
        // Rows come out with the largest time value first, using the Long written to column 6 on
        // insert.
        final String _sql = "SELECT * FROM past_year_question_tests WHERE type = ? ORDER BY time DESC";
        final v_2 _statement = v_2.a_2.a(1, _sql);
        int _argIndex = 1;
        if (type == null) {
            _statement.a0(_argIndex);
        } else {
            _statement.F(_argIndex, type);
        }
        final String[] _tables = {"past_year_question_tests"};
        return new TestPagingSource(this, _statement, __db, _tables);
    }

    @Override
    public w_2 observeAllTests() {
        // Sorted by time descending, like getTestsByType. The array names the one table this
        // result reads from.
        final String _sql = "SELECT * FROM past_year_question_tests ORDER BY time DESC";
        final v_2 _statement = v_2.a_2.a(0, _sql);
        return __db.e.b(new String[] {
                "past_year_question_tests"}, false, new ObserveAllTestsCallable(this, _statement));
    }

    @Override
    public Object getTestById(final String testId,
            final tg.c_2 continuation) {
        final String _sql = "SELECT * FROM past_year_question_tests WHERE testId = ?";
        final v_2 _statement = v_2.a_2.a(1, _sql);
        int _argIndex = 1;
        if (testId == null) {
            _statement.a0(_argIndex);
        } else {
            _statement.F(_argIndex, testId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return ie.b_2.B(__db, _cancellationSignal,
                new TestByIdQuery(this, _statement), continuation);
    }

    @Override
    public Object countTests(final d_2<? super Integer> continuation) {
        // COUNT(testId) skips rows whose testId is NULL, while observeTestCount uses COUNT(*) and
        // counts every row. The two totals can therefore differ.
        final String _sql = "SELECT COUNT(testId) FROM past_year_question_tests";
        final v_2 _statement = v_2.a_2.a(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return ie.b_2.B(__db, _cancellationSignal,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        final Cursor _cursor = cc.b_2.j(__db, _statement, false);
                        try {
                            final Integer _result;
                            // An aggregate COUNT always returns one row, so the 0 branch only
                            // guards against an empty cursor.
                            if (_cursor.moveToFirst()) {
                                final int _tmp;
                                _tmp = _cursor.getInt(0);
                                _result = _tmp;
                            } else {
                                _result = 0;
                            }
                            return _result;
                        } finally {
                            // The cursor close and e() run in finally, so they happen even if
                            // reading the count throws.
                            _cursor.close();
                            _statement.e();
                        }
                    }
                }, continuation);
    }

    @Override
    public q0_2 observeTestCount() {
        final String _sql = "SELECT COUNT(*) FROM past_year_question_tests";
        final v_2 _statement = v_2.a_2.a(0, _sql);
        return ie.b_2.y(__db, new String[] {
                "past_year_question_tests"}, new TestCountQuery(this, _statement));
    }

    @Override
    public Object insertTests(final TallaTorTest[] tests,
            final tg.c_2 $completion) {
        return ie.b_2.C(__db, new InsertTestsTask(this, tests),
                $completion);
    }

    @Override
    public Object countTestsByIds(final String[] testIds,
            final DaoContinuation $completion) {
        // Placeholders are built the same way as in getTestsByIds. IN matches rows, so an id
        // listed twice still counts its row only once.
        final StringBuilder _stringBuilder = z0_2.G("SELECT COUNT(testId) FROM past_year_question_tests WHERE testId IN (");
        final int _inputSize = testIds.length;
        ie.b_2.o(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final v_2 _statement = v_2.a_2.a(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : testIds) {
            if (_item == null) {
                _statement.a0(_argIndex);
            } else {
                _statement.F(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return ie.b_2.B(__db, _cancellationSignal,
                new CountCallable(this, _statement), $completion);
    }

    @Override
    public Object getAllTests(final DaoContinuation $completion) {
        // There is no ORDER BY, so SQL does not fix the order of the returned rows.
        final String _sql = "SELECT * FROM past_year_question_tests";
        final v_2 _statement = v_2.a_2.a(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return ie.b_2.B(__db, _cancellationSignal,
                new AllTestsCallable(this, _statement), $completion);
    }
}
