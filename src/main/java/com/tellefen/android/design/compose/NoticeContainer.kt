package com.tellefen.android.design.compose

import androidx.compose.runtime.Composable

/** A value under its label in a notice row: caption style at high alpha, as [ThemedContent]. */
@Composable
fun NoticeContainer(content: @Composable () -> Unit) = ThemedContent(content)

/** A note under a "NOTE" heading, in the same style. */
@Composable
fun NoteContainer(content: @Composable () -> Unit) = ThemedContent(content)
