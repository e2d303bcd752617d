/*
 * Hands out the activity's default view-model factory each time it is invoked, for lazy view-model
 * creation.
 */
package com.tellefen.app.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
