/*
 * Shows a vertical list of app groups. Inside remember it builds a fixed set of two titled groups.
 * It then removes the app whose id equals ApiClient.applicationId(), along with any group that
 * becomes empty. The result goes to OurAppsListItems, which emits one lazy item per group.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ApiClient

class OurAppsListContent(
  private val fragment: OurAppsFragment,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The group list is built once and then reused, so the filter below runs once.
    val apps = remember {
      val groups = ArrayList<Pair<String, List<OurAppsFragment.App>>>()
      val entranceApps = ArrayList<OurAppsFragment.App>()
      entranceApps.add(
        OurAppsFragment.App(
          "https://cdn.example/fly/@width/image/app-icons/jee-main-questions.png",
          "JEE Main Questions",
          "com.tellefen.jeemainpreparation.app",
        ),
      )
      entranceApps.add(
        OurAppsFragment.App(
          "https://cdn.example/fly/@width/image/app-icons/jee-advanced-questions.png",
          "JEE Advanced Questions",
          "com.tellefen.jeeadvancedpreparation.app",
        ),
      )
      entranceApps.add(
        OurAppsFragment.App(
          "https://cdn.example/fly/@width/image/app-icons/wb-jee-questions.png",
          "WB JEE Questions",
          "com.tellefen.wbjeepreparation.app",
        ),
      )
      groups.add(Pair("Joint Entrance Examination", entranceApps))
      val medicalApps = ArrayList<OurAppsFragment.App>()
      medicalApps.add(
        OurAppsFragment.App(
          "https://cdn.example/fly/@width/image/app-icons/neet-questions.png",
          "NEET Questions",
          "com.neetcare.neetquestion",
        ),
      )
      groups.add(Pair("Medical", medicalApps))
      // Hide the running app and drop groups left without apps
      groups
        .map { group -> group.copy(second = group.second.filter { app -> app.id != ApiClient.applicationId() }) }
        .filter { group -> group.second.isNotEmpty() }
    }
    // Groups are spaced 8dp apart, with 16dp above the first group and below the last.
    LazyColumn(
      Modifier.fillMaxSize(),
      contentPadding = PaddingValues(vertical = 16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      content = OurAppsListItems(apps, fragment),
    )
  }
}
