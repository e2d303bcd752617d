/*
 * Lays out a full-width padded column whose upper part takes the spare height and holds the header
 * and subtitle, with the spinner and version line below it. The subtitle bob comes from a single
 * saved flag that a launched loop toggles and animateDpAsState turns into a moving top padding.
 * The activity's view model supplies the update state that decides whether the spinner shows.
 */
package com.tellefen.app.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ApiClient
import kotlinx.coroutines.delay
import uistate.isLoading
import androidx.compose.runtime.livedata.observeAsState as collectAsState

/**
 * Composable body, invoked as a lambda. It shows the header, a bobbing subtitle, an update spinner
 * and the version line.
 */
class SubtitleVersionContent(
    private val modifier: Modifier,
    private val activity: MainActivity,
    private val subtitle: String?,
    private val font: FontFamily
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The subtitle must not be null here, since !! throws.
        run {
            Column(
                modifier = modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.Top)
            ) {
                // weight(1f) gives this inner column all the leftover height, which pushes the
                // spinner and version text to the bottom of the outer column.
                Column(modifier = Modifier.fillMaxWidth(1f).weight(1f),
                    verticalArrangement = Arrangement.spacedBy(15.dp, alignment = Alignment.Top)) {
                    AnimatedVisibility(visible = true) { AnimatedVisibilityText(font) }
                    // Saved across recreation; true rests the subtitle at 0 dp of top padding and
                    // false drops it by 50 dp.
                    var keepAnimating by rememberSaveable { mutableStateOf(true) }
                    // Each phase lasts 1000 ms but the tween runs 1200 ms, so each slide is turned
                    // back about 200 ms before it would finish.
                    val animation = animateDpAsState(if (keepAnimating) 0.dp else 50.dp, animationSpec = tween(durationMillis = 1_200))
                    // The text colour follows the system theme while the rounded chip behind it
                    // stays white.
                    Text(text = subtitle!!,
                        modifier = Modifier.padding(start = 0.dp, top = animation.value, end = 0.dp, bottom = 0.dp)
                            .background(Color.White, RoundedCornerShape(12)).padding(horizontal = 8.dp, vertical = 4.dp),
                        color = if (isSystemInDarkTheme()) MaterialTheme.colors.onPrimary else MaterialTheme.colors.background,
                        style = MaterialTheme.typography.h5.copy(
                            fontWeight = FontWeight.Medium
                        ))

                    // Shown once the subtitle has slid back to its resting position
                    AnimatedVisibility(visible = animation.value == 0.dp, content = CommonComposables2.animatedVisibilityContent)

                    // Keyed on Unit, the loop starts once when this content enters composition and
                    // is cancelled when it leaves, which ends the endless while loop.
                    LaunchedEffect(Unit) {
                        keepAnimating = true
                        while (true) {
                            // One pass holds true for 1000 ms, then false for 1000 ms, which gives
                            // a two-second bob cycle.
                            keepAnimating = true
                            delay(timeMillis = 1000)
                            if (keepAnimating) {
                                keepAnimating = false
                                delay(timeMillis = 1000)
                            }
                        }
                    }
                }
                // observeAsState starts at null until the LiveData emits, which is why the next
                // line reads the state through a safe call.
                val updateState by activity.viewModel.value.updateState.collectAsState()
                // A 25 dp white spinner appears only while the update state reports loading.
                if (updateState?.state.isLoading()) CircularProgressIndicator(modifier = Modifier.width(25.dp).height(25.dp), color = Color.White, strokeWidth = 3.dp)
                // The version label is read from ApiClient.versionName each time this composes.
                Text("Version: " + ApiClient.versionName,
                    style = MaterialTheme.typography.caption.copy(
                        color = Color.White
                    ))
            }
        }
    }
}
