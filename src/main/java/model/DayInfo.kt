package model

/** One day's work towards the goals: [done] per goal id, from the day starting at [dayStart] (epoch ms). */
class DayInfo(val dayStart: Long, val done: Map<String, Long>? = null) {
    /** The share of the daily target in [pref] reached for goal [subjectId] (0..1), and how much was done. */
    fun calculateProgress(subjectId: String, pref: Map<String, Long>): Pair<Float, Long> {
        val count = done?.get(subjectId) ?: 0L
        val target = pref[subjectId] ?: 0L
        return (if (target > 0) minOf(1f, count.toFloat() / target) else 0f) to count
    }
}
