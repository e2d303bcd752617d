package scopes

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope as scopeOfOwner
import androidx.lifecycle.viewModelScope as scopeOfViewModel

/** The coroutine scopes that screens launch their loads in. */
object LifecycleScopes {
    /** [viewModel]'s scope, cancelled when it is cleared. */
    fun viewModelScope(viewModel: ViewModel) = viewModel.scopeOfViewModel

    /** [owner]'s scope (the process lifecycle's for the tracker's stage loader). */
    fun lifecycleScope(owner: LifecycleOwner) = owner.scopeOfOwner
}

/** This view model's scope, as its own members name it. */
fun ViewModel.viewModelScope() = LifecycleScopes.viewModelScope(this)
