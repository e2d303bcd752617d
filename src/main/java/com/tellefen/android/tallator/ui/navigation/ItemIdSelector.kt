/*
 * Returns the metaId of each Paper it is given.
 */
package com.tellefen.android.tallator.ui.navigation

import app.exam.catalog.Paper

object ItemIdSelector : (Paper) -> String {

    override fun invoke(paper: Paper): String = paper.metaId
}
