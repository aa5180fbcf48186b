/*
 * Builder for UserPreferences. Each setter calls copyOnWrite, then passes the held message to the
 * matching static setter on UserPreferences. Setters that take no argument can only set their flag
 * to true.
 */
package app.preferences;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UserPreferencesBuilder extends GeneratedMessageLite.Builder<UserPreferences, UserPreferencesBuilder> implements MessageLiteOrBuilder {
    public final void setAppTheme(AppTheme appTheme) {
        // This must run before the write. Without it, a change could reach a message already built
        // from this builder, or the default instance it started from.
        copyOnWrite();
        UserPreferences.setAppTheme((UserPreferences) instance, appTheme);
    }

    public final void setHasAcceptedTerms() {
        copyOnWrite();
        UserPreferences.setHasAcceptedTerms((UserPreferences) instance);
    }

    public final void setHasSetLanguage() {
        copyOnWrite();
        UserPreferences.setHasSetLanguage((UserPreferences) instance);
    }

    public final void setHideAddTutorial(boolean hideAddTutorial) {
        copyOnWrite();
        UserPreferences.setHideAddTutorial((UserPreferences) instance, hideAddTutorial);
    }

    public final void setHideRating(boolean hideRating) {
        copyOnWrite();
        UserPreferences.setHideRating((UserPreferences) instance, hideRating);
    }

    public final void setIsAppLocked(boolean isAppLocked) {
        copyOnWrite();
        UserPreferences.setIsAppLocked((UserPreferences) instance, isAppLocked);
    }

    /**
     * The enum is stored as its number. On read, any number other than 0 to 4 comes back as
     * NoteSorting.UNRECOGNIZED.
     */
    public final void setNoteSorting(NoteSorting noteSorting) {
        copyOnWrite();
        UserPreferences.setNoteSorting((UserPreferences) instance, noteSorting);
    }

    public final void setNoteViewType(NoteViewType noteViewType) {
        copyOnWrite();
        UserPreferences.setNoteViewType((UserPreferences) instance, noteViewType);
    }

    public final void setNotificationDeniedPermanently() {
        copyOnWrite();
        UserPreferences.setNotificationDeniedPermanently((UserPreferences) instance);
    }

    /**
     * patternCode must not be null, because the static setter calls getClass on it, which throws
     * NullPointerException.
     */
    public final void setPatternCode(String patternCode) {
        copyOnWrite();
        UserPreferences.setPatternCode((UserPreferences) instance, patternCode);
    }

    public final void setUserEmail(String userEmail) {
        copyOnWrite();
        UserPreferences.setUserEmail((UserPreferences) instance, userEmail);
    }

    /**
     * When the builder is created through the NEW_BUILDER case of UserPreferences.dynamicMethod,
     * the message passed in is the shared default instance.
     */
    public UserPreferencesBuilder(UserPreferences message) {
        super(message);
    }
}
