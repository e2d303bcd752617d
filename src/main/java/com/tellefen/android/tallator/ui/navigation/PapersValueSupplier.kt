/*
 * Exposes the papers map held by a UiState as a no-argument function.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import app.exam.catalog.Paper

public class PapersValueSupplier(
    private val papers: UiState<Map<String, List<Paper>>, ServiceException>,
) : Function0<Map<String, List<Paper>>> {
  /**
   * Falls back to an empty map when data is null, so callers never receive null.
   */
  public override fun invoke(): Map<String, List<Paper>> =
      papers.data ?: emptyMap()
}
