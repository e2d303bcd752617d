/*
 * Navigates from the mock tests fragment to one test by deep link and passes along whether that
 * test can be resumed. It implements () -> Unit, so it can be passed wherever a no-argument
 * callback is expected.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import com.tellefen.android.tests.models.SeriesInfo
import com.tellefen.android.tests.models.TestInfo
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import navigation.NavOptionsConfig

internal class MockTestNavigation(
  private val fragment: SubjectsAndPapersFragment.MockTestsFragment,
  private val test: TestInfo,
  private val seriesInfo: Map<String, SeriesInfo>?
) : () -> Unit {
  public override fun invoke() {
    fragment.findNavController()
        .navigate(
            Uri.parse("tellefen://tests/${Uri.encode(test.id)}")
                .buildUpon()
                .appendQueryParameter(
                    "resume",
                    (seriesInfo?.get(test.id)?.isResumable ?: false).toString()
                )
                .build(),
            navOptions { NavOptionsConfig.configure(this) }
        )
  }
}
