package com.tellefen.android.tools.ui.navigation

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

/** The task screens' fixed texts and icons (the labels the app's own composables show). */
@Suppress("ClassName")
internal object `ComposableSingletons$TaskGroupsFragmentKt` {
    val tasksTitle: @Composable () -> Unit = { Text("My Tasks") }
    val titleLabel: @Composable () -> Unit = { Text("Group Name") }
    val createButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text("Create Group") }
    val addIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, "Add") }
    val backIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "Back") }
}

/** The loaded task groups, each by its title. */
internal fun androidx.compose.foundation.lazy.LazyListScope.taskGroupItems(groups: List<model.Group>?) =
    items(groups ?: emptyList()) { TaskGroupItemContent(it) }

/** The title state's first value: the "title" argument (TitleArgumentProvider). */
internal typealias TitleStateInitializer = TitleArgumentProvider

/** The title field's edits (GroupNameSetter). */
internal typealias ErrorViewScope = GroupNameSetter
