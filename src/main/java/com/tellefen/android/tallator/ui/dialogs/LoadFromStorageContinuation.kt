package com.tellefen.android.tallator.ui.dialogs

import androidx.core.content.edit
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.database.entity.GroupEntity
import com.tellefen.android.tallator.impl.PracticeSessionImpl
import app.ApiClient
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import utils.DeviceUtils

internal suspend fun CoroutineScope.loadFromStorage(viewModel: PracticeResumeOrStartOverDialog.ViewModel, id: String) {

  val sessions = PracticeSessionImpl

  // Set before the try, so loading shows even if reading fails. Posted, as loads run off the
  // main thread.
  viewModel.state.postValue(UiState.loading())

  try {

    val sp = DeviceUtils.getPreferences("pq-mng-v1")

    // A stored session is submitted first, then its entry is cleared.
    val lastSession = sp.getString("lps", null)
      ?.let { ApiClient.gson.fromJson<GroupEntity>(it, object : TypeToken<GroupEntity>() {}.type) }

    if (lastSession != null) {
      sessions.submit(lastSession)

      // Cleared only after submit returns; a throwing submit leaves the entry for the next load.
      sp.edit {

        putString("lps", null)
      }
    }

    val group = sessions.getById(id)

    // A cancelled load leaves state to the load that replaced it.
    if (isActive) viewModel.state.postValue(UiState.success(group))

  } catch (e: ServiceException) {

    if (isActive) viewModel.state.postValue(UiState.error(e))
  }
}
