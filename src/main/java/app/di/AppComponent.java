package app.di;

import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import appcontext.AppContextHolder;
import android.content.Context;
import app.widget2.WidgetUpdateEntryPoint;
import appinfo.AppEntryPoint;
import appinfo.BuildInfo;
import appinfo.InfoEntryPoint;
import backup.BackupController;
import backup.MediaStorage;
import checks.NoteUtilsKt;
import common.AppHelper;
import components.GeneratedComponent;
import inject.DoubleCheck;
import inject.Provider;
import managers.RetainedBuilderEntryPoint;
import receivers.ReceiverEntryPoint;
import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;
import app.notes.query.NoteRelationDao;
import app.notes.query.SyncController;
import app.notes.query.TagSyncController;
import app.notes.sync.NoteRepository;
import analytics.Analytics;

/**
 * Application-level graph. Every provider field is DoubleCheck-wrapped, so each dependency is
 * created once per AppComponent, on first get.
 */
public final class AppComponent implements NoteAppInjector, AppEntryPoint, InfoEntryPoint, WidgetUpdateEntryPoint, ReceiverEntryPoint, RetainedBuilderEntryPoint, GeneratedComponent {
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

        // Ids do not follow field order: providerC uses 1 and providerD uses 0. Callers cast
        // providerD to Analytics, providerL to AppHelper and providerN to UserPreference. Changing
        // an id here gives a ClassCastException there.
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

    /**
     * Not cached: every call builds a new BuildInfo.
     */
    public BuildInfo createBuildInfo() {
        Context context = this.appContextHolder.context;
        // Fails immediately when the holder has no context, before BuildInfo is constructed.
        NoteUtilsKt.requireNotNull(context);
        return new BuildInfo(context);
    }

    /**
     * Every call builds a new NoteRepository and BackupController. Only the provider-backed
     * dependencies are shared between calls.
     */
    public BackupController createNoteService() {
        NoteRelationDao noteRelationDao = (NoteRelationDao) this.providerF.get();
        TagSyncController tagSyncController = (TagSyncController) this.providerG.get();
        SyncController syncController = (SyncController) this.providerH.get();
        DefaultDispatcher dispatcher = Dispatchers.DEFAULT;
        IoDispatcher dispatcherContext = IoDispatcher.INSTANCE;
        NoteUtilsKt.requireNotNull(dispatcherContext);

        // The repository gets the IO dispatcher, the same one later given to BackupController.
        NoteRepository noteRepository = new NoteRepository(noteRelationDao, tagSyncController, syncController, dispatcherContext);

        MediaStorage mediaStorage = (MediaStorage) this.providerJ.get();
        Analytics analytics = (Analytics) this.providerD.get();
        BuildInfo buildInfo = createBuildInfo();
        AppHelper helper = (AppHelper) this.providerL.get();

        Context context = this.appContextHolder.context;
        NoteUtilsKt.requireNotNull(context);

        CoroutineScope externalScope = (CoroutineScope) this.providerI.get();
        NoteUtilsKt.requireNotNull(dispatcherContext);

        return new BackupController(noteRepository, mediaStorage, analytics, buildInfo, helper, context, externalScope, dispatcherContext);
    }
}
