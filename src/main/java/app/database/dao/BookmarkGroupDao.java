package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.compose.material.z0_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.tellefen.android.tallator.database.entity.BookmarkGroup;

import converters.DateConverter;
import coroutine.ContinuationFrame;
import kotlin.coroutines.Continuation;
import roomsupport.RoomCalls;
import sqlite.CompiledStatement;
import androidx.room.util.DBUtil;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.q0_2;

/**
 * Data Access Object for BookmarkGroup entity.
 * Manages groups in the database.
 */
public final class BookmarkGroupDao implements BookmarkGroupQueries {

    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase __db;
    public final androidx.room.h_2 insertAdapter;
    public final BookmarkGroupDeleteAdapter deleteAdapter;
    public final androidx.room.h_2 updateAdapter;

    public BookmarkGroupDao(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE makes a group with an existing groupId replace that row instead of
        // failing.
        insertAdapter = new androidx.room.h_2(__db, 1) {
            @Override
            public final String c() {
                return "INSERT OR REPLACE INTO `past_year_question_bookmark_groups` (`groupId`,`title`,`createdAt`) VALUES (?,?,?)";
            }

            @Override
            public final void e(CompiledStatement stmt, Object value) {
                BookmarkGroup group = (BookmarkGroup) value;
                if (group.getGroupId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, group.getGroupId());
                }
                if (group.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, group.getTitle());
                }
                Date createdAt = group.getCreatedAt();
                // createdAt is stored as a Long timestamp. A null date stores NULL.
                Long createdAtTime = DateConverter.dateToTimestamp(createdAt);
                if (createdAtTime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(createdAtTime, 3);
                }
            }
        };
        deleteAdapter = new BookmarkGroupDeleteAdapter(__db, 0);
        // Position 4 is the WHERE key and is bound to the same groupId as position 1, so the key
        // never changes. An id that is not stored, or is null, updates no row.
        updateAdapter = new androidx.room.h_2(__db, 0) {
            @Override
            public final String c() {
                return "UPDATE OR REPLACE `past_year_question_bookmark_groups` SET `groupId` = ?,`title` = ?,`createdAt` = ? WHERE `groupId` = ?";
            }

            @Override
            public final void e(CompiledStatement stmt, Object value) {
                BookmarkGroup group = (BookmarkGroup) value;
                if (group.getGroupId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, group.getGroupId());
                }
                if (group.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, group.getTitle());
                }
                Date createdAt = group.getCreatedAt();
                Long createdAtTime = DateConverter.dateToTimestamp(createdAt);
                if (createdAtTime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(createdAtTime, 3);
                }
                if (group.getGroupId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, group.getGroupId());
                }
            }
        };
    }

    /**
     * Observes all groups ordered by creation date (newest first).
     */
    @Override
    public final q0_2 observeAllGroups() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(0,
                "SELECT * FROM past_year_question_bookmark_groups ORDER BY createdAt DESC");
        String[] tables = {"past_year_question_bookmark_groups"};
        ObserveAllGroupsTask task = new ObserveAllGroupsTask(this, statement);
        return RoomCalls.createFlow(__db, tables, task);
    }

    /**
     * Gets all groups ordered by creation date (newest first).
     */
    @Override
    public final Object getAllGroups(final ContinuationFrame continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(0,
                "SELECT * FROM past_year_question_bookmark_groups ORDER BY createdAt DESC");
        CancellationSignal signal = new CancellationSignal();
        AllGroupsTask task = new AllGroupsTask(this, statement);
        return RoomCalls.execute(__db, signal, task, continuation);
    }

    /**
     * Inserts a group, replacing any existing group with the same ID, and returns its row id.
     */
    @Override
    public final Object insertGroup(final BookmarkGroup group, final Continuation<? super Long> continuation) {
        Callable insertTask = new Callable() {
            @Override
            public final Object call() throws Exception {
                BookmarkGroupDao dao = BookmarkGroupDao.this;
                RoomDatabase database = dao.__db;
                database.beginTransaction();
                try {
                    androidx.room.h_2 adapter = dao.insertAdapter;
                    BookmarkGroup entity = group;
                    // The statement is always passed to d in finally, even when binding or
                    // executeInsert throws.
                    CompiledStatement statement = adapter.a();
                    long id;
                    try {
                        adapter.e(statement, entity);
                        id = statement.executeInsert();
                    } finally {
                        adapter.d(statement);
                    }
                    // The transaction is marked successful only after executeInsert returns. Any
                    // exception leaves it to roll back in endTransaction.
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return RoomCalls.executeInTransaction(this.__db, insertTask, continuation);
    }

    @Override
    public final Object insertGroups(final BookmarkGroup[] tests, final ContinuationFrame continuation) {
        InsertGroupsTask task = new InsertGroupsTask(this, tests);
        return RoomCalls.executeInTransaction(__db, task, continuation);
    }

    @Override
    public final Object deleteGroups(final BookmarkGroup[] tests, final DeleteGroupsContinuation continuation) {
        DeleteGroupsTask task = new DeleteGroupsTask(this, tests);
        return RoomCalls.executeInTransaction(__db, task, continuation);
    }

    @Override
    public final q0_2 observeGroupCount() {
        // COUNT(groupId) ignores rows whose groupId is NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(0,
                "SELECT COUNT(groupId) FROM past_year_question_bookmark_groups");
        String[] tables = {"past_year_question_bookmark_groups"};
        ObserveGroupCountTask task = new ObserveGroupCountTask(this, statement);
        return RoomCalls.createFlow(__db, tables, task);
    }

    /**
     * Counts total groups.
     *
     * Returns 0 if no groups found.
     */
    @Override
    public final Object getGroupCount(final Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(0,
                "SELECT COUNT(groupId) FROM past_year_question_bookmark_groups");
        CancellationSignal signal = new CancellationSignal();
        Callable countTask = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase database = BookmarkGroupDao.this.__db;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // With no row in the cursor the count is reported as 0. The cursor and query
                    // are always released in finally.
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
     * Gets the groups with the given IDs, newest first.
     */
    @Override
    public final Object getGroupsByIds(final String[] groupIds, final DaoContinuation continuation) {
        StringBuilder builder = z0_2.G("SELECT * FROM past_year_question_bookmark_groups WHERE groupId IN (");
        // A null array throws NullPointerException here, before any query is built. The query
        // takes one argument per element.
        int count = groupIds.length;
        RoomCalls.appendPlaceholders(count, builder);
        String sql = builder.append(") ORDER BY createdAt DESC").toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(count, sql);
        // Bind indexes start at 1. For example, three ids fill placeholders 1, 2 and 3 in array
        // order.
        int index = 1;
        for (String groupId : groupIds) {
            // A null element binds NULL. In SQL, groupId IN (NULL) matches nothing, so that entry
            // returns no group.
            if (groupId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, groupId);
            }
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        GroupsByIdsTask task = new GroupsByIdsTask(this, statement);
        return RoomCalls.execute(__db, signal, task, continuation);
    }

    /**
     * Counts existing groups from a list of IDs.
     *
     * Returns count of groups that exist in database.
     */
    @Override
    public final Object countGroupsByIds(final String[] groupIds, final DaoContinuation continuation) {
        // Each stored row is counted once, so a duplicated id in the array does not raise the
        // count.
        StringBuilder builder = z0_2.G("SELECT COUNT(groupId) FROM past_year_question_bookmark_groups WHERE groupId IN (");
        int count = groupIds.length;
        RoomCalls.appendPlaceholders(count, builder);
        String sql = builder.append(")").toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(count, sql);
        int index = 1;
        for (String groupId : groupIds) {
            if (groupId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, groupId);
            }
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        BookmarkCountTask task = new BookmarkCountTask(this, statement);
        return RoomCalls.execute(__db, signal, task, continuation);
    }

    @Override
    public final Object getGroupById(final String groupId, final ContinuationFrame continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.a_2.a(1,
                "SELECT * FROM past_year_question_bookmark_groups WHERE groupId = ?");
        // A null id binds NULL, and groupId = NULL matches no row.
        if (groupId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, groupId);
        }
        CancellationSignal signal = new CancellationSignal();
        GroupByIdTask task = new GroupByIdTask(this, statement);
        return RoomCalls.execute(__db, signal, task, continuation);
    }
}
