/*
 * Moves an app's saved tests and bookmarks out of their old SQLite tables and hands them over to
 * other storage, then leaves a database whose only table is `dummy`. Each Migration object in the
 * companion moves the schema forward by a step: versions 7 to 12 create, widen and rebuild the
 * `my_tests`, `bookmarked_past_questions` and `bookmark_past_question_groups` tables.
 * MIGRATION_12_13 then reads every row from those three tables and turns it into a TallaTorTest,
 * BookmarkEntity or BookmarkGroup. It passes each object to an insert function inside runBlocking,
 * drops the old tables and creates `dummy`. The schema it leaves must match DummyEntity, because
 * that is the shape checked when the database opens at version 13.
 */
package com.tellefen.android.jeemainquestions.database

import androidx.room.Database
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tellefen.android.core.extensions.normalizeSubject
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.database.entity.TallaTorTest.Group
import com.tellefen.android.tallator.database.entity.TallaTorTest.MetaData
import com.tellefen.android.tallator.database.entity.TallaTorTest.Performance
import java.util.Date
import json.gson
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import quiz.question.Question.UserState

/**
 * The only entity is DummyEntity, so at version 13 Room manages just the `dummy` table, and every
 * older table exists only as raw SQL inside the migrations.
 */
@Database(entities = [AppDatabase.DummyEntity::class], version = 13, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Its table, one non-null integer primary key named id, is the one MIGRATION_12_13 creates
     * last and the one schema validation expects to find.
     */
    @Entity(tableName = "dummy")
    class DummyEntity(@PrimaryKey val id: Int)

    companion object {
        /**
         * A mutable slot for a shared AppDatabase; the companion declares it but nothing in it
         * assigns the field.
         */
        var INSTANCE: AppDatabase? = null

        /**
         * Goes straight from version 7 to 9: it builds `my_tests` already holding user_state_json,
         * status and mode, the columns MIGRATION_8_9 adds to an existing table. It has no
         * server_sync_id column, which MIGRATION_9_10 adds next.
         */
        val MIGRATION_7_9 = object : Migration(7, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
               db.execSQL("CREATE TABLE IF NOT EXISTS my_tests (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, test_name TEXT, test_time INTEGER, question_group_json TEXT," +
                       "test_performance_json TEXT, test_meta_json TEXT, user_state_json TEXT, " +
                       "test_type TEXT, status TEXT, mode TEXT DEFAULT 'jee', test_version TEXT)")
               // Plain DROP TABLE without IF EXISTS, so this step expects `pastQuestionTest` to be
               // present at version 7.
               db.execSQL("DROP TABLE pastQuestionTest")
            }
        }

        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // If an ALTER throws, for instance because SQLite already has a column by that
                // name, the error is printed. The remaining ALTERs in the block are skipped, and
                // the migration still returns normally.
                try {
                    db.execSQL("ALTER TABLE my_tests ADD COLUMN user_state_json TEXT;")
                    db.execSQL("ALTER TABLE my_tests ADD COLUMN status TEXT")
                    db.execSQL("ALTER TABLE my_tests ADD COLUMN mode TEXT DEFAULT 'jee'")
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        }

        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing rows get NULL for server_sync_id, since the default is NULL.
                db.execSQL("ALTER TABLE my_tests ADD COLUMN server_sync_id TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Removes user_notifications if present, with no data carried over.
                db.execSQL("DROP TABLE IF EXISTS user_notifications")
                // Creates the bookmark table with every data column nullable; MIGRATION_11_12
                // later rebuilds it with NOT NULL constraints.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarked_past_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, " +
                        "`time` INTEGER NOT NULL, `question_id` TEXT, `question_mode` TEXT," +
                        " `question_paper` TEXT, `question_chapter` TEXT, `question_subject` TEXT," +
                        " `question_type` TEXT, `question_marks` REAL, `question_neg_marks` REAL, " +
                        "`question_excerpt` TEXT)")
                // Groups get a total_questions count here, which the rebuild in MIGRATION_11_12
                // does not keep.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_past_question_groups` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`name` TEXT, `time` INTEGER, `total_questions` INTEGER NOT NULL)")
            }
        }

        /**
         * SQLite cannot add NOT NULL constraints to existing columns, so each table is rebuilt.
         * The steps are: create a temp table with the new constraints, copy the rows, drop the old
         * table and rename the temp table to the old name.
         */
        val MIGRATION_11_12 = object : Migration(11 , 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE temp_tests (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "`test_name` TEXT NOT NULL, `question_group_json` TEXT NOT NULL, " +
                        "`user_state_json` TEXT NOT NULL, `test_performance_json` TEXT NOT NULL, " +
                        "`test_meta_json` TEXT NOT NULL, `test_time` INTEGER NOT NULL, " +
                        "`test_type` TEXT NOT NULL DEFAULT 'chapterWise', `mode` TEXT NOT NULL DEFAULT 'jee')")

                // Rows saved before user_state_json existed hold NULL there, and test_type may be
                // NULL too: both are filled first so that the copy keeps these tests.
                db.execSQL("UPDATE my_tests SET user_state_json = '{}' WHERE user_state_json IS NULL")
                db.execSQL("UPDATE my_tests SET test_type = 'chapterWise' WHERE test_type IS NULL")
                // Copies ids as they are, so references by id still line up. Columns not named
                // here, such as status, test_version and server_sync_id, are not carried into the
                // new table.
                db.execSQL("INSERT INTO temp_tests (id, test_name, question_group_json, user_state_json, test_performance_json, test_meta_json, test_time, test_type, mode) " +
                        "SELECT id, test_name, question_group_json, user_state_json, " +
                        "test_performance_json, test_meta_json, test_time, test_type, mode FROM my_tests")

                // The drop must come after the copy and before the rename, because the rename
                // target has to be free.
                db.execSQL("DROP TABLE my_tests")

                db.execSQL("ALTER TABLE temp_tests RENAME TO my_tests")

                // Every copied bookmark row must have non-null group_id, time, question_id,
                // question_mode, question_type, marks, negative marks and excerpt. Those columns
                // are NOT NULL here, and the INSERT below names question_mode, so its default does
                // not fill copied rows.
                db.execSQL("CREATE TABLE temp_bookmark_questions (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "`group_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `question_id` TEXT NOT NULL, " +
                        "`question_mode` TEXT NOT NULL DEFAULT 'jee',\n`question_paper` TEXT, " +
                        "`question_chapter` TEXT, `question_subject` TEXT, " +
                        "`question_type` TEXT NOT NULL, \n" +
                        "`question_marks` REAL NOT NULL, `question_neg_marks` REAL NOT NULL, " +
                        "`question_excerpt` TEXT NOT NULL)")

                db.execSQL("INSERT INTO temp_bookmark_questions (id, group_id, time, question_id, " +
                        "question_mode, question_paper, question_chapter, question_subject, " +
                        "question_type, question_marks, question_neg_marks, question_excerpt) " +
                        "SELECT id, group_id, time, question_id, question_mode, question_paper, " +
                        "question_chapter, question_subject, question_type, question_marks, " +
                        "question_neg_marks, question_excerpt FROM bookmarked_past_questions")

                db.execSQL("DROP TABLE bookmarked_past_questions")

                db.execSQL("ALTER TABLE temp_bookmark_questions RENAME TO bookmarked_past_questions")

                // The rebuilt group table keeps only id, name and time; total_questions is left
                // behind.
                db.execSQL("CREATE TABLE temp_bookmark_group (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "`name` TEXT NOT NULL, `time` INTEGER NOT NULL\n)")

                db.execSQL("INSERT INTO temp_bookmark_group (id, name, time) \n" +
                        "SELECT id, name, time FROM bookmark_past_question_groups")

                db.execSQL("DROP TABLE bookmark_past_question_groups")

                db.execSQL("ALTER TABLE temp_bookmark_group RENAME TO bookmark_past_question_groups")
            }
        }

        /**
         * Runs in three passes, over tests, bookmarks and groups. Each pass reads rows with a
         * cursor and hands each built object to an insert call. Only after all three passes are
         * the old tables dropped and `dummy` created to match DummyEntity.
         */
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Reads every column of every test row; the loop below picks columns by name
                // through getColumnIndex.
                val cursor = db.query("SELECT * FROM my_tests")
                // Selected options are stored as their index in this letter range
                val optionLetters = 'A' until 'Z'
                if(cursor.moveToFirst()) {
                    do {
                        val testId = cursor.getString(cursor.getColumnIndex("test_name"))
                        val questionGroupJson = cursor.getString(cursor.getColumnIndex("question_group_json"))
                        val userStateJson = cursor.getString(cursor.getColumnIndex("user_state_json"))
                        val testPerformanceJson = cursor.getString(cursor.getColumnIndex("test_performance_json"))
                        val testMetaJson = cursor.getString(cursor.getColumnIndex("test_meta_json"))
                        val testType = cursor.getString(cursor.getColumnIndex("test_type"))
                        val mode = cursor.getString(cursor.getColumnIndex("mode"))
                        val time = cursor.getLong(cursor.getColumnIndex("test_time"))
                        // Each row is parsed inside its own try, so a row with bad or missing JSON
                        // is printed and skipped while the loop goes on to the next one.
                        try {
                            // question_group_json is parsed with Gson into a list of Group, using
                            // the type token so that the generic element type is kept.
                            val sectionList = gson.fromJson<List<Group>>(questionGroupJson, PastQuestionListTypeToken().type)

                            val meta = JSONObject(testMetaJson)
                            // "exam" is read with getString, so a meta object without it throws
                            // and that test is skipped. The optString fields become an empty
                            // string when absent.
                            val exam = meta.getString("exam")
                            val subject = meta.optString("subject")
                            val chapter = meta.optString("chapter")
                            val paperTitle = meta.optString("paperTitle")
                            val metadata = MetaData(null, "in",
                                mode, exam, subject, chapter, null, paperTitle, false)

                            val userState = mutableMapOf<String, UserState>()
                            val userStateObj = JSONObject(userStateJson)
                            val keyIterator = userStateObj.keys()
                            while (keyIterator.hasNext()) {
                                val key = keyIterator.next()
                                // Each user-state value is read as a string and parsed again as
                                // its own object, keyed by the same question key used in the
                                // result map.
                                val state = JSONObject(userStateObj.getString(key))
                                // An empty attempt map counts as missing: it has no first key to read.
                                if (state.optJSONObject("user_attempt_map")?.length() == 0) state.remove("user_attempt_map")
                                val userAttemptObj = state.optJSONObject("user_attempt_map")
                                // Only the first key returned by keys() is used, so just one
                                // attempt per question is carried over. With no attempt map,
                                // attemptId and everything read from it stay null.
                                val attemptId = userAttemptObj?.keys()?.next()
                                val attemptObj = attemptId?.let { userAttemptObj.getJSONObject(it) }
                                // getJSONArray throws when an attempt exists without
                                // selectedOptions, which skips the whole test row.
                                val optionsArray = attemptObj?.getJSONArray("selectedOptions")
                                val options = mutableSetOf<Int>()
                                if (optionsArray != null) {
                                    for (i in 0 until optionsArray.length()) {
                                        // Letters are uppercased and mapped to their index, so "b"
                                        // gives 1. A letter outside the range gives -1. An empty
                                        // string is no option and is passed over.
                                        val option = optionsArray.getString(i).uppercase().toCharArray()
                                        if (option.isEmpty()) continue
                                        options.add(optionLetters.indexOf(option[0]))
                                    }
                                }
                                // position, timeSpent, right and state are required; if any is
                                // missing, the row's exception handler skips this test.
                                val position = state.getInt("position")
                                val timeSpent = state.getLong("timeSpent")
                                val right = state.getBoolean("right")
                                val qState = gson.fromJson<QuestionState>(state.getString("state"), QuestionStateTypeToken().type)
                                // null when there was no attempt; "" when an attempt exists
                                // without inputAnswered.
                                val userInput = attemptObj?.optString("inputAnswered")
                                val userState1 = UserState(
                                    position, right, timeSpent, qState, userInput, options.toMutableList()
                                )
                                userState[key] = userState1
                            }

                            val performance = JSONObject(testPerformanceJson)
                            // All twelve performance fields are read with strict getters, so any
                            // missing key drops the whole test.
                            val testPerformance = Performance(performance.getInt("correct"),
                                performance.getInt("wrong"),
                                performance.getInt("un_attempt"),
                                performance.getInt("attempt"),
                                performance.getDouble("positive_marks"),
                                performance.getDouble("negative_marks"),
                                performance.getDouble("max_positive_marks"),
                                performance.getDouble("max_negative_marks"),
                                performance.getLong("max_time"),
                                performance.getLong("time_taken"),
                                performance.getDouble("accuracy"),
                                performance.getInt("total_questions"))

                            // The test_name value is passed as both of the first two arguments,
                            // and test_time becomes a Date from its millisecond value.
                            val test = TallaTorTest(
                                testId, testId, sectionList, testPerformance, userState, metadata, testType, Date(time))

                            // runBlocking makes this migration wait until each insert call
                            // returns, so every test has been handed over before `my_tests` is
                            // dropped below.
                            runBlocking { testEntityInsertMigration(test) }
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                    } while (cursor.moveToNext())

                }
                // Closed only after the loop; a cursor with no rows is also closed here.
                if (!cursor.isClosed) cursor.close()

                // Unlike the test pass, nothing here catches exceptions, so one bad bookmark row
                // makes migrate throw.
                val bookmarks = db.query("SELECT * FROM bookmarked_past_questions")
                if (bookmarks.moveToFirst()) {
                    do {
                        val questionId = bookmarks.getString(bookmarks.getColumnIndex("question_id"))
                        // group_id is turned into a string so it matches the string ids the group
                        // pass gives each BookmarkGroup.
                        val groupId = bookmarks.getLong(bookmarks.getColumnIndex("group_id")).toString()
                        // A NULL paper becomes "" rather than null; subject gets the same
                        // treatment before normalizeSubject is applied.
                        val paper = (if(bookmarks.isNull(bookmarks.getColumnIndex("question_paper"))) null else bookmarks.getString(bookmarks.getColumnIndex("question_paper"))) ?: ""
                        val subject = normalizeSubject((if (bookmarks.isNull(bookmarks.getColumnIndex("question_subject"))) null else bookmarks.getString(bookmarks.getColumnIndex("question_subject"))) ?: "")
                        val excerpt = bookmarks.getString(bookmarks.getColumnIndex("question_excerpt"))
                        // question_type holds JSON and is parsed back into a QuestionType with
                        // Gson.
                        val type = gson.fromJson<QuestionType>(bookmarks.getString(bookmarks.getColumnIndex("question_type")), QuestionTypeTypeToken().type)
                        val time = bookmarks.getLong(bookmarks.getColumnIndex("time"))

                        val bookmarkEntity = BookmarkEntity(
                            questionId, groupId, paper, subject, excerpt, type, Date(time))

                        // Each bookmark waits on recordInsertMigration before the cursor moves on.
                        runBlocking { recordInsertMigration(bookmarkEntity) }
                    } while (bookmarks.moveToNext())
                }
                if (!bookmarks.isClosed) bookmarks.close()

                val groups = db.query("SELECT * FROM bookmark_past_question_groups")
                if (groups.moveToFirst()) {
                    // Groups keep their stored ids, which match the group ids on the bookmarks.
                    var i = 1
                    do {
                        // The group's integer id becomes its string id, e.g. row id 3 gives "3",
                        // matching groupId on its bookmarks.
                        val id = groups.getLong(groups.getColumnIndex("id")).toString()
                        val name = groups.getString(groups.getColumnIndex("name"))
                        val time = groups.getLong(groups.getColumnIndex("time"))
                        val group = BookmarkGroup(id, name, Date(time))

                        // Each group is handed to answerEntityInsertMigration one at a time,
                        // blocking until it returns.
                        runBlocking { answerEntityInsertMigration(group) }
                        i++
                    } while (groups.moveToNext())
                }
                if (!groups.isClosed) groups.close()

                // All three legacy tables are dropped only after every pass has read them, and IF
                // EXISTS keeps these drops from failing when a table is absent.
                db.execSQL("DROP TABLE IF EXISTS bookmark_past_question_groups")
                db.execSQL("DROP TABLE IF EXISTS bookmarked_past_questions")
                db.execSQL("DROP TABLE IF EXISTS my_tests")
                // The same statement used when creating a new database, so migrated and freshly
                // installed databases end up with an identical `dummy` table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dummy` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
    }
}
