package preferences

import android.content.Context
import app.model.UserPreference
import app.preferences.AdEvent
import appinfo.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.Flow

/** The preferences before the store has been read. */
object PreferencesHolder : AdEvent

/** The app's stored preferences, through the singleton graph of context's application. */
fun preferencesFlow(context: Context): Flow<UserPreference> =
    EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java).preferences().preferencesFlow
