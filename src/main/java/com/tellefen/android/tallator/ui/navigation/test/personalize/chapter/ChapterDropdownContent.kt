/*
 * Draws a chapter dropdown: the option at selectedIndex fills a full-width field, and a menu under
 * it opens or closes with the expanded flag. The three state holders given to the constructor are
 * handed on to ExpandIndicator, CollapseDropdownAction and DropdownMenuContent, so the field, its
 * dismiss action and the menu items all share one selection and one open flag.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.w2_2
import androidx.compose.material.y7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Content of the exposed dropdown box: a read-only field showing the selected option,
 * followed by the menu listing all options.
 */
class ChapterDropdownContent(
    private val selectedIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
    private val options: List<String>
) : (ExposedDropdownMenuBoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: ExposedDropdownMenuBoxScope, composer: Composer, changed: Int) {
        // selectedIndex must lie within options; an empty list or an index past its end makes get
        // throw IndexOutOfBoundsException while this content is being built.
        val selectedOption = options.get(selectedIndex.intValue)
        val fieldModifier = l2_2.e(Modifier.Companion, 1.0f)
        // Colors are resolved before the trailing icon lambda to keep the composer call order.
        val colors = w2_2.b(composer)
        y7_2.a(
            selectedOption,
            IgnoreStringAction,
            fieldModifier,
            false,
            true,
            null,
            ChapterComposables.groupByLabelContent,
            null,
            null,
            androidx.compose.runtime.internal.b_2.b(
                composer,
                -1401188227,
                ExpandIndicator(expanded)
            ),
            false,
            null,
            null,
            null,
            false,
            0,
            0,
            null,
            null,
            colors,
            composer,
            806904240,
            0,
            523688
        )

        // Read once per call and passed to scope.a as the menu's open flag, so the menu gets the
        // value that is current when invoke runs.
        val isExpanded = expanded.value
        // Remembered dismiss action, recreated only when the expanded state object changes.
        composer.f(-671518786)
        val expandedChanged = composer.E(expanded)
        var onDismiss = composer.g()
        if (expandedChanged || onDismiss == Composer.Empty) {
            onDismiss = CollapseDropdownAction(expanded)
            composer.v(onDismiss)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismissRequest = onDismiss as () -> Unit
        composer.B()

        // The menu content receives the same selectedIndex, expanded and options objects as this
        // class, so it works from the same selection state the field above is built from.
        scope.a(
            isExpanded,
            onDismissRequest,
            l2_2.e(Modifier.Companion, 1.0f),
            null,
            androidx.compose.runtime.internal.b_2.b(
                composer,
                -1569678363,
                DropdownMenuContent(selectedIndex, expanded, options)
            ),
            composer,
            287104,
            8
        )
    }
}
