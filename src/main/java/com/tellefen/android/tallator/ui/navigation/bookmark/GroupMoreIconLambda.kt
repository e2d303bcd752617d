/*
 * Overflow icon composable that draws the more_vert drawable, with the fixed text "More" as its
 * accessibility description, for group menus.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.tellefen.jeemainpreparation.app.R

val GroupMoreIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            R.drawable.past_year_question_ic_baseline_more_vert_24
        ),
        contentDescription = "More"
    )
}
