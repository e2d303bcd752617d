/*
 * Composables that show notices as HTML text in screens or lazy grids. rememberNotices holds a
 * list in Compose state and starts AppSpaceNoticeFetcher with that state when composed.
 * NoticesForSpaces renders whatever the list currently holds through NoticeList, which shows only
 * the first notice. NoticeView picks its colours from the notice level and draws the text in a
 * classic TextView so that HTML links stay clickable.
 */
package com.tellefen.android.design.compose

import android.text.method.LinkMovementMethod
import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.parseAsHtml
import androidx.core.widget.TextViewCompat
import com.tellefen.jeemainpreparation.app.R
import notices.Notice
import notices.NoticeRequest

@Composable
fun NoticesForSpaces(
    vararg spaceId: String,
    level: Notice.Level? = null,
    exam: NoticeRequest.NoticeEntry? = null,
    card: Boolean = false,
) {
    val noticesForSpaces = rememberNotices(*spaceId, level = level, exam = exam)

    NoticeList(notices = noticesForSpaces, card = card)
}

fun LazyGridScope.addNoticesItems(contentKey: String?, notices: List<Notice>) {
    // An empty list adds no grid item at all rather than an invisible one, and any item that is
    // added spans the full row.
    if (notices.isNotEmpty()) {
        item(
            key = contentKey,
            span = FullSpanItemFactory,
        ) {
            NoticeList(notices = notices, card = true)
        }
    }
}

@Composable
fun NoticeList(
    notices: List<Notice>,
    card: Boolean = false,
) {
    AnimatedVisibility(visible = notices.isNotEmpty()) {
        // Only the first notice is shown, and later ones are ignored until the list changes.
        notices.firstOrNull()?.let { notice ->
            if (card) {
                Card(
                    content = {
                        NoticeView(notice = notice)
                    },
                )
            } else {
                NoticeView(notice = notice)
            }
        }
    }
}

@Composable
private fun NoticeView(notice: Notice) {
    val level = notice.level
    // Any level other than ERROR, WARN or SUCCESS falls back to blue with white text.
    val (@ColorRes backgroundRes, textColor) = when (level) {
        Notice.Level.ERROR -> R.color.md_red_500 to Color.White
        Notice.Level.WARN -> R.color.md_yellow_500 to Color.Black
        Notice.Level.SUCCESS -> R.color.md_green_500 to Color.White
        else -> R.color.md_blue_500 to Color.White
    }
    val backgroundColor = colorResource(id = backgroundRes)
    val isDarkTheme = isSystemInDarkTheme()
    // Dark theme: tinted background with text in the level colour; light theme: solid background
    val textColorInt = if (isDarkTheme) {
        backgroundColor
    } else {
        textColor
    }
    // update runs again on recomposition. It sets the text appearance before the colour so that
    // the explicit colour wins, and then copies the link colour from that text colour.
    AndroidView(
        factory = TextViewFactory,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (isDarkTheme) backgroundColor.copy(alpha = 0.12f) else backgroundColor,
                shape = RectangleShape,
            )
            .padding(16.dp),
        update = { textView ->
            TextViewCompat.setTextAppearance(
                textView,
                androidx.appcompat.R.style.TextAppearance_AppCompat_Body2,
            )
            textView.text = notice.text.parseAsHtml()
            textView.setTextColor(textColorInt.toArgb())
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setLinkTextColor(textView.textColors.defaultColor)
        },
    )
}

@Composable
public fun rememberNotices(
    vararg spaceId: String,
    level: Notice.Level? = null,
    exam: NoticeRequest.NoticeEntry? = null,
): List<Notice> {
    // The state is remembered without keys, so when the space ids change, the old list stays until
    // the state is written again.
    val noticesState = remember { mutableStateOf<List<Notice>>(emptyList()) }
    // The effect is keyed only on the space ids, so changing level or exam does not restart it,
    // and the running block keeps the values it captured.
    LaunchedEffect(
        *spaceId,
        block = { AppSpaceNoticeFetcher(spaceId, level, exam, noticesState) },
    )

    // Reading value here makes callers recompose whenever the state is replaced. It starts as an
    // empty list, which NoticeList hides.
    return noticesState.value
}
