/*
 * Checks that an older app's SQLite database, appDB at version 12, is carried into
 * TallaTorDatabase when the app starts. Each test class installs a HostApplication subclass whose
 * onCreate writes appDB with raw SQL before calling super.onCreate. The rows therefore exist when
 * the app starts, and the test polls the new DAOs until they appear. The file-level helpers create
 * the three legacy tables and insert a one-question test and a bookmark. The second class covers a
 * group id other than 1, an empty answer map and an empty selected option.
 */
package com.tellefen.android.tallator

import android.database.sqlite.SQLiteDatabase
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.testing.App
import com.tellefen.testing.HostApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Robolectric builds this application in place of the default one for every test in the class.
 */
@Config(application = LegacyDatabaseTest.DeviceWithLegacyDatabase::class)
class LegacyDatabaseTest : PastQuestionsTest() {
    /** A device that kept the old app's database (appDB, version 12): a test, a bookmark and its group. */
    class DeviceWithLegacyDatabase : HostApplication() {
        override fun onCreate() {
            // openOrCreateDatabase fails if the databases directory does not exist yet, so the
            // directory is created first.
            getDatabasePath("appDB").parentFile!!.mkdirs()
            SQLiteDatabase.openOrCreateDatabase(getDatabasePath("appDB"), null).apply {
                createLegacyTables()
                // The user state is JSON whose values are themselves JSON strings, one per
                // question id; selectedOptions holds letters, and "b" is expected to come out as
                // index 1.
                insertLegacyTest("Kinematics revision", """{"q-kin-1": "{\"position\": 0, \"timeSpent\": 30000, \"right\": true, \"state\": \"ans\", \"user_attempt_map\": {\"1\": {\"selectedOptions\": [\"b\"]}}}"}""", ONE_RIGHT_ANSWER)
                insertLegacyBookmark(groupId = 1)
                // No id is given, so AUTOINCREMENT makes this first group id 1, matching the
                // bookmark's group_id.
                execSQL("INSERT INTO bookmark_past_question_groups (name, time) VALUES ('Revision', 1700000000000)")
                // Stamps the file as version 12 through SQLite's user_version.
                version = 12
                close()
            }
            // Runs only after the file is closed, so the app starts with the legacy database
            // already on disk.
            super.onCreate()
        }
    }

    @Test
    fun theLegacyRowsAreInThePastQuestionsDatabaseAfterTheStart() {
        App.useStandIn()
        App.launch()
        val db = TallaTorDatabase.getInstance()
        // Polls until both the test and a group are present, since they may not be there right
        // after launch.
        assertTrue(App.runUntil { runBlocking { db.testDao().getTestById("Kinematics revision") != null && db.bookmarkGroupDao().getAllGroups().isNotEmpty() } })
        val test = runBlocking { db.testDao().getTestById("Kinematics revision")!! }
        assertEquals(listOf("q-kin-1"), test.questionsGroup.single().questionIds)
        assertEquals(QuestionState.ANSWERED, test.userState.getValue("q-kin-1").state)
        // The stored option b comes out as index 1.
        assertEquals(listOf(1), test.userState.getValue("q-kin-1").selectedIndex)
        val bookmark = runBlocking { db.bookmarkDao().getAllBookmarks() }.single()
        // Subject Physics becomes physics, the quoted "mcq" becomes QuestionType.MCQ, and the
        // integer group id 1 becomes the string "1".
        assertEquals(listOf("q-kin-1", "1", "physics", QuestionType.MCQ), listOf(bookmark.questionId, bookmark.groupId, bookmark.subTitle, bookmark.type))
        assertEquals("Revision", runBlocking { db.bookmarkGroupDao().getAllGroups() }.single().title)
    }
}

/** A class of its own, as each class starts the app in a new process (the databases are singletons). */
@Config(application = LegacyDatabaseDeletedGroupTest.DeviceWithDeletedGroup::class)
class LegacyDatabaseDeletedGroupTest : PastQuestionsTest() {
    /** The same device after its first group was deleted (the one left has id 2), with a test whose answer map is empty and one with an empty option. */
    class DeviceWithDeletedGroup : HostApplication() {
        override fun onCreate() {
            getDatabasePath("appDB").parentFile!!.mkdirs()
            SQLiteDatabase.openOrCreateDatabase(getDatabasePath("appDB"), null).apply {
                createLegacyTables()
                // State seen with an empty user_attempt_map: this test must still be kept, even
                // with no selection.
                insertLegacyTest("Kinematics revision", """{"q-kin-1": "{\"position\": 0, \"timeSpent\": 0, \"right\": false, \"state\": \"seen\", \"user_attempt_map\": {}}"}""", ONE_UNANSWERED)
                // selectedOptions holds b and an empty string; only b must survive, as index 1.
                insertLegacyTest("Kinematics retry", """{"q-kin-1": "{\"position\": 0, \"timeSpent\": 30000, \"right\": true, \"state\": \"ans\", \"user_attempt_map\": {\"1\": {\"selectedOptions\": [\"b\", \"\"]}}}"}""", ONE_RIGHT_ANSWER)
                insertLegacyBookmark(groupId = 2)
                // The group gets id 2 explicitly, as left after group 1 was deleted, and the
                // bookmark points at 2.
                execSQL("INSERT INTO bookmark_past_question_groups (id, name, time) VALUES (2, 'Revision', 1700000000000)")
                version = 12
                close()
            }
            super.onCreate()
        }
    }

    @Test
    fun theBookmarkStaysInItsGroupAndTheUnansweredTestIsKept() {
        App.useStandIn()
        App.launch()
        val db = TallaTorDatabase.getInstance()
        assertTrue(App.runUntil { runBlocking { db.testDao().getTestById("Kinematics revision") != null && db.bookmarkGroupDao().getAllGroups().isNotEmpty() } })
        val group = runBlocking { db.bookmarkGroupDao().getAllGroups() }.single()
        // The bookmark must stay tied to the only group, whatever id the new database gives that
        // group.
        assertEquals(group.groupId, runBlocking { db.bookmarkDao().getAllBookmarks() }.single().groupId)
        assertEquals(listOf(1), runBlocking { db.testDao().getTestById("Kinematics retry") }?.userState?.getValue("q-kin-1")?.selectedIndex)
    }
}

/** The old app's tables (appDB, version 12): tests, bookmarks and bookmark groups. */
private fun SQLiteDatabase.createLegacyTables() {
    // test_type and mode have defaults and are left out of insertLegacyTest, so they take
    // chapterWise and jee.
    execSQL("CREATE TABLE my_tests (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, test_name TEXT NOT NULL, question_group_json TEXT NOT NULL, " +
        "user_state_json TEXT NOT NULL, test_performance_json TEXT NOT NULL, test_meta_json TEXT NOT NULL, test_time INTEGER NOT NULL, " +
        "test_type TEXT NOT NULL DEFAULT 'chapterWise', mode TEXT NOT NULL DEFAULT 'jee')")
    // question_mode defaults to jee; question_chapter is not inserted and stays null.
    execSQL("CREATE TABLE bookmarked_past_questions (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, group_id INTEGER NOT NULL, time INTEGER NOT NULL, " +
        "question_id TEXT NOT NULL, question_mode TEXT NOT NULL DEFAULT 'jee', question_paper TEXT, question_chapter TEXT, question_subject TEXT, " +
        "question_type TEXT NOT NULL, question_marks REAL NOT NULL, question_neg_marks REAL NOT NULL, question_excerpt TEXT NOT NULL)")
    execSQL("CREATE TABLE bookmark_past_question_groups (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, time INTEGER NOT NULL)")
}

/** One question's test (q-kin-1, Physics, Kinematics) with its answer states as the old app stored them. */
private fun SQLiteDatabase.insertLegacyTest(name: String, userState: String, performance: String) {
    // The six values bind to the placeholders in order: the name, one Physics group holding
    // q-kin-1, the user state, the performance, the meta JSON and test_time.
    execSQL("INSERT INTO my_tests (test_name, question_group_json, user_state_json, test_performance_json, test_meta_json, test_time) VALUES (?, ?, ?, ?, ?, ?)", arrayOf(
        name, """[{"group_title": "Physics", "question_ids": ["q-kin-1"]}]""", userState, performance,
        """{"exam": "jee-main", "subject": "jee-main-physics", "chapter": "kinematics"}""", 1700000000000L))
}

/** q-kin-1 bookmarked in the group [groupId]. */
private fun SQLiteDatabase.insertLegacyBookmark(groupId: Int) {
    // Only group_id is bound; question_type is stored with its JSON quotes, as "mcq", with 4 marks
    // and 1 negative mark.
    execSQL("INSERT INTO bookmarked_past_questions (group_id, time, question_id, question_paper, question_subject, question_type, question_marks, " +
        "question_neg_marks, question_excerpt) VALUES (?, 1700000000000, 'q-kin-1', 'JEE Main 2024', 'Physics', '\"mcq\"', 4, 1, 'A car starts from rest')", arrayOf(groupId))
}

/**
 * One question answered right: 4 of 4 marks, 30000 ms taken of 120000, accuracy 100.
 */
private const val ONE_RIGHT_ANSWER = """{"correct": 1, "wrong": 0, "un_attempt": 0, "attempt": 1, "positive_marks": 4, "negative_marks": 0, "max_positive_marks": 4,
    "max_negative_marks": 1, "max_time": 120000, "time_taken": 30000, "accuracy": 100, "total_questions": 1}"""

/**
 * One question left unattempted: no marks, no time taken, accuracy 0.
 */
private const val ONE_UNANSWERED = """{"correct": 0, "wrong": 0, "un_attempt": 1, "attempt": 0, "positive_marks": 0, "negative_marks": 0, "max_positive_marks": 4,
    "max_negative_marks": 1, "max_time": 120000, "time_taken": 0, "accuracy": 0, "total_questions": 1}"""
