/*
 * Composable body of the navigation drawer, drawn top to bottom in one column. It shows a
 * primary-coloured header with the app icon, name and contact text, then an optional row with the
 * current exam and a round button for changing it, then a lazy list of the hosting activity's
 * navigation items. It reads the fragment's query state, the hideCurrentExam flag and the
 * activity's navItems LiveData. The change-exam click goes to a ChangeExamNavigation built from
 * the fragment.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import com.tellefen.android.design.navigation.BaseNavigationActivity
import com.tellefen.jeemainpreparation.app.R
import app.ApiClient as AppConfig
import flags.AppFlags

class DrawerNavigationContent(
    private val fragment: DrawerNavigationFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Compose skips this content on recomposition when nothing it reads has changed, and
        // nothing below is emitted again.
        val modifier: Modifier = Modifier
        val fillWidth = modifier.fillMaxWidth()
        Column(fillWidth) {

            // Header with the app icon, the app name and the contact address
            val headerModifier = modifier.fillMaxWidth().height(156.dp)
            val primary = MaterialTheme.colors.primary
            val rectangle = RectangleShape
            // Background comes before padding, so the primary colour fills the whole 156dp block
            // and only the content is inset by 16dp.
            val headerPadded = headerModifier.background(primary, rectangle).padding(16.dp)
            // The 6dp gaps sit between children, and Alignment.Bottom packs the icon and texts
            // against the bottom edge of the header.
            val headerArrangement = Arrangement.spacedBy(
                6.dp,
                Alignment.Bottom,
            )
            Column(headerPadded, verticalArrangement = headerArrangement) {
                // requireContext throws if the fragment is not attached, so this content must only
                // be composed while the fragment is attached.
                Image(
                    painterResource(fragment.requireContext().applicationInfo.icon),
                    "App Icon",
                )
                val appName = AppConfig.appName
                val appNameBaseStyle = MaterialTheme.typography.body1
                val black = Color.Black
                // copy replaces only the colour and keeps the body1 font, size and spacing.
                val appNameStyle = appNameBaseStyle.copy(color = black)
                Text(appName, style = appNameStyle)
                Text(
                    "contact@app.example",
                    color = black.copy(alpha = ContentAlpha.medium),
                )
                // The header column closes here, so the exam row below starts outside the
                // header.
            }

            // Current exam with a button to change it
            // A null value fails this cast and throws, so the flag must hold a Boolean before the
            // drawer is drawn.
            val hideExamSwitcher = AppFlags.hideCurrentExam.value as Boolean
            if (!hideExamSwitcher) {
                // Same primary colour and shape as the header, so this row reads as a continuation
                // of it.
                val rowBackground = modifier.fillMaxWidth().background(
                    MaterialTheme.colors.primary,
                    rectangle,
                )
                val spacing = 8.dp
                // Padding is applied after the background, so the 8dp side and bottom insets stay
                // coloured.
                val rowModifier = rowBackground.padding(horizontal = spacing).padding(bottom = spacing)
                val rowArrangement = Arrangement.spacedBy(spacing)
                Row(rowModifier, horizontalArrangement = rowArrangement, verticalAlignment = Alignment.Top) {
                    // fill = true makes the text column take all width left after the 40dp button
                    // and the 8dp gap, so a long exam name is cut with an ellipsis and the button
                    // is not pushed off screen.
                    val weight = modifier.weight(1.0f, true)
                    val smallSpacing = 4.dp
                    Column(weight, verticalArrangement = Arrangement.spacedBy(smallSpacing)) {
                        val yourExamLabel = stringResource(R.string.metadata_your_exam)
                        val black = Color.Black
                        val labelBaseStyle = MaterialTheme.typography.body2
                        val labelStyle = labelBaseStyle.copy(color = black.copy(alpha = ContentAlpha.medium))
                        Text(yourExamLabel, style = labelStyle)
                        // The exam name is the fragment's query state: empty until
                        // DestinationChangedListener sets it.
                        Text(
                            fragment.query.value,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.h6.copy(color = black),
                        )
                    }
                    val arrowIcon = painterResource(R.drawable.ic_arrow_forward_black_24dp)
                    val buttonSize = 40.dp
                    val buttonModifier = modifier.width(buttonSize).height(buttonSize)
                    val circle = CircleShape
                    // Order matters: the shadow and black fill follow the circle, clip keeps the
                    // click ripple round, and the 4dp padding leaves a 32dp area (40 − 2×4) for
                    // the arrow.
                    val buttonPadded = buttonModifier
                        .shadow(smallSpacing, circle, false)
                        .background(Color.Black, circle)
                        .clip(circle)
                        .padding(smallSpacing)
                    // The handler is kept across recompositions and rebuilt only when a different
                    // fragment is passed.
                    val onChangeExam = remember(fragment) { ChangeExamNavigation(fragment) }
                    val clickable = buttonPadded.clickable(onClick = onChangeExam)
                    // The primary colour on the black circle makes the arrow stand out.
                    val tint = MaterialTheme.colors.primary
                    // Tinted with that colour in blend mode SrcIn (mode value 5).
                    val colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)
                    Image(
                        arrowIcon,
                        stringResource(R.string.metadata_action_change_exam),
                        clickable,
                        colorFilter = colorFilter,
                    )
                }
            }

            // Navigation items of the hosting activity, if it provides any
            val activity = fragment.requireActivity()
            // The safe cast yields null for any activity that is not a BaseNavigationActivity.
            val navigationActivity = activity as? BaseNavigationActivity
            // Without navItems, an empty list is observed, which leads to the list section being
            // skipped below.
            val navItems = navigationActivity?.navItems
                ?: MutableLiveData<List<BaseNavigationActivity.NavItem>>(emptyList())
            // The state holds the LiveData's current value and recomposes this content whenever
            // the LiveData emits; it is null until a value has been set.
            val navItemsState = navItems.observeAsState()
            val items = navItemsState.value
            // A null or empty list emits no LazyColumn at all.
            if (items != null && !items.isEmpty()) {
                val listModifier = modifier.fillMaxWidth()
                // Rebuilt when either the state or the fragment changed since the last
                // composition.
                val listContent = remember(navItemsState, fragment) {
                    LazyColumnContent(navItemsState, fragment)
                }
                LazyColumn(listModifier, content = listContent)
            }
        }
    }
}
