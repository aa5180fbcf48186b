/*
 * Holds the user's app settings as one immutable value: sorting, view type, theme, app lock,
 * pattern, email, and onboarding, rating and terms flags. A shared DEFAULT instance supplies the
 * starting values.
 */
package app.model

import app.theme.ThemeColor

data class UserPreference(
    val showAddTutorial: Boolean,
    val showRating: Boolean,
    val noteSorting: SortOrder,
    val noteViewType: ViewType,
    val theme: ThemeColor,
    val notificationDeniedPermanently: Boolean,
    val hasSetLanguage: Boolean,
    val hasAcceptedTerms: Boolean,
    val isAppLocked: Boolean,
    val userEmail: String?,
    val patternCode: String?
) {
    /**
     * Checks only that patternCode is non-null; isAppLocked is a separate flag and is not
     * consulted here.
     */
    fun hasPatternCode(): Boolean = patternCode != null

    companion object {
        /**
         * Every flag starts false and there is no email or pattern, so hasPatternCode() is false
         * for DEFAULT.
         */
        val DEFAULT = UserPreference(
            showAddTutorial = false,
            showRating = false,
            noteSorting = SortOrder.MODIFIED_TIME,
            noteViewType = ViewType.GRID,
            theme = ThemeColor.YELLOW,
            notificationDeniedPermanently = false,
            hasSetLanguage = false,
            hasAcceptedTerms = false,
            isAppLocked = false,
            userEmail = null,
            patternCode = null
        )
    }
}
