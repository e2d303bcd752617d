package model

/** One entry of an exam's syllabus: its title and the code that names it. */
data class SyllabusItem(val title: String, val code: String)
