package com.tellefen.app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t1_2
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

/**
 * Web version card: a weighted text column followed by a clickable visit box, laid out in one row.
 */
class WebVersionContent(private val fragment: HomeFragment) : Function2<Any?, Any?, Any> {
        override fun invoke(p1: Any?, p2: Any?): Any {
            val composer = p1 as Composer
            // Draws unless the changed flags equal 2 under mask 0xb and the composer allows
            // skipping; a skipped group keeps its previous output.
            if (((p2 as Number).toInt() and 0xb) != 2 || !composer.skipping) {
                Row(
                        modifier = l2_2.e(Modifier.Companion, 1f).then(t1_2.c),
                        horizontalArrangement = Arrangement.a,
                        verticalAlignment = Alignment.j
                ) {
                    Column(
                            modifier = Modifier.Companion.weight(1f).padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.j),
                            horizontalAlignment = Alignment.l
                    ) {
                        Text(
                            text = stringResource(R.string.web_version),
                            style = MaterialTheme.typography.i
                        )
                        // Provides a composition local value around the description content only,
                        // not the title above it.
                        CompositionLocalProvider(
                            android.support.v4.media.session.a_2.k(composer, 0, x0_2.a_5),
                            content = HomeFragmentComposables.webVersionDescription
                        )
                    }
                    Box(
                            modifier = l2_2.b(
                                    l2_2.c(
                                            Modifier.Companion
                                                    .clickable(onClick = OpenRoomLinkAction(fragment))
                                                    .background(colorResource(R.color.md_green_500), RectangleShape)
                                    ),
                                    90f, 0.0f, 2
                            ).padding(horizontal = 16.dp),
                            contentAlignment = Alignment.d
                    ) {
                        Text(
                            text = stringResource(R.string.action_visit_now),
                            color = Color.c,
                            style = MaterialTheme.typography.k
                        )
                    }
                }
            } else {
                composer.skipToGroupEnd()
            }
            // Returns Unit because the Function2 signature declares Any.
            return Unit
        }
    }
