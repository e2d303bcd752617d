/*
 * Holds fixed composable lambdas that emit text labels, plus two option blocks that each show a
 * title above a caption description. Each lambda is created once when the object initializes. The
 * getter methods return those same stored instances, so every caller shares one lambda. @JvmField
 * and @JvmStatic expose the fields and getters to Java callers as plain static members.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.z_2
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

object NavigationComposables2 {

    /**
     * This lambda has no receiver, so it fits any composable slot, unlike the RowScope labels that
     * follow.
     */
    @JvmField
    val timeLabel: @Composable () -> Unit = {
        Text("Time (in minutes)")
    }

    /**
     * The RowScope receiver matches row-based content slots such as a Material Button's content,
     * so this can be passed straight in as that slot.
     */
    @JvmField
    val updateButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Update")
    }

    // Title and description of the "Default" test type option
    @JvmField
    val defaultTestTypeOption: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Only the font weight is replaced in the theme's body1 style, so all other text
            // attributes still follow the theme.
            Text(
                "Default",
                style = MaterialTheme.typography.body1.copy(fontWeight = z_2.L)
            )
            // The Column's spacedBy puts 6.dp between this caption and the title above it.
            Text(
                "Best test experience for medium and high end devices",
                style = MaterialTheme.typography.caption
            )
        }
    }

    // Title and description of the "Lite" test type option
    @JvmField
    val liteTestTypeOption: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Uses the same padding, spacing and styles as the Default option, so the two options
            // line up when shown together.
            Text(
                "Lite",
                style = MaterialTheme.typography.body1.copy(fontWeight = z_2.L)
            )
            Text(
                "Lightweight test experience for low end devices",
                style = MaterialTheme.typography.caption
            )
        }
    }

    /**
     * The arrow is literal text, not an icon.
     */
    @JvmField
    val newToOldChipLabel: @Composable RowScope.() -> Unit = {
        Text("New -> Old")
    }

    @JvmField
    val oldToNewChipLabel: @Composable RowScope.() -> Unit = {
        Text("Old -> New")
    }

    @JvmField
    val randomChipLabel: @Composable RowScope.() -> Unit = {
        Text("Random")
    }

    /**
     * stringResource must run during composition, so the lookup happens each time the lambda
     * composes and follows the current configuration.
     */
    @JvmField
    val startButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_start))
    }

    @JvmField
    val personalizeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.past_year_question_ui_action_personalize))
    }

    /**
     * Returns the stored field, so repeated calls yield the same lambda instance. The time,
     * update, start and personalize labels have no getter and are reached only through their
     * fields.
     */
    @JvmStatic
    fun getDefaultTestTypeComposable(): @Composable () -> Unit = defaultTestTypeOption

    @JvmStatic
    fun getLiteTestTypeComposable(): @Composable () -> Unit = liteTestTypeOption

    @JvmStatic
    fun getNewToOldChipComposable(): @Composable RowScope.() -> Unit = newToOldChipLabel

    @JvmStatic
    fun getOldToNewChipComposable(): @Composable RowScope.() -> Unit = oldToNewChipLabel

    @JvmStatic
    fun getRandomChipComposable(): @Composable RowScope.() -> Unit = randomChipLabel
}
