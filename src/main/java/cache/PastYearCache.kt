package cache

import app.ApiClient
import com.google.gson.reflect.TypeToken
import com.tellefen.android.tallator.models.QuestionGroup
import java.io.File

/**
 * The question groups of the last test or practice session, kept beside its settings (prefs
 * "pq-mng-v1", key "ls") so an unfinished test can be resumed. Stored as Gson JSON in one file of
 * the app's no-backup directory; an empty list removes the file.
 */
object PastYearCache {
    private val file: File
        get() = File(ApiClient.context.noBackupFilesDir, "pq-question-groups.json")

    /** The groups last saved or read, kept so every screen of the running test shares their answers. */
    private var groups: List<QuestionGroup>? = null

    @Synchronized
    fun saveGroups(groups: List<QuestionGroup>) {
        this.groups = groups
        if (groups.isEmpty()) {
            file.delete()
        } else {
            file.writeText(ApiClient.gson.toJson(groups))
        }
    }

    /** The saved groups; an empty list when nothing is saved or the file can't be read. */
    @Synchronized
    fun loadGroups(): List<QuestionGroup> {
        groups?.let { return it }
        if (!file.exists()) return emptyList()
        return try {
            ApiClient.gson.fromJson<List<QuestionGroup>>(file.readText(), object : TypeToken<List<QuestionGroup>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }.also { groups = it }
    }
}
