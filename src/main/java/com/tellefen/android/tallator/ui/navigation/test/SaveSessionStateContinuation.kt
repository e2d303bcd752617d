/*
 * Saves session data: the practice session and last test settings go as JSON into the "pq-mng-v1"
 * preferences, then the question groups go to the question cache.
 */
package com.tellefen.android.tallator.ui.navigation.test

import android.content.SharedPreferences
import cache.PastYearCache as QuestionCache
import com.tellefen.android.tallator.database.entity.GroupEntity
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.models.QuestionGroup
import utils.DeviceUtils

// Persists the current practice session, the last test info and the question list.
internal fun saveSessionState(practiceSession: GroupEntity?, lastTestInfo: PersonalizeSettings?, questions: List<QuestionGroup>) {
  // A null session leaves any stored "lps" value untouched.
  if (practiceSession != null) {
    val sessionEditor: SharedPreferences.Editor = DeviceUtils.getPreferences("pq-mng-v1").edit()
    sessionEditor.putString("lps", DeviceUtils.toJson(practiceSession))
    sessionEditor.apply()
  }

  val editor: SharedPreferences.Editor = DeviceUtils.getPreferences("pq-mng-v1").edit()
  // A null lastTestInfo writes null under "ls", which SharedPreferences treats as removing that
  // key.
  editor.putString("ls", lastTestInfo?.let { DeviceUtils.toJson(it) })
  // apply() queues the write without waiting for it, so the cache save below may run before it
  // lands on disk.
  editor.apply()

  QuestionCache.saveGroups(questions)
}
