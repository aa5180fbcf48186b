/*
 * A Voyager screen whose Content builds the backup and sync settings page. It reads the context,
 * navigator and analytics logger from composition locals and obtains a Hilt
 * GeneralSettingsViewModel. It remembers the DriveManager instance, a Google sign-in client and a
 * coroutine scope, and collects sync state, backup preference and account as Compose state.
 * Remembered callbacks are rebuilt only when the instances they capture change, and all of them go
 * to BackupSettings.settingsContent. Sign-in results from the launcher go to the handler from
 * signInResultHandler.
 */
package app.signin;

import android.content.Context;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import analytics.Analytics;
import analytics.AnalyticsHolder;

import app.compose.ComposeHelpers;
import app.drive.DriveManager;
import app.functions.SignInResultKt;
import app.model.BackupNetwork;
import app.model.BackupPreference;
import app.ui.settings.GeneralSettingsViewModel;

import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleKt;
import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.Instant;

import screens.EventHandler;
import state.BackupState;

public final class SettingsScreen implements EventHandler, Screen {
    /**
     * Generated once per screen instance from the instance itself; getKey returns it unchanged.
     */
    public final String screenKey = ComposeHelpers.generateScreenId(this);

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public String getKey() {
        return this.screenKey;
    }

    @Override
    public final void Content(Composer composer, int i) {
        // Paired with the endReplaceGroup at the end of Content. Each start call below must be
        // closed by its end call in reverse order, or the composer's group structure breaks.
        composer.startReplaceGroup(-1967133863);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Navigator backStack = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        Analytics analytics = (Analytics) composer.consume(AnalyticsHolder.logger);
        composer.startReplaceableGroup(1890788296);
        // These steps resolve a Hilt view model. The owner comes from LocalViewModelStoreOwner,
        // the factory is a Hilt factory, and the creation extras are the owner's defaults when it
        // provides them, or empty extras otherwise.
        ViewModelStoreOwner targetVmOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
        if (targetVmOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory vmFactory = HiltViewModelKt.createHiltViewModelFactory(targetVmOwner, composer, 0);
        composer.startReplaceableGroup(1729797275);
        CreationExtras extras = targetVmOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) targetVmOwner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        ViewModel openFlags = ViewModelKt.viewModel(GeneralSettingsViewModel.class, targetVmOwner, null, vmFactory, extras, composer, 0, 0);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        GeneralSettingsViewModel vm = (GeneralSettingsViewModel) openFlags;
        composer.startReplaceGroup(1728703664);
        // Remembered slot pattern: on first composition rememberedValue returns the Empty marker,
        // so the value is computed and stored. Later recompositions reuse the stored value.
        Object openFlags2 = composer.rememberedValue();
        Object obj4 = Composer.Companion.getEmpty();
        if (openFlags2 == obj4) {
            openFlags2 = DriveManager.Companion.getInstance();
            // DriveManager must already have an instance; otherwise the first composition of this
            // screen throws.
            if (openFlags2 == null) {
                throw new IllegalStateException("SignInProvider not initialized");
            }
            composer.updateRememberedValue(openFlags2);
        }
        DriveManager signInProvider = (DriveManager) openFlags2;
        composer.endReplaceGroup();
        // Reading these State objects with getValue below makes this composition follow changes in
        // the three flows.
        State syncState = SnapshotStateKt.collectAsState(vm.syncState, null, composer, 0, 1);
        State backupPreference = SnapshotStateKt.collectAsState(vm.backupPreference, null, composer, 0, 1);
        State signedInAccount = SnapshotStateKt.collectAsState(signInProvider.getAccountFlow(), null, composer, 0, 1);
        composer.startReplaceGroup(1728718926);
        Object clientSlot = composer.rememberedValue();
        if (clientSlot == obj4) {
            // Built once and reused, so the first-show launch and the backup-click launch use the
            // same client.
            clientSlot = signInProvider.buildSignInClient();
            composer.updateRememberedValue(clientSlot);
        }
        GoogleSignInClient mGoogleSignInClient = (GoogleSignInClient) clientSlot;
        composer.endReplaceGroup();
        SignInContract contract = new SignInContract();
        composer.startReplaceGroup(1728723032);
        // The result handler is rebuilt when the analytics, DriveManager or view model instance
        // changes; otherwise the remembered one is kept.
        boolean z1 = composer.changedInstance(analytics) | composer.changedInstance(signInProvider) | composer.changedInstance(vm);
        Object resultSlot = composer.rememberedValue();
        if (z1 || resultSlot == obj4) {
            resultSlot = SignInResultKt.signInResultHandler(analytics, signInProvider, vm);
            composer.updateRememberedValue(resultSlot);
        }
        Function1 onDismiss = (Function1) resultSlot;
        composer.endReplaceGroup();
        // The handler stored as onDismiss receives the result of every sign-in launch made through
        // this launcher.
        ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onDismiss, composer, 0);
        // Remembered without its own group, so it stays tied to this position in Content.
        Object scopeSlot = composer.rememberedValue();
        if (scopeSlot == obj4) {
            scopeSlot = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(scopeSlot);
        }
        CoroutineScope coroutineScope = (CoroutineScope) scopeSlot;
        composer.startReplaceGroup(1728734243);
        boolean z2 = composer.changedInstance(context) | composer.changed(signedInAccount) | composer.changedInstance(launcher) | composer.changedInstance(mGoogleSignInClient);
        Object obj13 = composer.rememberedValue();
        if (z2 || obj13 == obj4) {
            // On the screen's first showing, nobody signed in: the sign-in is asked for.
            Function1 settingsScreen = effectScope -> {
                if (signedInAccount.getValue() == null) launcher.launch(mGoogleSignInClient.getSignInIntent());
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(settingsScreen);
            obj13 = settingsScreen;
        }
        Function1 onLeft = (Function1) obj13;
        composer.endReplaceGroup();
        // The mask 0xe (binary 1110) keeps bits 1 to 3 of the incoming flags; for example, i = 7
        // passes 6.
        ScreenLifecycleKt.LifecycleEffectOnce(this, onLeft, composer, i & 0xe);
        BackupState lastSyncState = (BackupState) syncState.getValue();
        // backupPreference is read three times; each read yields the value the collected state
        // holds during this composition.
        Instant lastSyncTime = ((BackupPreference) backupPreference.getValue()).getSyncTime();
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) signedInAccount.getValue();
        BackupNetwork backupNetwork = ((BackupPreference) backupPreference.getValue()).getBackupOver();
        boolean autoSyncEnabled = ((BackupPreference) backupPreference.getValue()).getAutoSyncEnable();
        composer.startReplaceGroup(1728748768);
        // The toggle, sync and backup-network callbacks are each rebuilt only when the view model
        // instance changes.
        boolean z3 = composer.changedInstance(vm);
        Object toggleSlot = composer.rememberedValue();
        if (z3 || toggleSlot == obj4) {
            Function0 reflectiveCallback = () -> {
                vm.toggleAutoSync();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(reflectiveCallback);
            toggleSlot = reflectiveCallback;
        }
        Function0 autoSync = (Function0) toggleSlot;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1728750294);
        boolean i14 = composer.changedInstance(vm);
        Object syncSlot = composer.rememberedValue();
        if (i14 || syncSlot == obj4) {
            Function0 reflectiveCallback2 = () -> {
                vm.sync();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(reflectiveCallback2);
            syncSlot = reflectiveCallback2;
        }
        Function0 sync = (Function0) syncSlot;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1728751637);
        boolean i15 = composer.changedInstance(backStack);
        Object popSlot = composer.rememberedValue();
        if (i15 || popSlot == obj4) {
            // Leaves the screen by popping the navigator's back stack; rebuilt only when the
            // navigator changes.
            Function0 callbackAdapter = () -> {
                backStack.pop();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(callbackAdapter);
            popSlot = callbackAdapter;
        }
        Function0 pop = (Function0) popSlot;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1728753215);
        boolean i12 = composer.changedInstance(vm);
        Object backupOverSlot = composer.rememberedValue();
        if (i12 || backupOverSlot == obj4) {
            Function1 actionDispatcher = network -> {
                vm.setBackupOver((BackupNetwork) network);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(actionDispatcher);
            backupOverSlot = actionDispatcher;
        }
        Function1 setBackupOver = (Function1) backupOverSlot;
        composer.endReplaceGroup();
        // The auto-sync toggle is passed as onSyncClick and the sync call as onRestoreClick.
        Function0 onSyncClick = autoSync;
        Function0 onRestoreClick = sync;
        composer.startReplaceGroup(1728765396);
        boolean i16 = composer.changedInstance(analytics) | composer.changedInstance(context) | composer.changedInstance(launcher) | composer.changedInstance(mGoogleSignInClient);
        Object dispatchAction2 = composer.rememberedValue();
        if (i16 || dispatchAction2 == obj4) {
            // Launches the sign-in intent again, whether or not an account is already signed in.
            Function0 av = () -> {
                launcher.launch(mGoogleSignInClient.getSignInIntent());
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(av);
            dispatchAction2 = av;
        }
        Function0 onBackupClick = (Function0) dispatchAction2;
        composer.endReplaceGroup();
        Function1 onBackupOverChange = setBackupOver;
        composer.startReplaceGroup(1728755058);
        boolean i13 = composer.changedInstance(coroutineScope) | composer.changedInstance(signInProvider) | composer.changedInstance(vm) | composer.changedInstance(context) | composer.changedInstance(analytics);
        Object multiActionLambda3 = composer.rememberedValue();
        if (i13 || multiActionLambda3 == obj4) {
            // Sign out: the client forgets the account, and the backup sees nobody signed in.
            Function0 multiActionLambda2 = () -> {
                mGoogleSignInClient.signOut();
                signInProvider.onAccountChanged(null);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(multiActionLambda2);
            multiActionLambda3 = multiActionLambda2;
        }
        Function0 multiActionLambda = (Function0) multiActionLambda3;
        composer.endReplaceGroup();
        // The argument order must match settingsContent. The sign-out goes in the slot
        // before pop.
        BackupSettings.settingsContent(lastSyncState, lastSyncTime, googleSignInAccount, autoSyncEnabled, backupNetwork, onSyncClick,
                onRestoreClick, onBackupClick, onBackupOverChange, multiActionLambda, pop, composer, 0, 0);
        // Closes the group opened at the start of Content.
        composer.endReplaceGroup();
    }
}
