/*
 * Starts a personalized past-year test from the personalize screen. With no groups it only shows a
 * short snackbar. Otherwise, on a background dispatcher, it numbers the questions, caches the
 * non-empty groups and rewrites the stored last settings as a personalized variant with the
 * state's time and question count. Back on the caller's context, and only if the scope is still
 * active, it either opens the strict-mode preparation dialog or navigates to the lite or full test
 * screen, removing the personalize route from the back stack.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import cache.PastYearCache
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.models.flattenGroupQuestions
import com.tellefen.android.tallator.ui.dialogs.PrepareStrictModeDialog
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import navoptions.applyDefaults
import app.ApiClient as JsonConfig
import utils.DeviceUtils.getPreferences as getPrefs
import utils.DeviceUtils.toJson

internal object PersonalizeTestNavigator {
    internal suspend fun CoroutineScope.navigate(
        fragment: PersonalizeFragment,
        view: ComposeView,
        state: PersonalizeFragment.PersonalizeViewModel.State
    ) {
        if (fragment.viewModel.groups.isEmpty()) {
            val rootView = fragment.requireView()
            Snackbar.make(
                rootView,
                rootView.resources.getText(R.string.past_year_question_ui_no_questions_available_in_combination),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            // Numbering, caching and settings I/O run off the calling dispatcher; the view and
            // navigation calls below run after this block returns.
            withContext(Dispatchers.Default) {
                // Positions run in flatten order across all groups, so three items get 0, 1 and 2.
                // Empty groups are only dropped afterwards, when caching.
                var i = 0
                for (grp in flattenGroupQuestions(fragment.viewModel.groups)) {
                    grp.userState.position = i++
                }

                PastYearCache.saveGroups(fragment.viewModel.groups.filter { it.questions.isNotEmpty() })

                // The last personalize settings are stored as JSON under "ls"
                val lastSettings = getPrefs("pq-mng-v1").getString("ls", null)?.let {
                    JsonConfig.gson.fromJson<PersonalizeSettings>(it, object : TypeToken<PersonalizeSettings>() {}.type)
                }
                // "topicWise" becomes "topicWisePersonalized". Any unlisted type, including an
                // already personalized one, becomes "personalized". With no stored settings this
                // stays null.
                val updatedSettings = lastSettings?.let { settings ->
                    val personalizedType = when (settings.type) {
                        "subjectWise" -> "subjectWisePersonalized"
                        "topicWise" -> "topicWisePersonalized"
                        "paperWise" -> "paperWisePersonalized"
                        else -> "personalized"
                    }
                    settings.copy(maxTime = state.maxTime, type = personalizedType, totalQuestions = state.totalQuestions)
                }
                val editor = getPrefs("pq-mng-v1").edit()
                // A null value removes the "ls" key. apply updates the in-memory preferences at
                // once, so the reads below see the new value.
                editor.putString("ls", updatedSettings?.let { toJson(it) })
                editor.apply()
            }
            // Skips the dialog and navigation if the scope was cancelled during the background
            // work.
            if (isActive) {
                val settings = getPrefs("pq-mng-v1").getString("ls", null)?.let {
                    JsonConfig.gson.fromJson<PersonalizeSettings>(it, object : TypeToken<PersonalizeSettings>() {}.type)
                }
                if (settings != null && settings.strictMode) {
                    PrepareStrictModeDialog().show(fragment.childFragmentManager, "prepare_strict_mode_dialog")
                } else {
                    val navController = view.findNavController()
                    val currentSettings = getPrefs("pq-mng-v1").getString("ls", null)?.let {
                        JsonConfig.gson.fromJson<PersonalizeSettings>(it, object : TypeToken<PersonalizeSettings>() {}.type)
                    }
                    // Mode 1 picks the lite test route; any other mode, or missing settings, picks
                    // the full test.
                    navController.navigate(
                        if (currentSettings != null && currentSettings.mode == 1) "past-question-lite-test" else "past-question-test",
                        navOptions {
                            applyDefaults()
                            popUpTo("past-question-personalize", PopUpToInclusive2.popInclusive)
                        }
                    )
                }
            }
        }
    }
}
