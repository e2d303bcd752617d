package downloads

/** Held by the strict-mode preparation's view model beside its image store. */
class DownloadTracker
