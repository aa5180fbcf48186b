/*
 * Roots the application's dependency graph: it owns the application context holder and twelve
 * DoubleCheck-cached ServiceProviders. It injects the application class and the reboot receiver,
 * and hands out retained components that lead down to activity and view model scopes. Objects
 * behind the cached providers are built once and shared, while createNoteService and
 * createBuildInfo assemble new objects on every call from those shared pieces. Child components
 * keep a reference to this instance and read its provider fields directly, so those fields form a
 * contract with ScopeComponent, ComponentKeyMap, ActivityScope, SwitchingProvider and
 * SessionFactory.
 */
package app.di;

import android.content.Context;
import analytics.Analytics;
import app.notes.query.NoteRelationDao;
import app.notes.query.SyncController;
import app.notes.query.TagSyncController;
import app.notes.sync.NoteRepository;
import app.ui.AppContextHolder;
import app.preferences.UserPreference;
import app.widget2.WidgetUpdateEntryPoint;
import appinfo.AppEntryPoint;
import appinfo.InfoEntryPoint;
import backup.BackupController;
import backup.MediaStorage;
import common.AppHelper;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.lanvavia.notes.NoteApp;
import com.lanvavia.notes.alarm.RebootReceiver;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import receivers.ReceiverEntryPoint;
import scheduler.AlarmScheduler;

public final class AppComponent implements NoteAppInjector, AppEntryPoint, InfoEntryPoint, WidgetUpdateEntryPoint, ReceiverEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Lets the anonymous retained-component builder pass this outer instance to ScopeComponent.
     */
    public final AppComponent self;
    public final AppContextHolder appContextHolder;
    public final Provider providerC;
    public final Provider providerD;
    public final Provider providerE;
    public final Provider providerF;
    public final Provider providerG;
    public final Provider providerH;
    public final Provider providerI;
    public final Provider providerJ;
    public final Provider providerK;
    public final Provider providerL;
    public final Provider providerM;
    public final Provider providerN;

    public AppComponent(AppContextHolder appContextHolder) {
        this.self = this;
        this.appContextHolder = appContextHolder;

        // Each DoubleCheck builds its object on the first get and returns that same object
        // afterwards, also across threads. Readers cast by field: D is Analytics, F
        // NoteRelationDao, G TagSyncController, H SyncController, I CoroutineScope, J
        // MediaStorage, L AppHelper and N UserPreference.
        this.providerC = DoubleCheck.provider(new ServiceProvider(this, 1));
        this.providerD = DoubleCheck.provider(new ServiceProvider(this, 0));
        this.providerE = DoubleCheck.provider(new ServiceProvider(this, 3));
        this.providerF = DoubleCheck.provider(new ServiceProvider(this, 2));
        this.providerG = DoubleCheck.provider(new ServiceProvider(this, 4));
        this.providerH = DoubleCheck.provider(new ServiceProvider(this, 5));
        this.providerI = DoubleCheck.provider(new ServiceProvider(this, 7));
        this.providerJ = DoubleCheck.provider(new ServiceProvider(this, 6));
        this.providerK = DoubleCheck.provider(new ServiceProvider(this, 9));
        this.providerL = DoubleCheck.provider(new ServiceProvider(this, 8));
        this.providerM = DoubleCheck.provider(new ServiceProvider(this, 11));
        this.providerN = DoubleCheck.provider(new ServiceProvider(this, 10));
    }

    @Override
    public void injectNoteApp(NoteApp noteApp) {
        // DoubleCheck.lazy defers creation to the first get on the Lazy, which then yields the
        // same shared Analytics object that providerD holds.
        noteApp.analyticsHelper = DoubleCheck.lazy(this.providerD);
    }

    @Override
    public void injectRebootReceiver(RebootReceiver rebootReceiver) {
        // The receiver's noteRepository field receives a BackupController, and both values are new
        // objects for each injected receiver.
        rebootReceiver.noteRepository = createNoteService();
        rebootReceiver.alarmScheduler = createBuildInfo();
    }

    @Override
    public UserPreference preferences() {
        return (UserPreference) this.providerN.get();
    }

    /**
     * Each activity's retained component is a new ScopeComponent over this graph.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is not stored, so every retained component built here depends only on
                // this graph.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ScopeComponent(self);
            }
        };
    }

    /**
     * Not cached: every call builds a new AlarmScheduler.
     */
    public AlarmScheduler createBuildInfo() {
        Context context = this.appContextHolder.context;
        // Fails immediately when the holder has no context, before AlarmScheduler is constructed.
        Preconditions.checkNotNullFromProvides(context);
        return new AlarmScheduler(context);
    }

    public BackupController createNoteService() {
        // The three sync-related singletons and the IO dispatcher feed a NoteRepository that is
        // created anew on each call, so two BackupControllers never share one repository.
        NoteRelationDao noteRelationDao = (NoteRelationDao) this.providerF.get();
        TagSyncController tagSyncController = (TagSyncController) this.providerG.get();
        SyncController syncController = (SyncController) this.providerH.get();
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineDispatcher dispatcherContext = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(dispatcherContext);

        NoteRepository noteRepository = new NoteRepository(noteRelationDao, tagSyncController, syncController, dispatcherContext);

        MediaStorage mediaStorage = (MediaStorage) this.providerJ.get();
        Analytics analytics = (Analytics) this.providerD.get();
        // A new AlarmScheduler per call, unlike the shared objects from the providers around it.
        AlarmScheduler buildInfo = createBuildInfo();
        AppHelper helper = (AppHelper) this.providerL.get();

        Context context = this.appContextHolder.context;
        Preconditions.checkNotNullFromProvides(context);

        CoroutineScope externalScope = (CoroutineScope) this.providerI.get();
        Preconditions.checkNotNullFromProvides(dispatcherContext);

        // The IO dispatcher is given both to the repository and to the controller.
        return new BackupController(noteRepository, mediaStorage, analytics, buildInfo, helper, context, externalScope, dispatcherContext);
    }
}
