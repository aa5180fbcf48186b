package app.di

import analytics.AnalyticsHolder
import builders.CompositeBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvavia.notes.database.NoteDatabase
import contextops.ContextMath
import coroutines.AppDispatchers
import coroutines.AppScope
import coroutines.CoroutineHelpers
import dao.DatabaseAccessor
import dao.NoteDao
import dao.NotificationDao
import dao.StorageService
import datastore.PreferenceStore
import datastore.StoreFactory
import dispatchers.IoDispatcher
import firebase.DefaultApp
import inject.ProvidesChecks
import notes.BackgroundTasks
import notes.NotesManager
import provision.ValueProvider
import roombuilder.DatabaseBuilders
import settings.PreferenceFile
import settings.SettingsStore
import tracking.EventTracker
import tracking.FirebaseEventTracker

/**
 * index selects which binding get() builds; an index outside 0..11 throws AssertionError.
 */
class ServiceProvider(val factory: AppComponent, val index: Int) : ValueProvider<Any> {

    override fun get(): Any {
        when (index) {
            0 -> return FirebaseEventTracker(factory.analyticsProvider.get() as FirebaseAnalytics)
            1 -> {
                // Double-checked locking: the second null check inside the lock keeps concurrent
                // first calls from creating two FirebaseAnalytics instances.
                if (AnalyticsHolder.instance == null) {
                    synchronized(AnalyticsHolder.LOCK) {
                        if (AnalyticsHolder.instance == null) {
                            val app = DefaultApp.getInstance()
                            // The default app must not be deleted before its context is used.
                            app.checkNotDeleted()
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context)
                        }
                    }
                }
                return AnalyticsHolder.instance!!
            }
            2 -> {
                // The DAOs for indexes 2, 4, 5 and 9 come from the database that databaseProvider
                // returns rather than from a newly built one.
                val database = factory.databaseProvider.get() as NoteDatabase
                val dao = database.noteDao()
                ProvidesChecks.checkNotNullFromProvides(dao)
                return dao
            }
            3 -> {
                val context = factory.contextModule.context
                ProvidesChecks.checkNotNullFromProvides(context)
                // "note_db" is the database file name; changing it opens a different file and
                // existing notes are no longer read.
                return DatabaseBuilders.databaseBuilder(context, NoteDatabase::class.java, "note_db").build() as NoteDatabase
            }
            4 -> {
                val database = factory.databaseProvider.get() as NoteDatabase
                val dao = database.notificationDao()
                ProvidesChecks.checkNotNullFromProvides(dao)
                return dao
            }
            5 -> {
                val database = factory.databaseProvider.get() as NoteDatabase
                val accessor = database.databaseAccessor()
                ProvidesChecks.checkNotNullFromProvides(accessor)
                return accessor
            }
            6 -> {
                val context = factory.contextModule.context
                ProvidesChecks.checkNotNullFromProvides(context)
                val scope = factory.scopeProvider.get() as AppScope
                // The background tasks get the application context, the shared app scope and the
                // IO dispatcher.
                val io = IoDispatcher.INSTANCE
                ProvidesChecks.checkNotNullFromProvides(io)
                return BackgroundTasks(context, scope, io)
            }

            7 -> {
                val dispatcher = AppDispatchers.DEFAULT
                ProvidesChecks.checkNotNullFromProvides(dispatcher)
                // A supervisor job means one failing child does not cancel the scope or its other
                // children; work runs on the default dispatcher.
                return CoroutineHelpers.scopeOf(
                    ContextMath.plus(CoroutineHelpers.supervisorJob(), dispatcher)
                )
            }

            8 -> {
                val context = factory.contextModule.context
                ProvidesChecks.checkNotNullFromProvides(context)
                // Every dependency of NotesManager is taken from another binding of the same
                // factory, plus a freshly created build info.
                return NotesManager(
                    context,
                    factory.backgroundTasksProvider.get() as BackgroundTasks,
                    factory.createBuildInfo(),
                    factory.noteDaoProvider.get() as NoteDao,
                    factory.notificationDaoProvider.get() as NotificationDao,
                    factory.databaseAccessorProvider.get() as DatabaseAccessor,
                    factory.storageServiceProvider.get() as StorageService,
                    factory.eventTrackerProvider.get() as EventTracker
                )
            }

            9 -> {
                val database = factory.databaseProvider.get() as NoteDatabase
                val service = database.storageService()
                ProvidesChecks.checkNotNullFromProvides(service)
                return service
            }
            10 -> {
                val store = factory.preferenceStoreProvider.get() as PreferenceStore
                val scope = factory.scopeProvider.get() as AppScope
                val io = IoDispatcher.INSTANCE
                ProvidesChecks.checkNotNullFromProvides(io)
                // Settings are read from the preference store built by index 11 and written using
                // the app scope on the IO dispatcher.
                return SettingsStore(store, scope, io)
            }

            11 -> {
                val context = factory.contextModule.context
                ProvidesChecks.checkNotNullFromProvides(context)
                return StoreFactory.create(
                    CompositeBuilder(7),
                    PreferenceFile(context, 0)
                )
            }

            else -> throw AssertionError(index)
        }
    }
}
