/*
 * Hands ViewModelLazy this activity's view-model store, so the lazy view model is kept there.
 */
package com.tellefen.app.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
