package tracking

/** The tracker's models (model.*), under the names this package's callers use. */
typealias ChapterTracking = model.ChapterTracking
typealias ChapterTrackingRequest = model.ChapterTrackingRequest
typealias TopicTracking = model.TopicTracking
typealias TrackingItem = model.TrackingItem
typealias Tracking = model.TrackingModel
