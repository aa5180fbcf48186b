package app.signin;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.fragment.app.U_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import analytics.Analytics;
import analytics.AnalyticsHolder;

import app.activity.LauncherHandle;
import app.auth.SignInProvider;
import app.callable.CallableRef;
import app.common.AppOpenFlags;
import app.compose.ComposeHelpers;
import app.compose.util.UiHelpers;
import app.effects.SignInEffectLambda;
import app.flow2.CallbackAdapter;
import app.functions.ActionCallback;
import app.functions.Function1;
import app.functions.LambdaDispatcher;
import app.functions.MultiActionLambda;
import app.hilt.HiltViewModelHelpers;
import app.ink.toolbar.DispatchAction;
import app.misc.ActionDispatcher;
import app.model.BackupOver;
import app.model.BackupPreference;
import app.navigation.BackStack;
import app.navigation.LocalBackStack;
import app.notes.util.AppHelpers;
import app.query.NoteQueryKt;
import app.di.ReflectiveCallback;
import app.runtime.Composer;
import app.runtime.ComposerKeys;
import app.runtime.ComposerUtils;
import app.runtime.EmptySlot;
import app.runtime.MutableState;
import app.runtime.ReadOnlyState;
import app.screens.EventHandler;
import app.state.SettingsState;
import app.ui.Keyed;
import app.ui.brush.CreationExtras;
import app.ui.brush.EmptyExtras;
import app.util.CoroutineScope;
import app.viewmodel.HiltViewModelFactory;
import app.vm.ViewModelStoreAccess;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlinx.datetime.Instant;

/**
 * Settings screen. It wires the view model, the sign-in provider, the activity launcher and back
 * navigation into settingsContent.
 */
public final class SettingsScreen implements EventHandler, Keyed {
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
    public final void render(int i, Composer composer) {
        composer.V(-1967133863);
        Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
        BackStack backStack = (BackStack) LocalBackStack.current(LocalBackStack.INSTANCE, composer);
        Analytics analytics = (Analytics) composer.k(AnalyticsHolder.localAnalytics);
        composer.W(1890788296);
        ViewModelStoreOwner targetVmOwner = ViewModelStoreAccess.current(composer);
        // Fails fast when the screen is shown outside any ViewModelStoreOwner.
        if (targetVmOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        HiltViewModelFactory vmFactory = HiltViewModelHelpers.createFactory(targetVmOwner, composer);
        composer.W(1729797275);
        // Uses the owner's default creation extras when it offers them, and EmptyExtras otherwise.
        CreationExtras extras = targetVmOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) targetVmOwner).getDefaultViewModelCreationExtras()
                : EmptyExtras.INSTANCE;
        ViewModel openFlags = NoteQueryKt.viewModel(SettingsViewModel.class, targetVmOwner, vmFactory, extras, composer);
        composer.p(false);
        composer.p(false);
        SettingsViewModel vm = (SettingsViewModel) openFlags;
        composer.V(1728703664);
        Object openFlags2 = composer.I();
        EmptySlot obj4 = ComposerKeys.EMPTY;
        // SignInProvider.instance is read only while this slot holds EMPTY. It must be set before
        // the first render, or this throws, and a later replacement of the instance is not picked
        // up here.
        if (openFlags2 == obj4) {
            openFlags2 = SignInProvider.instance;
            if (openFlags2 == null) {
                throw new IllegalStateException("SignInProvider not initialized");
            }
            composer.g0(openFlags2);
        }
        SignInProvider signInProvider = (SignInProvider) openFlags2;
        composer.p(false);
        MutableState syncState = ComposerUtils.collectAsState(vm.syncState, composer);
        MutableState backupPreference = ComposerUtils.collectAsState(vm.backupPreference, composer);
        ReadOnlyState signedInAccount = ComposerUtils.collectAsState(signInProvider.accountFlow, composer);
        composer.V(1728718926);
        Object clientSlot = composer.I();
        // The sign-in client is fetched once, when the slot is EMPTY, and then reused.
        if (clientSlot == obj4) {
            clientSlot = signInProvider.getSignInClient();
            composer.g0(clientSlot);
        }
        GoogleSignInClient mGoogleSignInClient = (GoogleSignInClient) clientSlot;
        composer.p(false);
        U_2 contract = new U_2(8);
        composer.V(1728723032);
        boolean z1 = composer.i(analytics) | composer.i(signInProvider) | composer.i(vm);
        Object resultSlot = composer.I();
        // A new LambdaDispatcher is built only when the slot is EMPTY or the combined check on
        // analytics, signInProvider and vm is true. Otherwise the stored one is reused, so the
        // launcher keeps the same callback.
        if (z1 || resultSlot == obj4) {
            resultSlot = new LambdaDispatcher(analytics, signInProvider, vm, 5);
            composer.g0(resultSlot);
        }
        Function1 onDismiss = (Function1) resultSlot;
        composer.p(false);
        LauncherHandle launcher = AppHelpers.rememberActivityLauncher(contract, onDismiss, composer);
        Object scopeSlot = composer.I();
        if (scopeSlot == obj4) {
            scopeSlot = ComposerUtils.rememberCoroutineScope(composer);
            composer.g0(scopeSlot);
        }
        CoroutineScope coroutineScope = (CoroutineScope) scopeSlot;
        composer.V(1728734243);
        // Here signedInAccount goes through g rather than i, unlike the other inputs.
        boolean z2 = composer.i(context) | composer.g(signedInAccount) | composer.i(launcher) | composer.i(mGoogleSignInClient);
        Object obj13 = composer.I();
        if (z2 || obj13 == obj4) {
            SignInEffectLambda settingsScreen = new SignInEffectLambda(context, launcher, mGoogleSignInClient, signedInAccount, 2);
            composer.g0(settingsScreen);
            obj13 = settingsScreen;
        }
        Function1 onLeft = (Function1) obj13;
        composer.p(false);
        // i & 0xe keeps only bits 1 to 3 of the caller's flags. For example, 0x1f becomes 0xe.
        UiHelpers.handleLifecycleEffect(this, onLeft, composer, i & 0xe);
        SettingsState lastSyncState = (SettingsState) syncState.getValue();
        // backupPreference is read three times. Each read takes the state's value at that moment.
        Instant lastSyncTime = ((BackupPreference) backupPreference.getValue()).lastSync;
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) signedInAccount.getValue();
        BackupOver backupNetwork = ((BackupPreference) backupPreference.getValue()).backupOver;
        boolean autoSyncEnabled = ((BackupPreference) backupPreference.getValue()).autoSync;
        composer.V(1728748768);
        boolean z3 = composer.i(vm);
        Object toggleSlot = composer.I();
        if (z3 || toggleSlot == obj4) {
            // Bound to vm's toggleAutoSync. It is rebuilt only when the vm check is true or the
            // slot is EMPTY.
            ReflectiveCallback reflectiveCallback = new ReflectiveCallback(0, vm, SettingsViewModel.class, "toggleAutoSync", "toggleAutoSync()V", 0, 15);
            composer.g0(reflectiveCallback);
            toggleSlot = reflectiveCallback;
        }
        CallableRef autoSync = (CallableRef) toggleSlot;
        composer.p(false);
        composer.V(1728750294);
        boolean i14 = composer.i(vm);
        Object syncSlot = composer.I();
        if (i14 || syncSlot == obj4) {
            ReflectiveCallback reflectiveCallback2 = new ReflectiveCallback(0, vm, SettingsViewModel.class, "sync", "sync()V", 0, 16);
            composer.g0(reflectiveCallback2);
            syncSlot = reflectiveCallback2;
        }
        CallableRef sync = (CallableRef) syncSlot;
        composer.p(false);
        composer.V(1728751637);
        boolean i15 = composer.i(backStack);
        Object popSlot = composer.I();
        if (i15 || popSlot == obj4) {
            CallbackAdapter callbackAdapter = new CallbackAdapter(0, backStack, BackStack.class, "pop", "pop()Z", 8, 1);
            composer.g0(callbackAdapter);
            popSlot = callbackAdapter;
        }
        ActionCallback pop = (ActionCallback) popSlot;
        composer.p(false);
        composer.V(1728753215);
        boolean i12 = composer.i(vm);
        Object backupOverSlot = composer.I();
        if (i12 || backupOverSlot == obj4) {
            ActionDispatcher actionDispatcher = new ActionDispatcher(1, vm, SettingsViewModel.class, "setBackupOver",
                    "setBackupOver(Lcom/example/app/domain/model/BackupOver;)V", 0, 16);
            composer.g0(actionDispatcher);
            backupOverSlot = actionDispatcher;
        }
        CallableRef setBackupOver = (CallableRef) backupOverSlot;
        composer.p(false);
        // The toggleAutoSync reference is passed in the onSyncClick position, and the sync
        // reference in the onRestoreClick position.
        ActionCallback onSyncClick = (ActionCallback) autoSync;
        ActionCallback onRestoreClick = (ActionCallback) sync;
        composer.V(1728765396);
        boolean i16 = composer.i(analytics) | composer.i(context) | composer.i(launcher) | composer.i(mGoogleSignInClient);
        Object dispatchAction2 = composer.I();
        if (i16 || dispatchAction2 == obj4) {
            DispatchAction av = new DispatchAction(analytics, context, launcher, mGoogleSignInClient, 3);
            composer.g0(av);
            dispatchAction2 = av;
        }
        ActionCallback onBackupClick = (ActionCallback) dispatchAction2;
        composer.p(false);
        Function1 onBackupOverChange = (Function1) setBackupOver;
        composer.V(1728755058);
        boolean i13 = composer.i(coroutineScope) | composer.i(signInProvider) | composer.i(vm) | composer.i(context) | composer.i(analytics);
        Object multiActionLambda3 = composer.I();
        if (i13 || multiActionLambda3 == obj4) {
            MultiActionLambda multiActionLambda2 = new MultiActionLambda(coroutineScope, signInProvider, vm, context, analytics, 4);
            composer.g0(multiActionLambda2);
            multiActionLambda3 = multiActionLambda2;
        }
        ActionCallback multiActionLambda = (ActionCallback) multiActionLambda3;
        composer.p(false);
        // The argument order must match settingsContent. The MultiActionLambda goes in the slot
        // before pop.
        AppOpenFlags.settingsContent(lastSyncState, lastSyncTime, googleSignInAccount, autoSyncEnabled, backupNetwork, onSyncClick,
                onRestoreClick, onBackupClick, onBackupOverChange, multiActionLambda, pop, composer, 0, 0);
        composer.p(false);
    }
}
