package goals

/** The goals' models, as GoalsService names them. */
typealias Goal = model.Goal
typealias DayInfo = model.DayInfo
