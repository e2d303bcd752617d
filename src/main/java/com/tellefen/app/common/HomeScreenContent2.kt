/*
 * Builds the home screen from the exam feature state held by the fragment's app view model. On
 * success it shows a lazy grid of home content, while loading it shows a loading indicator, and on
 * error it shows an error view whose retry reloads the features. The update banner is composed
 * below in every state. On API 33 and later, the showUpdate flag given to the grid comes from a
 * notification permission check that is made only once 12 hours have passed since the stored time.
 */
package com.tellefen.app.common

import features.FeatureCard as HomeAction
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.tellefen.android.core.ServiceException
import com.tellefen.android.design.extensions.compose.LongPreferenceLiveData
import androidx.compose.runtime.livedata.observeAsState
import uistate.isError
import uistate.isLoading
import uistate.isSuccess
import utils.DeviceUtils
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.compose.rememberNotices
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder
import com.tellefen.android.design.extensions.compose.LoadingIndicator as LoadingView
import permissions.NotificationPermissionChecker
import java.util.concurrent.TimeUnit

class HomeScreenContent2(
    private val fragment: HomeFragment,
    private val actions: State<List<HomeAction>>,
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // collectAsState with no initial value needs examFeatures to be a StateFlow. Each new
            // state recomposes this column and decides which of the three views below appear.
            val collectAsState: State<UiState<List<String>, ServiceException>> = fragment.appViewModel.value.examFeatures.collectAsState()
            if (collectAsState.value.isSuccess()) {
                // showUpdate is false only on API 33 and later, when at least 12 hours have passed
                // and the permission is not granted. Example: a time stored 10 hours ago gives
                // 36,000,000 ms, under the 43,200,000 ms limit, so the flag is true without any
                // check.
                val showUpdate: Boolean
                if (Build.VERSION.SDK_INT >= 33) {
                    val context: Context = LocalContext.current
                    val lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
                    // remember keeps one LiveData across recompositions. Until it emits,
                    // observeAsState gives 0, which is far more than 12 hours in the past, so the
                    // permission gets checked.
                    val previousInAppReviewTime: Long = remember { LongPreferenceLiveData(DeviceUtils.getPreferences("notification"), 0L) }.observeAsState(0L).value
                    // Reading the lifecycle state here does not cause updates by itself. It only
                    // reruns the check when a later recomposition sees a different state.
                    val currentState: Lifecycle.State = lifecycle.currentState
                    // The permission is only checked again once 12 hours have passed
                    showUpdate = remember(currentState, previousInAppReviewTime) {
                        if (System.currentTimeMillis() - previousInAppReviewTime
                            >= TimeUnit.HOURS.toMillis(12L)
                            && Build.VERSION.SDK_INT >= 33
                        ) {
                            NotificationPermissionChecker(context).isGranted()
                        } else true
                    }
                } else {
                    showUpdate = true
                }
                val rememberNotices = rememberNotices("home-page")
                // Fits as many columns as allow each one at least 320dp. Example: a 700dp wide
                // grid, less 16dp of padding, holds two columns, since three would need 976dp.
                val gridCells = GridCells.Adaptive(320.dp)
                // weight(1f) lets the grid take the column height left over after the update
                // banner.
                val fillMaxWidth = Modifier.fillMaxWidth().weight(1f)
                val n = 8.dp
                val spaceBy = Arrangement.spacedBy(n)
                val spaceBy2 = Arrangement.spacedBy(n)
                LazyVerticalGrid(
                    columns = gridCells,
                    modifier = fillMaxWidth,
                    contentPadding = PaddingValues(n, n, n, n),
                    verticalArrangement = spaceBy,
                    horizontalArrangement = spaceBy2,
                    content = HomeScreenContent(
                        showUpdate,
                        rememberNotices,
                        fragment,
                        actions,
                        navController
                    )
                )
                // LoadFeatureCards runs again each time the collected state value changes. It
                // is cancelled when the success branch leaves composition.
                LaunchedEffect(
                    collectAsState.value,
                    LoadFeatureCards(fragment, collectAsState)
                )
            }
            if (collectAsState.value.isLoading()) {
                LoadingView(Modifier.fillMaxWidth().weight(1f))
            }
            if (collectAsState.value.isError()) {
                val uiState: UiState<List<String>, ServiceException> = collectAsState.value
                ErrorControllerComposeWithBuilder(
                    Modifier.fillMaxWidth().weight(1f),
                    uiState,
                    ErrorRetryConfig(fragment)
                )
            }
            // The banner is composed outside the state checks, so it shows below whichever view is
            // current, or alone if none is.
            fragment.UpdateBanner(Modifier.fillMaxWidth())
        }
    }
}
