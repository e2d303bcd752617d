/*
 * Gives coroutine callers suspend-style and Flow access to the bookmark group table. The
 * constructor builds adapters that map a BookmarkGroup onto positional SQL parameters, turning its
 * Date into a Long through DateConverter. Write methods wrap those adapters in Callables that
 * CoroutinesRoom runs, each inside its own transaction. Read methods acquire a pooled
 * RoomSQLiteQuery, bind their arguments and hand it to a single task, which runs the query and
 * releases it. Observe methods return Flows that Room re-runs when the named table changes.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.tellefen.android.tallator.database.entity.BookmarkGroup;

import converters.DateConverter;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Data Access Object for BookmarkGroup entity.
 * Manages groups in the database.
 */
public final class BookmarkGroupDao implements BookmarkGroupQueries {

    public final DateConverter dateConverter = new DateConverter();
    /**
     * Read directly by BookmarkCountTask and by the inline callables below to open cursors and
     * transactions, and passed to every CoroutinesRoom call here.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Object> insertAdapter;
    public final BookmarkGroupDeleteAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<Object> updateAdapter;

    public BookmarkGroupDao(RoomDatabase __db) {
        this.__db = __db;
        // Binds a BookmarkGroup to the three INSERT parameters in column order; each null field is
        // bound as NULL, so no position is left unbound.
        insertAdapter = new EntityInsertionAdapter<Object>(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE deletes any row that collides on a unique constraint before
                // inserting, so saving a group that already exists overwrites it instead of
                // failing.
                return "INSERT OR REPLACE INTO `past_year_question_bookmark_groups` (`groupId`,`title`,`createdAt`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                // The adapter is typed Object, so passing anything but a BookmarkGroup fails here
                // with ClassCastException.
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
                // A null result from the converter is stored as NULL; SQLite sorts NULL lowest, so
                // such groups come last under ORDER BY createdAt DESC.
                Long createdAtTime = DateConverter.dateToTimestamp(createdAt);
                if (createdAtTime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, createdAtTime);
                }
            }
        };
        // Deletes match on groupId only; the title and date of the passed group play no part.
        deleteAdapter = new BookmarkGroupDeleteAdapter(__db, 0);
        updateAdapter = new EntityDeletionOrUpdateAdapter<Object>(__db) {
            @Override
            public final String createQuery() {
                // groupId appears twice: parameter 1 rewrites it and parameter 4 picks the row,
                // both from the same getter, so the row is found by the group's own id.
                return "UPDATE OR REPLACE `past_year_question_bookmark_groups` SET `groupId` = ?,`title` = ?,`createdAt` = ? WHERE `groupId` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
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
                    stmt.bindLong(3, createdAtTime);
                }
                // With a null id the WHERE clause reads groupId = NULL, which is never true, so
                // the update touches no row.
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
    public final Flow observeAllGroups() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM past_year_question_bookmark_groups ORDER BY createdAt DESC",
                0);
        // Room rereads the listed table after each committed change to it and emits the new list
        // through the Flow.
        String[] tables = {"past_year_question_bookmark_groups"};
        ObserveAllGroupsTask task = new ObserveAllGroupsTask(this, statement);
        return CoroutinesRoom.createFlow(__db, false, tables, task);
    }

    /**
     * Gets all groups ordered by creation date (newest first).
     */
    @Override
    public final Object getAllGroups(final Continuation continuation) {
        // Same SQL as observeAllGroups, run once; the list comes back through the continuation
        // instead of a Flow.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM past_year_question_bookmark_groups ORDER BY createdAt DESC",
                0);
        CancellationSignal signal = new CancellationSignal();
        GroupSummaryCallable task = new GroupSummaryCallable(this, statement);
        return CoroutinesRoom.execute(__db, false, signal, task, continuation);
    }

    /**
     * Inserts a group, replacing any existing group with the same ID, and returns its row id.
     */
    @Override
    public final Object insertGroup(final BookmarkGroup group, final Continuation continuation) {
        Callable insertTask = new Callable() {
            @Override
            public final Object call() throws Exception {
                BookmarkGroupDao dao = BookmarkGroupDao.this;
                RoomDatabase database = dao.__db;
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                database.beginTransaction();
                try {
                    EntityInsertionAdapter<Object> adapter = dao.insertAdapter;
                    BookmarkGroup entity = group;
                    // The adapter binds, runs executeInsert and releases its statement, even when
                    // binding or executeInsert throws.
                    long id = adapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    // The row id is boxed to Long and becomes the suspend call's result.
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
        };
        // true sends the callable to Room's transaction dispatcher; the callable still begins and
        // ends the transaction itself.
        return CoroutinesRoom.execute(this.__db, true, insertTask, continuation);
    }

    @Override
    public final Object insertGroups(final BookmarkGroup[] tests, final Continuation continuation) {
        InsertGroupsTask task = new InsertGroupsTask(this, tests);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

    @Override
    public final Object deleteGroups(final BookmarkGroup[] tests, final Continuation continuation) {
        DeleteGroupsTask task = new DeleteGroupsTask(this, tests);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

    @Override
    public final Flow observeGroupCount() {
        // COUNT(groupId) skips rows whose groupId is NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(groupId) FROM past_year_question_bookmark_groups",
                0);
        String[] tables = {"past_year_question_bookmark_groups"};
        ObserveGroupCountTask task = new ObserveGroupCountTask(this, statement);
        return CoroutinesRoom.createFlow(__db, false, tables, task);
    }

    /**
     * Counts total groups.
     *
     * Returns 0 if no groups found.
     */
    @Override
    public final Object getGroupCount(final Continuation continuation) {
        // Final so the anonymous callable can capture it; the callable, not this method, releases
        // it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(groupId) FROM past_year_question_bookmark_groups",
                0);
        CancellationSignal signal = new CancellationSignal();
        Callable countTask = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase database = BookmarkGroupDao.this.__db;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // COUNT without GROUP BY returns one row, holding 0 for an empty table; the
                    // fallback also gives 0, boxed as Integer either way.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    // Runs even when reading throws, returning the statement to Room's pool, so
                    // the callable must not run a second time.
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.__db, false, signal, countTask, continuation);
    }

    /**
     * Gets the groups with the given IDs, newest first.
     */
    @Override
    public final Object getGroupsByIds(final String[] groupIds, final Continuation continuation) {
        StringBuilder builder = new StringBuilder("SELECT * FROM past_year_question_bookmark_groups WHERE groupId IN (");
        int count = groupIds.length;
        // appendPlaceholders adds count question marks separated by commas: ids {"a","b"} give
        // WHERE groupId IN (?,?) ORDER BY createdAt DESC, and an empty array gives IN ().
        StringUtil.appendPlaceholders(builder, count);
        String sql = builder.append(") ORDER BY createdAt DESC").toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, count);
        // SQLite parameters start at 1; index advances once per id, null or not, keeping each id
        // on its own placeholder.
        int index = 1;
        for (String groupId : groupIds) {
            if (groupId == null) {
                // NULL in an IN list never matches, so a null id adds no row; duplicate ids still
                // return each row only once.
                statement.bindNull(index);
            } else {
                statement.bindString(index, groupId);
            }
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        GroupSummaryCallable task = new GroupSummaryCallable(this, statement);
        return CoroutinesRoom.execute(__db, false, signal, task, continuation);
    }

    /**
     * Counts existing groups from a list of IDs.
     *
     * Returns count of groups that exist in database.
     */
    @Override
    public final Object countGroupsByIds(final String[] groupIds, final Continuation continuation) {
        // Same list building as getGroupsByIds without ORDER BY; ids {"a","a","x"} with only "a"
        // stored give 1, since IN tests membership and COUNT counts matching rows.
        StringBuilder builder = new StringBuilder("SELECT COUNT(groupId) FROM past_year_question_bookmark_groups WHERE groupId IN (");
        int count = groupIds.length;
        StringUtil.appendPlaceholders(builder, count);
        String sql = builder.append(")").toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, count);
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
        // BookmarkCountTask reads column 0, falls back to 0 and releases the statement after its
        // one run.
        BookmarkCountTask task = new BookmarkCountTask(this, statement);
        return CoroutinesRoom.execute(__db, false, signal, task, continuation);
    }

    @Override
    public final Object getGroupById(final String groupId, final Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM past_year_question_bookmark_groups WHERE groupId = ?",
                1);
        // groupId = NULL is never true, so a null id yields no row.
        if (groupId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, groupId);
        }
        CancellationSignal signal = new CancellationSignal();
        GroupByIdTask task = new GroupByIdTask(this, statement);
        return CoroutinesRoom.execute(__db, false, signal, task, continuation);
    }
}
