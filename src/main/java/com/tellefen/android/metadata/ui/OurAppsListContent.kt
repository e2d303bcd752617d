package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.runtime.h_2
import app.ApiClient

class OurAppsListContent(
  private val fragment: OurAppsFragment,
) : Function2<h_2, Int, Unit> {
  override fun invoke(composer: h_2, changed: Int) {
    if ((changed and 0xb) == 2 && composer.x()) {
      composer.e()
      return
    }
    composer.f(-492369756)
    var remembered = composer.g()
    // The group list is built only while the slot holds h_2.a_2.a and then reused, so the filter
    // below runs once.
    if (remembered === h_2.a_2.a) {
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
      remembered = groups
        .map { group -> group.copy(second = group.second.filter { app -> app.id != ApiClient.applicationId() }) }
        .filter { group -> group.second.isNotEmpty() }
      composer.v(remembered)
    }
    composer.B()
    @Suppress("UNCHECKED_CAST")
    val apps = remembered as List<Pair<String, List<OurAppsFragment.App>>>
    androidx.compose.foundation.lazy.c_2.a(
      l2_2.d(androidx.compose.ui.f_2.a_2.c),
      null,
      y1_2.a(0.0f, 16f, 1),
      false,
      androidx.compose.foundation.layout.e_2.g(8f),
      null,
      null,
      false,
      OurAppsListItems(apps, fragment),
      composer,
      24966,
      234,
    )
  }
}
