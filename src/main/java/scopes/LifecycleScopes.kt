package scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as scopeOfViewModel

/** The coroutine scopes that screens launch their loads in. */
object LifecycleScopes {
    /** [viewModel]'s scope, cancelled when it is cleared. */
    fun viewModelScope(viewModel: ViewModel) = viewModel.scopeOfViewModel
}

/** This view model's scope, as its own members name it. */
fun ViewModel.viewModelScope() = LifecycleScopes.viewModelScope(this)
