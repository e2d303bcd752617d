package scope

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope as scopeOfOwner

/** The coroutine scopes that the tracker's loads run in. */
object LifecycleScopes {
    /** [owner]'s scope (the process lifecycle's for the stage loader). */
    fun lifecycleScope(owner: LifecycleOwner) = owner.scopeOfOwner
}
