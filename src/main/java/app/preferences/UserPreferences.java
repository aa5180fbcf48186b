package app.preferences;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class UserPreferences extends GeneratedMessageLite<UserPreferences, UserPreferencesBuilder> implements MessageLiteOrBuilder {
    public static final int APP_THEME_FIELD_NUMBER = 12;
    public static final int HAS_ACCEPTED_TERMS_FIELD_NUMBER = 8;
    public static final int HAS_SET_LANGUAGE_FIELD_NUMBER = 7;
    public static final int HIDE_ADD_TUTORIAL_FIELD_NUMBER = 1;
    public static final int HIDE_RATING_FIELD_NUMBER = 5;
    public static final int IS_APP_LOCKED_FIELD_NUMBER = 9;
    public static final int NOTE_SORTING_FIELD_NUMBER = 2;
    public static final int NOTE_VIEW_TYPE_FIELD_NUMBER = 4;
    public static final int NOTIFICATION_DENIED_PERMANENTLY_FIELD_NUMBER = 6;
    private static volatile Parser PARSER;
    public static final int PATTERN_CODE_FIELD_NUMBER = 11;
    public static final int USER_EMAIL_FIELD_NUMBER = 10;
    private static final UserPreferences DEFAULT_INSTANCE = new UserPreferences();
    private int appTheme_;
    private boolean hasAcceptedTerms_;
    private boolean hasSetLanguage_;
    private boolean hideAddTutorial_;
    private boolean hideRating_;
    private boolean isAppLocked_;
    private int noteSorting_;
    private int noteViewType_;
    private boolean notificationDeniedPermanently_;
    private String userEmail_ = "";
    private String patternCode_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(UserPreferences.class, DEFAULT_INSTANCE);
    }

    public static void setAppTheme(UserPreferences userPreferences, AppTheme appTheme) {
        userPreferences.getClass();
        userPreferences.appTheme_ = appTheme.getNumber();
    }

    public static void setHasAcceptedTerms(UserPreferences userPreferences) {
        userPreferences.hasAcceptedTerms_ = true;
    }

    public static void setHasSetLanguage(UserPreferences userPreferences) {
        userPreferences.hasSetLanguage_ = true;
    }

    public static void setHideAddTutorial(UserPreferences userPreferences, boolean hideAddTutorial) {
        userPreferences.hideAddTutorial_ = hideAddTutorial;
    }

    public static void setHideRating(UserPreferences userPreferences, boolean hideRating) {
        userPreferences.hideRating_ = hideRating;
    }

    public static void setIsAppLocked(UserPreferences userPreferences, boolean isAppLocked) {
        userPreferences.isAppLocked_ = isAppLocked;
    }

    public static void setNoteSorting(UserPreferences userPreferences, NoteSorting noteSorting) {
        userPreferences.getClass();
        userPreferences.noteSorting_ = noteSorting.getNumber();
    }

    public static void setNoteViewType(UserPreferences userPreferences, NoteViewType noteViewType) {
        userPreferences.getClass();
        userPreferences.noteViewType_ = noteViewType.getNumber();
    }

    public static void setNotificationDeniedPermanently(UserPreferences userPreferences) {
        userPreferences.notificationDeniedPermanently_ = true;
    }

    public static void setPatternCode(UserPreferences userPreferences, String patternCode) {
        userPreferences.getClass();
        patternCode.getClass();
        userPreferences.patternCode_ = patternCode;
    }

    public static void setUserEmail(UserPreferences userPreferences, String userEmail) {
        userPreferences.getClass();
        userEmail.getClass();
        userPreferences.userEmail_ = userEmail;
    }

    public static UserPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserPreferences defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserPreferences parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg, Object extra) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPreferences();
            case NEW_BUILDER:
                return new UserPreferencesBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                {
                    // Field names in the order used by the encoded message layout below
                    Object[] fieldNames = {"hideAddTutorial_", "noteSorting_", "noteViewType_", "hideRating_",
                            "notificationDeniedPermanently_", "hasSetLanguage_", "hasAcceptedTerms_", "isAppLocked_",
                            "userEmail_", "patternCode_", "appTheme_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u000b\0\0\u0001\f\u000b\0\0\0\u0001\u0007\u0002\f\u0004\f\u0005\u0007\u0006\u0007\u0007\u0007\b\u0007\t\u0007\n\u0208\u000b\u0208\f\f",
                            fieldNames);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    Parser parser = PARSER;
                    if (parser == null) {
                        Parser newParser;
                        synchronized (UserPreferences.class) {
                            newParser = PARSER;
                            if (newParser == null) {
                                newParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = newParser;
                            }
                        }
                        return newParser;
                    }
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final AppTheme getAppTheme() {
        int appTheme_ = this.appTheme_;
        AppTheme result;
        if (appTheme_ != 0) {
            if (appTheme_ != 1) {
                if (appTheme_ != 2) {
                    if (appTheme_ != 3) {
                        if (appTheme_ != 4) {
                            if (appTheme_ != 5) {
                                result = null;
                            } else {
                                result = AppTheme.BLUE;
                            }
                        } else {
                            result = AppTheme.PURPLE;
                        }
                    } else {
                        result = AppTheme.BROWN;
                    }
                } else {
                    result = AppTheme.YELLOW;
                }
            } else {
                result = AppTheme.ORANGE;
            }
        } else {
            result = AppTheme.NONE;
        }
        return result == null ? AppTheme.UNRECOGNIZED : result;
    }

    public final boolean getHasAcceptedTerms() {
        return hasAcceptedTerms_;
    }

    public final boolean getHasSetLanguage() {
        return hasSetLanguage_;
    }

    public final boolean getHideAddTutorial() {
        return hideAddTutorial_;
    }

    public final boolean getHideRating() {
        return hideRating_;
    }

    public final boolean getIsAppLocked() {
        return isAppLocked_;
    }

    public final NoteSorting getNoteSorting() {
        int noteSorting_ = this.noteSorting_;
        NoteSorting result;
        if (noteSorting_ != 0) {
            if (noteSorting_ != 1) {
                if (noteSorting_ != 2) {
                    if (noteSorting_ != 3) {
                        if (noteSorting_ != 4) {
                            result = null;
                        } else {
                            result = NoteSorting.COLOR;
                        }
                    } else {
                        result = NoteSorting.REMINDER_TIME;
                    }
                } else {
                    result = NoteSorting.CREATED_TIME;
                }
            } else {
                result = NoteSorting.MODIFIED_TIME;
            }
        } else {
            result = NoteSorting.UNSPECIFIED;
        }
        return result == null ? NoteSorting.UNRECOGNIZED : result;
    }

    public final NoteViewType getNoteViewType() {
        int noteViewType_ = this.noteViewType_;
        NoteViewType result;
        if (noteViewType_ != 0) {
            if (noteViewType_ != 1) {
                result = null;
            } else {
                result = NoteViewType.LINEAR;
            }
        } else {
            result = NoteViewType.GRID;
        }
        return result == null ? NoteViewType.UNRECOGNIZED : result;
    }

    public final boolean getNotificationDeniedPermanently() {
        return notificationDeniedPermanently_;
    }

    public final String getPatternCode() {
        return patternCode_;
    }

    public final String getUserEmail() {
        return userEmail_;
    }
}
