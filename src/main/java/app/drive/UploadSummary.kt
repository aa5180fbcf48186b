package app.drive

/** How many files of an upload went up and how many failed. */
data class UploadSummary(val uploadedCount: Int, val failedCount: Int)
