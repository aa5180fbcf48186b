/*
 * Supplies one dependency for AppComponent per index, getting whatever it needs from the
 * component's other providers and its application context. Index 3 builds the Room NoteDatabase
 * file note_db, whose DAOs indexes 2, 4, 5 and 9 return; 1 yields the shared FirebaseAnalytics,
 * and 0 wraps the one providerC gives in a FirebaseEventTracker. Index 7 makes a coroutine scope;
 * 6, 8 and 10 assemble BackgroundTasks, NotesManager and SettingsStore; and 11 creates a proto
 * DataStore. Any other index throws AssertionError.
 */
package app.di

import analytics.Analytics as EventTracker
import analytics.AnalyticsHolder
import androidx.datastore.core.DataStoreFactory as StoreFactory
import androidx.datastore.dataStoreFile
import androidx.room.Room as DatabaseBuilders
import app.preferences.UserPreference as SettingsStore
import app.settings.proto.ProtoSerializer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp as DefaultApp
import app.notes.query.NoteRelationDao as NoteDao
import app.notes.query.SyncController as DatabaseAccessor
import app.notes.query.TagSyncController as NotificationDao
import backup.MediaStorage as BackgroundTasks
import com.lanvavia.notes.database.NoteDatabase
import dao.DeletedMediaDao as StorageService
import dagger.internal.Preconditions as ProvidesChecks
import dagger.internal.Provider as ValueProvider
import datastore.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScope as AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import backup.BackupSyncer as NotesManager
import analytics.FirebaseEventLogger as FirebaseEventTracker

class ServiceProvider(val factory: AppComponent, val index: Int) : ValueProvider<Any> {

    /**
     * Indexes 0, 3, 6, 7, 8, 10 and 11 construct a new object on every call, so sharing one
     * instance depends on how the component holds this provider.
     */
    override fun get(): Any {
        when (index) {
            0 -> return FirebaseEventTracker(factory.providerC.get() as FirebaseAnalytics)
            1 -> {
                // Double-checked locking on AnalyticsHolder.LOCK: the outer test avoids locking
                // once the instance exists, and the inner one stops two threads that both saw null
                // from each creating it. checkNotDeleted throws if the default FirebaseApp has
                // been deleted.
                if (AnalyticsHolder.instance == null) {
                    synchronized(AnalyticsHolder.LOCK) {
                        if (AnalyticsHolder.instance == null) {
                            val app = DefaultApp.getInstance()
                            app.checkNotDeleted()
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context)
                        }
                    }
                }
                return AnalyticsHolder.instance!!
            }
            2 -> {
                // The DAOs for indexes 2, 4, 5 and 9 come from the database that providerE (index 3)
                // returns rather than from a newly built one.
                val database = factory.providerE.get() as NoteDatabase
                val dao = database.noteDao()
                ProvidesChecks.checkNotNullFromProvides(dao)
                return dao
            }
            3 -> {
                val context = factory.appContextHolder.context
                // checkNotNullFromProvides throws NullPointerException if the context is null,
                // rather than letting a null reach the builder.
                ProvidesChecks.checkNotNullFromProvides(context)
                return DatabaseBuilders.databaseBuilder(context, NoteDatabase::class.java, "note_db").build() as NoteDatabase
            }
            4 -> {
                val database = factory.providerE.get() as NoteDatabase
                val dao = database.taskDao()
                ProvidesChecks.checkNotNullFromProvides(dao)
                return dao
            }
            5 -> {
                val database = factory.providerE.get() as NoteDatabase
                val accessor = database.mediaDao()
                ProvidesChecks.checkNotNullFromProvides(accessor)
                return accessor
            }
            6 -> {
                val context = factory.appContextHolder.context
                ProvidesChecks.checkNotNullFromProvides(context)
                val scope = factory.providerI.get() as AppScope
                val io = Dispatchers.IO
                ProvidesChecks.checkNotNullFromProvides(io)
                return BackgroundTasks(context, scope, io)
            }

            7 -> {
                // SupervisorJob keeps a failing child coroutine from cancelling the scope or its
                // siblings, and children run on Dispatchers.Default unless they choose another
                // dispatcher.
                val dispatcher = Dispatchers.Default
                ProvidesChecks.checkNotNullFromProvides(dispatcher)
                return CoroutineScope(
                    SupervisorJob() + dispatcher
                )
            }

            8 -> {
                val context = factory.appContextHolder.context
                ProvidesChecks.checkNotNullFromProvides(context)
                // Arguments follow the constructor's order: context, BackgroundTasks from
                // providerJ, build info, the NoteDao, NotificationDao and DatabaseAccessor from
                // providerF, G and H, the StorageService from providerK and the EventTracker from
                // providerD.
                return NotesManager(
                    context,
                    factory.providerJ.get() as BackgroundTasks,
                    factory.createBuildInfo(),
                    factory.providerF.get() as NoteDao,
                    factory.providerG.get() as NotificationDao,
                    factory.providerH.get() as DatabaseAccessor,
                    factory.providerK.get() as StorageService,
                    factory.providerD.get() as EventTracker
                )
            }

            9 -> {
                val database = factory.providerE.get() as NoteDatabase
                val service = database.deletedMediaDao()
                ProvidesChecks.checkNotNullFromProvides(service)
                return service
            }
            10 -> {
                val store = factory.providerM.get() as PreferenceStore
                val scope = factory.providerI.get() as AppScope
                val io = Dispatchers.IO
                ProvidesChecks.checkNotNullFromProvides(io)
                // It is handed the scope from providerI and Dispatchers.IO, as index 6 is.
                return SettingsStore(store, scope, io)
            }

            11 -> {
                val context = factory.appContextHolder.context
                ProvidesChecks.checkNotNullFromProvides(context)
                // DataStore calls produceFile lazily on first access; dataStoreFile places
                // user_preferences.pb in the app's files/datastore directory, and ProtoSerializer
                // reads and writes its contents.
                return StoreFactory.create(
                    ProtoSerializer,
                    produceFile = { context.dataStoreFile("user_preferences.pb") }
                )
            }

            else -> throw AssertionError(index)
        }
    }
}
