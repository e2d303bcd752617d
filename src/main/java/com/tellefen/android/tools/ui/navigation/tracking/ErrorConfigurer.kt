/*
 * Configures an error view so its action button shows the retry label and each tap calls the
 * fragment's OnActionButtonClick.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

internal fun ErrorConfigurer(
	fragment: TrackingChaptersFragment,
): ErrorController.ComposeConfig.() -> Unit = {
	actionTextResId = R.string.action_retry
	actionListener = { fragment.OnActionButtonClick() }
}
