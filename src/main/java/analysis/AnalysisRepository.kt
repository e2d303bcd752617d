package analysis

/** The tests service's facade, under the name some callers import. */
typealias AnalysisRepository = repository.AnalysisRepository
