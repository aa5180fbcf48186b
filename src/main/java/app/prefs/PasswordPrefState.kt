package app.prefs

import app.model.UserPreference
import kotlinx.coroutines.flow.Flow

// The stored preferences that the password screens read the pattern code and email from.
typealias PasswordPrefState = Flow<UserPreference>
