package datastore

import androidx.datastore.core.DataStore
import app.preferences.UserPreferences

/** The proto DataStore that holds the app's preferences, user_preferences.pb. */
typealias PreferenceStore = DataStore<UserPreferences>
