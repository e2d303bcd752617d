package days

/** The start of the day [offset] days before today, in epoch ms. */
fun dayFromOffset(offset: Int): Long = dates.startOfDay(-offset)
