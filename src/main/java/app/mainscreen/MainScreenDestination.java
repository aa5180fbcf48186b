package app.mainscreen;

import app.ui3.CalendarMode;
import app.preferences.AdEvent;
import app.misc.ActionDispatcher;
import app.di.ReflectiveCallback;
import app.flow2.NoteActionHandler;
import app.functions.LambdaDispatcher;
import app.viewmodel.HiltViewModelFactory;
import app.compose.ComposeHelpers;
import app.compose.ComposeUtils;
import app.ui.compose4.ComposeSupportKt;
import app.ui.effects.CoreComposeComponentsKt;
import app.ui4.ScreenComposables;
import app.ads.AdConfigHolder;
import app.ads.AdFormat;
import app.ads2.BannerAdController;
import app.ads2.NativeAdLoader;
import app.adstate.BannerState;
import app.ui.Keyed;
import app.navigation.EventHandler;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.backstack.BackStack;
import app.backstack.LocalBackStack;
import app.viewmodelextras.CreationExtras;
import app.viewmodelextras.EmptyCreationExtras;
import app.viewmodelowner.ViewModelStoreAccess;
import app.lifecyclecompose.LifecycleComposeKt;
import app.reflect.ActionReference;
import app.composeruntime.ReadOnlyState;
import app.composeruntime.EmptySlot;
import app.composeruntime.Composer;
import app.composeruntime.ComposerKeys;
import app.callbacks.ActionCallback;
import app.callbacks.Function1;

import kotlinx.datetime.LocalDate;

/**
 * Main calendar destination. Its key is fixed at construction, and its content pulls the view
 * model, the shared ad placements and the callbacks for the calendar screen.
 */
public final class MainScreenDestination implements EventHandler, Keyed {

    public final boolean showNotes;
    public final String key;

    public MainScreenDestination(boolean showNotes) {
        this.showNotes = showNotes;
        // The key is generated once from this instance, so it stays the same for the destination's
        // lifetime.
        String key = ComposeHelpers.generateScreenId(this);
        this.key = key;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public final void Content(int $changed, Composer $composer) {
        // Every start below has a matching endGroup. The final endGroup closes this outer group,
        // so starts and ends must stay paired when steps are added or moved.
        $composer.startReplaceGroup(2004646908);
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        final BackStack backStack = (BackStack) LocalBackStack.current(LocalBackStack.LOCAL, $composer);
        final Configuration configuration = (Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        $composer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner owner = ViewModelStoreAccess.current($composer);
        // Without an owner no view model can be obtained, so composition stops here with an
        // exception.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        HiltViewModelFactory factory = app.ui.hilt.ComposeHelpers.hiltViewModelFactory(owner, $composer);
        $composer.startReplaceableGroup(1729797275);
        // Owners that supply default creation extras pass them on; all others get the empty
        // extras.
        CreationExtras extras = (owner instanceof HasDefaultViewModelProviderFactory)
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        ViewModel current = LifecycleComposeKt.viewModel(MainViewModel.class, owner, factory, extras, $composer);
        // Closes the two replaceable groups in reverse order of opening.
        $composer.endGroup(false);
        $composer.endGroup(false);
        final MainViewModel viewModel = (MainViewModel) current;
        $composer.startReplaceGroup(1232941245);
        Object cachedBanner = $composer.rememberedValue();
        EmptySlot empty = ComposerKeys.EMPTY;
        // The slot is empty only on the first composition. Later compositions reuse the controller
        // stored here.
        if (cachedBanner == empty) {
            // The ad placements are created once and kept on the shared holder.
            AdConfigHolder holder = AdConfigHolder.Companion.getInstance();
            BannerAdController banner = holder.mainBanner;
            // The banner is created once on the shared holder; later screens pick up
            // holder.mainBanner.
            if (banner == null) {
                synchronized (holder) {
                    banner = new BannerAdController(AdFormat.BANNER_MAIN, "enable_main_banner");
                    holder.mainBanner = banner;
                }
            }
            cachedBanner = banner;
            $composer.updateRememberedValue(cachedBanner);
        }
        final BannerAdController bannerAdController = (BannerAdController) cachedBanner;
        Object cachedNative = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1232943773, $composer, false);
        if (cachedNative == empty) {
            AdConfigHolder holder = AdConfigHolder.Companion.getInstance();
            NativeAdLoader nativeAd = holder.mainNative;
            if (nativeAd == null) {
                synchronized (holder) {
                    AdFormat format = AdFormat.NATIVE_MAIN;
                    // The new loader is stored on the holder and, below, as the remembered value.
                    cachedNative = holder.mainNative = new NativeAdLoader(format, 2131493611, "enable_main_native");
                }
            } else {
                cachedNative = nativeAd;
            }
            $composer.updateRememberedValue(cachedNative);
        }
        final NativeAdLoader mainNativeAd = (NativeAdLoader) cachedNative;
        $composer.endGroup(false);

        ReadOnlyState adEvent = LifecycleComposeKt.collectAsState(
                viewModel.adEvent, $composer
        );
        ReadOnlyState adData = LifecycleComposeKt.collectAsState(
                bannerAdController.state, $composer
        );
        $composer.startReplaceGroup(1232954502);
        // Non-short-circuit OR, so changed() runs for all three inputs on every composition. The
        // dispatcher is rebuilt when any of them differs.
        boolean invalid$iv = $composer.changed(configuration) | $composer.changed(mainNativeAd) | $composer.changed(context);
        Object it$iv = $composer.rememberedValue();
        if ((invalid$iv || it$iv == empty)) {
            it$iv = new LambdaDispatcher(configuration, mainNativeAd, context, 6);
            $composer.updateRememberedValue(it$iv);
        }
        Function1 onAdsConfigurationChanged = (Function1) it$iv;
        $composer.endGroup(false);
        final Function1 applyAdVisibilityPropagation = onAdsConfigurationChanged;
        // 14 & $changed keeps only bits 1 to 3 of the caller's flags (14 = 0b1110). For example,
        // $changed 0b10111 passes 0b0110.
        CoreComposeComponentsKt.handleLifecycleEffect(this, applyAdVisibilityPropagation, $composer, (14
                & $changed));
        BannerState bannerMediaNavigation = (BannerState) adData.getValue();
        // Banner visibility comes from the ad event config, or from its default when none is set.
        boolean showBannerAd = ComposeUtils.getConfigOrDefault(
                (AdEvent) adEvent.getValue()
        ).enabled;
        LocalDate selectedDate = (LocalDate) viewModel.selectedDate.getValue();
        int edit;
        // edit is 1 when showing notes and 0 otherwise.
        if (showNotes) {
            CalendarMode notesMode = CalendarMode.Notes;
            edit = 1;
        } else {
            edit = 0;
        }
        $composer.startReplaceGroup(1232977920);
        // The date callback is rebuilt only when the view model instance changes.
        boolean z = $composer.changed(viewModel);
        Object dateSelected = $composer.rememberedValue();
        if (z || dateSelected == empty) {
            ActionDispatcher dispatcher = new ActionDispatcher(
                    1,
                    viewModel,
                    MainViewModel.class,
                    "onDateSelected",
                    "onDateSelected(Lkotlinx/datetime/LocalDate;)V",
                    0,
                    21
            );
            $composer.updateRememberedValue(dispatcher);
            dateSelected = dispatcher;
        }
        ActionReference dateSelectedReference = (ActionReference) dateSelected;
        $composer.endGroup(false);
        $composer.startReplaceGroup(1232980004);
        boolean z2 = $composer.changed(viewModel);
        Object dismissTutorial = $composer.rememberedValue();
        // The tutorial-dismiss callback is likewise tied to the current view model.
        if (z2 || dismissTutorial == empty) {
            dismissTutorial = new ReflectiveCallback(0, viewModel, MainViewModel.class, "dismissAddTutorial", "dismissAddTutorial()V", 0, 27);
            $composer.updateRememberedValue(dismissTutorial);
        }
        ActionReference dismissCallback = (ActionReference) dismissTutorial;
        $composer.endGroup(false);
        final Function1 function12 = (Function1) dateSelectedReference;
        $composer.startReplaceGroup(1232981833);
        boolean z3 = $composer.changed(backStack);
        Object noteAction = $composer.rememberedValue();
        // The note handler is recreated whenever the back stack instance changes.
        if (z3 || noteAction == empty) {
            noteAction = new NoteActionHandler(backStack, 3);
            $composer.updateRememberedValue(noteAction);
        }
        Function1 function121 = (Function1) noteAction;
        $composer.endGroup(false);
        ScreenComposables.CalendarScreen(
                bannerMediaNavigation,
                mainNativeAd,
                showBannerAd,
                selectedDate,
                edit,
                function12,
                function121,
                (ActionCallback) dismissCallback,
                $composer,
                0
        );

        // Drawn after the calendar screen but still inside the outer group.
        ComposeSupportKt.ActionButton("MainScreen", null, $composer, 6);
        $composer.endGroup(false);
    }
}
