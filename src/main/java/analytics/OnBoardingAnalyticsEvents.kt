package analytics

/** The name NoteApp injects the app's Analytics under. */
typealias OnBoardingAnalyticsEvents = Analytics
