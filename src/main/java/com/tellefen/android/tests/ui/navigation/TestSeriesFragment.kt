/*
 * Shows the test series screen as a Compose view inside a fragment, and keeps a view model that
 * fetches the series off the main thread. The view model reads the stored token, user id and
 * device id, then calls loadTestSeries on the IO dispatcher. It starts that load in its init
 * block, so each view model instance starts it once. TestItem draws one test as a card with a FREE
 * or PREMIUM badge, the title, a dimmed TestTitle line and a Start Test link that navigates by
 * deep link.
 */
package com.tellefen.android.tests.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.tests.impl.loadTestSeries
import com.tellefen.android.tests.models.TestInfo
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.AppPreferences

/* Test series main fragment */
class TestSeriesFragment : Fragment() {

    /**
     * Scoped to this fragment, so the loaded series outlives configuration changes and is not
     * reloaded when the view is recreated.
     */
    val viewModel: ViewModel by viewModels()

    @Composable
    fun TestItem(
        test: TestInfo,
        modifier: Modifier = Modifier
    ) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Premium tests get a red PREMIUM badge, and every other test gets a green FREE
                // badge.
                val isPaid = test.isPremium
                val label = if (isPaid) "PREMIUM" else "FREE"
                val color = if (isPaid) Color.Red
                else Color.Green
                // The colour goes full, then 0.8 alpha, then full again, so the badge background
                // dips slightly in the middle, for example red to 80% red to red.
                val gradient = listOf(color, color.copy(alpha = 0.8f), color)
                Text(
                    modifier = Modifier
                        .background(
                            Brush.linearGradient(gradient),
                            RoundedCornerShape(2.dp)
                        )
                        .padding(horizontal = 6.dp),
                    text = label,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption
                )
                Text(
                    text = test.title,
                    style = MaterialTheme.typography.body1
                )
                // Medium content alpha draws TestTitle fainter than the title above it.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                ) {
                    TestTitle(test = test)
                }
                Text(
                    text = "Start Test",
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable { findNavController().navigate(Uri.parse("tellefen://tests/${test.id}?resume=false")) },
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }

    /**
     * Builds the UI in a ComposeView rather than inflating a layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, not to window
        // detachment, so the composition lives as long as the fragment's view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // MdcTheme maps the surrounding MDC view theme onto Compose Material, so colours and
        // typography match the rest of the app.
        setContent { MdcTheme { TestSeriesContent() } }
    }

    class ViewModel : androidx.lifecycle.ViewModel() {

        /**
         * The loader block's two parameters are not read here.
         */
        val testSeries = UiResource { _, _ ->
            val token = AppPreferences.token
            val userId = AppPreferences.userId
            val deviceId = AppPreferences.deviceId
            // loadTestSeries runs on the IO dispatcher so any blocking work inside it stays off
            // the main thread.
            withContext(Dispatchers.IO) {
                loadTestSeries(token, userId, deviceId)
            }
        }

        init {
            // Passing viewModelScope means the load is tied to a scope that is cancelled when this
            // view model is cleared.
            testSeries.start(viewModelScope)
        }
    }
}
