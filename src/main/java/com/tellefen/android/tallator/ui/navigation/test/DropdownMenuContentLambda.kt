package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.ColumnScope as t_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState as u1_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems as b_2
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.jeemainpreparation.app.R
import network.NetworkState

/**
 * Shows an optional retake item, then a delete item that is always present.
 */
class DropdownMenuContentLambda(private val isExpanded: u1_2<Boolean>, private val flow: b_2<*>, private val test: TallaTorTest, private val fragment: TestsHistoryFragment) :
    @Composable (t_2) -> Unit {
  @Composable
  override operator fun invoke(
    columnScope: t_2,
  ): Unit {
      // Remembered flag deciding whether the first menu item is shown: a retake asks the
      // server for the test's questions, so it is offered while the device is online.
      // Later passes reuse the stored value, so a changed flag is not picked up.
      val isEnabled = remember { NetworkState.isConnected() }
      if (isEnabled) {
        DropdownMenuItem(TestHistoryRetakeClick(fragment, test, isExpanded)) {
          Icon(Icons.Filled.Refresh, "Retake")
          Spacer(Modifier.width(8.dp))
          Text(stringResource(R.string.past_year_question_action_retake_test))
        }
      }
      DropdownMenuItem(DeleteTestAction(isExpanded, flow, test, fragment)) {
        Icon(Icons.Filled.Delete, "Delete")
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.past_year_question_action_delete))
      }
  }
}
