/*
 * Shared zero-argument callback whose invocation does nothing, for no-op handlers.
 */
package com.tellefen.android.tallator.ui.navigation.test

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object EmptyLambda : Lambda<Unit>(0), Function0<Unit> {
  override operator fun invoke(): Unit {
    // No-op.
  }
}
