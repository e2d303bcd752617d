/*
 * Suspending block that creates a task group with the given title, then reloads the view model's
 * group list in the view model's own scope.
 */
package com.tellefen.android.tools.ui.navigation

import com.tellefen.android.core.ui.reload
import com.tellefen.android.tools.Tasks
import kotlinx.coroutines.CoroutineScope
import util.LifecycleScopes

class CreateGroupCoroutine2(
    private val title: String,
    private val viewModel: TaskGroupsFragment.GroupsViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Creation runs before the reload so the refreshed list can include the new group.
        Tasks.instance.createGroup(title)
        return reload(viewModel.groups, LifecycleScopes.viewModelScope(viewModel))
    }
}
