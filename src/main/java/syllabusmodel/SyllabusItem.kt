package syllabusmodel

/** The syllabus entry, under the package the list's rows import it from. */
typealias SyllabusItem = model.SyllabusItem
