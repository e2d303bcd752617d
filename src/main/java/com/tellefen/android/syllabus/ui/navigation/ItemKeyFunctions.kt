package com.tellefen.android.syllabus.ui.navigation

import syllabusmodel.SyllabusItem

// Returns the code of a syllabus entry
internal val ItemKeyFunctions: (SyllabusItem) -> Any = { it.code }
