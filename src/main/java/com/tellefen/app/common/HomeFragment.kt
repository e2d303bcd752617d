/*
 * Hosts the home screen as a Compose view inside a fragment and adds a notification-permission
 * card, an in-app update banner and login and pass dialogs around it. onResume resets the shared
 * test and analysis view models, asks the Play update manager for update info, and registers two
 * listeners on the "pq-mng-v1" preferences. onPause removes both listeners, so they are attached
 * only while the fragment is resumed. UpdateViewModel is activity-scoped and holds the update
 * manager, the latest install state pushed by its listener, and the last fetched update info,
 * which UpdateBanner observes as LiveData. onViewCreated observes the signed-in user and the
 * subscription state, shows a non-cancelable dialog when either calls for one, and uses fragment
 * tags so the same dialog is not shown twice.
 */
package com.tellefen.app.common

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import images.rememberImageUrl
import app.ApiClient
import coil.compose.AsyncImage
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.services.app.ManagerViewModel
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.navigation.EGHomeFragment
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.ui.components.SyncViewModel
import com.tellefen.android.tallator.ui.navigation.quiz.analysis.QuizAnalysisFragment
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel as TestsViewModel
import com.tellefen.app.common.dialogs.LoginRequiredDialog
import com.tellefen.app.common.dialogs.PassRequiredDialog
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import kotlinx.coroutines.launch
import com.tellefen.android.design.extensions.compose.LongPreferenceLiveData
import com.tellefen.android.design.extensions.compose.SharedPreferenceListener
import features.FeatureCard
import utils.DeviceUtils.getPreferences
import uistate.isError

@OptIn(ExperimentalPermissionsApi::class)
class HomeFragment : EGHomeFragment() {
  /**
   * appViewModel and pyqViewModel are kept as Lazy delegates instead of `by` properties, so
   * callers read them through .value; appViewModel is shared with the activity, while pyqViewModel
   * belongs to this fragment alone.
   */
  val appViewModel: Lazy<ManagerViewModel> = activityViewModels()
  internal val pyqViewModel: Lazy<SyncViewModel> = viewModels()
  /**
   * Scoped to this fragment, so it survives configuration changes but not the fragment itself.
   */
  val uiViewModel: UiStateViewModel by viewModels()
  /**
   * These three are activity-scoped, so the resets in onResume also clear what any other fragment
   * of the same activity reads from them.
   */
  private val testViewModel: TestsViewModel by activityViewModels()
  private val testAnalysisViewModel: TestAnalysisFragment.TestAnalysisViewModel by activityViewModels()
  private val quizAnalysisViewModel: QuizAnalysisFragment.ViewModel by activityViewModels()
  val updateViewModel: UpdateViewModel by activityViewModels()
  /**
   * With structural equality, assigning a list equal to the current one does not trigger
   * recomposition.
   */
  val itemList = mutableStateOf(emptyList<FeatureCard>(), structuralEqualityPolicy())



  /**
   * Card that asks for the notification permission and draws nothing inside once the permission is
   * granted. The first press launches the system request. Later presses launch it again only while
   * shouldShowRationale is true; otherwise they open this app's details page in system settings,
   * where the user can grant the permission by hand.
   */
  @OptIn(ExperimentalPermissionsApi::class)
  @Composable
  fun PermissionContent() {
    val permission = android.Manifest.permission.POST_NOTIFICATIONS
    val permissionState = rememberPermissionState(permission)
    // Held only by remember, so it resets when this composable leaves the composition; after that,
    // the next press launches the system request again.
    val requested = remember { mutableStateOf(false) }

    val preferences = getPreferences("notification")
    val prefTime by remember(preferences) { LongPreferenceLiveData(preferences, 0L) }.observeAsState(0L)

    Card(
      shape = RoundedCornerShape(4),
      elevation = 2.5.dp,
    ) {
      // Applies body2 with a 22sp line height to every Text inside the card.
      CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body2.copy(lineHeight = 22.sp)) {
        // When the permission is granted, the Card is still laid out but stays empty.
        if (!permissionState.status.isGranted) {
          Row(
            modifier = Modifier
              .fillMaxWidth()
              .padding(16.dp, 8.dp, 16.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically
          ) {
            Image(
              painter = painterResource(id = com.tellefen.jeemainpreparation.app.R.drawable.ic_notification),
              contentDescription = stringResource(com.tellefen.jeemainpreparation.app.R.string.notification_enable),
              modifier = Modifier
                .size(32.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            TextButton(
              onClick = {
                if (!requested.value) {
                  requested.value = true
                  permissionState.launchPermissionRequest()
                } else
                if (permissionState.status.shouldShowRationale) {
                  permissionState.launchPermissionRequest()
                }
                else {
                  val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireContext().packageName, null)
                  }
                  startActivity(intent)
                }
              },
              modifier = Modifier.fillMaxWidth()
            ) {
              // The label follows the branch the click will take. Before any press it shows
              // allow_notification; after a press, if the rationale flag is false, it shows
              // allow_settings, which matches opening settings.
              Text(
                text = if (!requested.value || permissionState.status.shouldShowRationale) stringResource(com.tellefen.jeemainpreparation.app.R.string.allow_notification) else stringResource(com.tellefen.jeemainpreparation.app.R.string.allow_settings),
                textAlign = TextAlign.Center
              )
            }
          }
        }
      }
    }
  }

  /**
   * Draws a bottom bar only once updateInfo has been set, which happens through the success
   * listener started in onResume. The status comes from the live install state when the listener
   * has delivered one, and otherwise from the update info's own install status.
   */
  @Composable
  public fun UpdateBanner(modifier: Modifier) {
    val state by updateViewModel.installState.observeAsState()
    val updateInfo by updateViewModel.updateInfo.observeAsState()

    if (updateInfo != null) {
      BottomNavigation(
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 4.dp,
      ) {
        Column(modifier = Modifier
          .fillMaxWidth()) {
          // Keyed on both observed values, so the derived status is rebuilt whenever either
          // LiveData emits.
          val installStatus = remember(updateInfo, state) {
            derivedStateOf {
              state?.installStatus() ?: updateInfo?.installStatus()
            }
          }
          val context = LocalContext.current
          // Keyed on the status value, so the string is looked up again only when the status
          // changes; any status not listed falls to unknown_app_state.
          val statusText = remember(installStatus.value) {
            derivedStateOf {
              context.getString(
                when (installStatus.value) {
                  InstallStatus.PENDING -> com.tellefen.jeemainpreparation.app.R.string.waiting_for_download
                  InstallStatus.DOWNLOADED -> com.tellefen.jeemainpreparation.app.R.string.waiting_for_installation
                  InstallStatus.INSTALLED -> com.tellefen.jeemainpreparation.app.R.string.app_installation_restart
                  InstallStatus.FAILED -> com.tellefen.jeemainpreparation.app.R.string.app_download_error_restart
                  InstallStatus.CANCELED -> com.tellefen.jeemainpreparation.app.R.string.user_cancel_update_run_in_background
                  InstallStatus.DOWNLOADING -> com.tellefen.jeemainpreparation.app.R.string.app_download
                  InstallStatus.INSTALLING -> com.tellefen.jeemainpreparation.app.R.string.app_installing
                  InstallStatus.REQUIRES_UI_INTENT -> com.tellefen.jeemainpreparation.app.R.string.action_requires_intent_restart
                  InstallStatus.UNKNOWN -> com.tellefen.jeemainpreparation.app.R.string.app_fresh_start_restart
                  else -> com.tellefen.jeemainpreparation.app.R.string.unknown_app_state
                }
              )
            }
          }
          // Null until a state arrives with a positive total, which avoids dividing by zero. For
          // example, 3,000,000 of 12,000,000 bytes gives 0.25.
          val progress = remember(state) {
            derivedStateOf {
              state?.takeIf { it.totalBytesToDownload() > 0 }?.let {
                it.bytesDownloaded().toFloat() / it.totalBytesToDownload().toFloat()
              }
            }
          }
          Row(
            modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
          ) {
            AsyncImage(
              model = rememberImageUrl("https://assets.cdn.example/fly/@width/image/system-update.png", 25.dp),
              contentDescription = null,
              modifier = Modifier
                .width(25.dp)
                .height(25.dp),
            )
            Column(
              modifier = Modifier
                .weight(1f),
              verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
              Text(
                text = stringResource(com.tellefen.jeemainpreparation.app.R.string.app_update)
              )
              CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(text = statusText.value)
              }
            }
            // No action button while the update is pending or downloading
            AnimatedVisibility(
              visible = state?.installStatus() != InstallStatus.DOWNLOADING && state?.installStatus() != InstallStatus.PENDING
            ) {
              // When the resolved status is DOWNLOADED, completeUpdate installs the downloaded
              // update. Otherwise a flexible update flow starts from the stored info, and nothing
              // happens if that info is null. The button is also visible while no install state
              // has arrived yet, because a null state passes both inequality checks.
              TextButton(
                onClick = {
                  val manager = updateViewModel.appUpdateManager
                  if (installStatus.value == InstallStatus.DOWNLOADED) {
                    manager.completeUpdate()
                  } else {
                    updateInfo?.let { info ->
                      manager.startUpdateFlow(info, requireActivity(), AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                    }
                  }
                }
              ) {
                Text(text = context.getString(com.tellefen.jeemainpreparation.app.R.string.app_update))
              }
            }
          }
          // The bar is shown only while a download ratio exists; it disappears again if a later
          // state has no positive total.
          if (progress.value != null) {
            // Moves linearly from the previous value to the new one over 500 ms, for example from
            // 0.25 to 0.5, instead of jumping.
            val animatedProgress = animateFloatAsState(
              targetValue = progress.value ?: 0F,
              animationSpec = tween(durationMillis = 500, easing = LinearEasing)
            )
            LinearProgressIndicator(
              progress = animatedProgress.value,
              modifier = Modifier.fillMaxWidth(),
              color = MaterialTheme.colors.primary
            )
          }
        }
      }
    }
  }

  /**
   * The view is disposed with the view tree's lifecycle, so the composition ends at onDestroyView
   * rather than when the view is detached.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return ComposeView(requireContext()).apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // remember makes the controller lookup run once per composition instead of on every
        // recomposition.
        val navController = remember { this@HomeFragment.findNavController() }
        val actions = viewModel.value.actions.observeAsState(emptyList())
        MdcTheme {
          // HomeScreenContent2 is built from the fragment, the observed actions and the nav
          // controller, and its result is invoked at once as a composable.
          HomeScreenContent2(this@HomeFragment, actions, navController)()
        }
      }
    }
  }


  /**
   * Ignores which key changed: any write to "pq-mng-v1" resets the test view model to its
   * initialized state with no questions, which is the same reset onResume performs.
   */
  private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
    testViewModel.uiState.value = UiState.initialized()
    testViewModel.updateQuestions(emptyMap())
  }
  /**
   * Rechecks the saved unfinished test on any change in "pq-mng-v1", registered and removed beside
   * the listener above; kept in a field, as SharedPreferences holds its listeners weakly.
   */
  private val unfinishedTestListener = SharedPreferenceListener(0, this)
  /**
   * Mirrors the two registrations in onResume, so no listener is left attached to the preferences
   * while the fragment is paused.
   */
  override fun onPause() {
    super.onPause()
    getPreferences("pq-mng-v1").unregisterOnSharedPreferenceChangeListener(preferenceListener)
    getPreferences("pq-mng-v1").unregisterOnSharedPreferenceChangeListener(unfinishedTestListener)
  }

  /**
   * Runs each time the home screen comes back to the front, so state left over from an earlier
   * test or quiz analysis does not carry over. The test language is also forced back to "en".
   */
  public override fun onResume() {
    super.onResume()
    quizAnalysisViewModel.reset()
    testAnalysisViewModel.reset()
    testViewModel.uiState.value = UiState.initialized()
    testViewModel.updateQuestions(emptyMap())
    testViewModel.language.value = "en"
    val viewModel = uiViewModel
    // Runs in the view model's scope, so it is not cancelled when the fragment pauses. pendingPass
    // is cleared before the recheck, so any value present afterwards comes from this run.
    viewModel.viewModelScope.launch {
      viewModel.pendingPass.value = null
      viewModel.recheckForTest()
    }
    val updateModel = updateViewModel
    // Asynchronous Play Core task: updateInfo is set only on success, and if the task fails the
    // banner stays hidden.
    updateModel.appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
      updateModel.updateInfo.value = info
    }
    // Registered after the resets above; the same listener objects are removed in onPause.
    getPreferences("pq-mng-v1").registerOnSharedPreferenceChangeListener(preferenceListener)
    getPreferences("pq-mng-v1").registerOnSharedPreferenceChangeListener(unfinishedTestListener)
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to the view lifecycle, so the observer is removed with the view and re-added when a new
    // view is created.
    EGAuth.userLiveData.observe(viewLifecycleOwner) { user ->
      // A login dialog already shown (e.g. kept across a view recreation) is not stacked again.
      if (childFragmentManager.findFragmentByTag("login_required_dialog") != null) return@observe
      // With a signed-in user, the dialog appears only when newSubPref does not hold
      // "confirmation" as true and ApiClient reports no login; that dialog also sets keepOpen.
      // With a null user, the dialog is always shown, without keepOpen.
      if (user != null) {
        val isDisabled = LoginRequiredDialog.newSubPref.getBoolean("confirmation", false)
        if (!isDisabled) {
          if (!ApiClient.isLoggedIn()) {
            val dialog = LoginRequiredDialog()
            dialog.isCancelable = false
            dialog.keepOpen = true
            dialog.show(childFragmentManager, "login_required_dialog")
          }
        }
      } else {
        val dialog = LoginRequiredDialog()
        dialog.isCancelable = false
        dialog.show(childFragmentManager, "login_required_dialog")
      }
    }
    // Shows the pass dialog only when a user exists, the subscription state is an error, and that
    // error, read as a ServiceException, has the code "not-subscribed".
    SubscriptionClient.subscriptionState.observe(viewLifecycleOwner) { state ->
      if (EGAuth.user != null && state.state.isError()) {
        val error = state.error as ServiceException?
        if (error?.code == "not-subscribed") {
          // Repeated error emissions do not stack a second pass dialog while one is attached under
          // this tag.
          if (childFragmentManager.findFragmentByTag("pass_required_dialog") == null) {
            val dialog = PassRequiredDialog()
            dialog.isCancelable = false
            dialog.show(childFragmentManager, "pass_required_dialog")
          }
        }
      }
    }
  }

  /**
   * Activity-scoped holder for in-app update state. The manager is lazy, but init touches it
   * straight away, so it is created along with the view model. Exactly one listener is registered
   * per view model and removed in onCleared.
   */
  class UpdateViewModel : ViewModel() {
    val appUpdateManager by lazy { AppUpdateManagerFactory.create(ApiClient.context) }
    val installState = MutableLiveData<InstallState?>(null)
    val updateInfo = MutableLiveData<AppUpdateInfo?>(null)
    /**
     * Pushes every install-state event into installState, which UpdateBanner prefers over the
     * status carried in updateInfo.
     */
    val listener = InstallStateUpdatedListener { installState.value = it }

    init {
      appUpdateManager.registerListener(listener)
    }

    override fun onCleared() {
      appUpdateManager.unregisterListener(listener)
    }
  }

  /**
   * Fragment-scoped Compose state. With structural equality, writing a value equal to the current
   * one does not recompose its readers; pendingPass is cleared in onResume before the test
   * recheck.
   */
  class UiStateViewModel : ViewModel() {
    val pendingPass = mutableStateOf<PersonalizeSettings?>(null, structuralEqualityPolicy())
    val itemsState = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
  }
}
