/*
 * Draws one action as a clickable card: a remote image at a fixed square size, then a title and a
 * dimmer description stacked in a column that fills the remaining width. A fragment-scoped view
 * model keeps a live list of actions that starts empty. The card composable takes a single item
 * and a navigation controller, and it forwards clicks to the item's own handler.
 */
package com.tellefen.android.design.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import images.rememberImageUrl
import features.FeatureCard as ActionItem
import ui.RemoteImage

open class EGHomeFragment : Fragment() {
  class ActionsViewModel : ViewModel() {
    /**
     * Starts as an empty list rather than null, so observers see an empty list until actions are
     * posted.
     */
    val actions = MutableLiveData<List<ActionItem>>(emptyList())
  }

  /**
   * Kept as the Lazy itself rather than used as a property delegate, so callers read value, and
   * the view model is created on that first read.
   */
  val viewModel: Lazy<ActionsViewModel> =
      viewModels<
          ActionsViewModel
      >()

  @OptIn(ExperimentalMaterialApi::class)
  @Composable
  fun ScreenContent(
      action: ActionItem,
      navController: NavController,
  ) {
	// A click anywhere on the card passes the navigation controller to the item's onClick.
	Card(
		border = null,
	    onClick = { action.onClick(navController) },
        modifier = Modifier.fillMaxWidth(),
        elevation = 1.dp,
        content = {
			Row (
				modifier = Modifier.fillMaxWidth().padding(16.dp),
				horizontalArrangement = Arrangement.spacedBy(12.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				// One size feeds both rememberImageUrl and the width and height, so the requested
				// image and the square bounds stay the same, here 50 dp each.
				val imageSize = 50.dp
				RemoteImage(
					url = rememberImageUrl(action.imageUrl, imageSize),
					modifier = Modifier.width(imageSize).height(imageSize).align(
						alignment = Alignment.CenterVertically,
					),
					contentDescription = action.title,
				)
				// weight(1f) gives the column all width left after the 50 dp image and the 12 dp
				// gap, inside the row's 16 dp padding.
				Column(
					modifier = Modifier.weight(1f),
					verticalArrangement = Arrangement.spacedBy(8.dp),
				) {
					Text(
						modifier = Modifier.fillMaxWidth(),
						text = action.title,
						style = MaterialTheme.typography.h6,
					)
					// Secondary line is drawn with reduced emphasis
					CompositionLocalProvider(
						LocalContentAlpha provides ContentAlpha.medium,
					) {
						Text(
							text = action.description,
							style = MaterialTheme.typography.body2,
						)
					}
				}
			}
        },
    )
  }
}
