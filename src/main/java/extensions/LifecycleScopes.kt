package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The lifecycle-bound coroutine scopes, as the tests screens ask for them. */
object LifecycleScopes {
    fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
}
