/*
 * Voyager screen that renders the calendar home. Content takes the context, navigator and
 * configuration from composition locals, gets a Hilt-built HomeViewModel, and reuses banner and
 * native ad objects kept on a shared AdConfigHolder. It collects the ad events and the banner
 * state as Compose state, loads the native ad once through a lifecycle effect, and builds
 * remembered callbacks for date selection, dismissing the tutorial and note navigation. All of
 * these feed ScreenComposables.CalendarScreen, and an ActionButton is drawn after it.
 */
package app.mainscreen;

import app.home.HomeViewModel;
import app.ui3.CalendarMode;
import app.preferences.AdEvent;
import app.flow2.ThemeTextWriter;
import app.compose.ComposeHelpers;
import app.compose.ComposeUtils;
import app.ui.compose4.ComposeSupportKt;
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleKt;
import app.ui4.ScreenComposables;
import app.ads.AdConfigHolder;
import app.ads.AdFormat;
import app.ads2.BannerAdController;
import app.ads2.NativeAdLoader;
import app.ads.BannerAdState;
import cafe.adriel.voyager.core.screen.Screen;
import screens.EventHandler;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.LocalDate;

public final class MainScreenDestination implements EventHandler, Screen {

    public final boolean showNotes;
    /**
     * Screen key from generateScreenId, computed once in the constructor and returned by getKey.
     */
    public final String key;

    public MainScreenDestination(boolean showNotes) {
        this.showNotes = showNotes;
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
    public final void Content(Composer $composer, int $changed) {
        // This outer group is closed by the last endReplaceGroup in Content. Every start/end pair
        // below must stay balanced, or the composer's slot table gets out of step.
        $composer.startReplaceGroup(2004646908);
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        final Navigator backStack = (Navigator) $composer.consume(NavigatorKt.getLocalNavigator());
        final Configuration configuration = (Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        $composer.startReplaceableGroup(1890788296);
        // Resolves the view model owner the same way viewModel() does: fail if none is provided,
        // build a Hilt factory for it, and use the owner's default creation extras when it offers
        // them, otherwise empty extras.
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, LocalViewModelStoreOwner.$stable);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, $composer, 0);
        $composer.startReplaceableGroup(1729797275);
        CreationExtras extras = (owner instanceof HasDefaultViewModelProviderFactory)
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // The owner's ViewModelStore keeps the HomeViewModel, so the same instance comes back on
        // every recomposition.
        ViewModel current = ViewModelKt.viewModel(HomeViewModel.class, owner, null, factory, extras, $composer, 0, 0);
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        final HomeViewModel viewModel = (HomeViewModel) current;
        $composer.startReplaceGroup(1232941245);
        // rememberedValue returns the empty marker only on this group's first composition, so the
        // holder lookup runs once and later passes reuse the cached controller.
        Object cachedBanner = $composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (cachedBanner == empty) {
            // The ad placements are created once and kept on the shared holder.
            AdConfigHolder holder = AdConfigHolder.Companion.getInstance();
            BannerAdController banner = holder.mainBanner;
            // A controller already stored on the holder is reused. Otherwise one is built for
            // BANNER_MAIN with the "enable_main_banner" key and stored on the holder for later
            // screens.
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
        $composer.endReplaceGroup();
        $composer.startReplaceGroup(1232943773);
        Object cachedNative = $composer.rememberedValue();
        if (cachedNative == empty) {
            AdConfigHolder holder = AdConfigHolder.Companion.getInstance();
            NativeAdLoader nativeAd = holder.mainNative;
            // Same pattern as the banner: reuse the holder's native loader if there is one,
            // otherwise create one for NATIVE_MAIN, store it on the holder and remember it.
            if (nativeAd == null) {
                synchronized (holder) {
                    AdFormat format = AdFormat.NATIVE_MAIN;
                    cachedNative = holder.mainNative = new NativeAdLoader(format, 2131493611, "enable_main_native");
                }
            } else {
                cachedNative = nativeAd;
            }
            $composer.updateRememberedValue(cachedNative);
        }
        final NativeAdLoader mainNativeAd = (NativeAdLoader) cachedNative;
        $composer.endReplaceGroup();

        // Both flows are collected into State, so a new emission from either one recomposes this
        // screen.
        State adEvent = SnapshotStateKt.collectAsState(
                viewModel.getAdEvent(), EmptyCoroutineContext.INSTANCE, $composer, 0, 0
        );
        State adData = SnapshotStateKt.collectAsState(
                bannerAdController.getState(), EmptyCoroutineContext.INSTANCE, $composer, 0, 0
        );
        $composer.startReplaceGroup(1232954502);
        // The load callback is rebuilt when the configuration, the native loader or the context
        // changes, and it uses the context captured when it was built.
        boolean invalid$iv = $composer.changed(configuration) | $composer.changed(mainNativeAd) | $composer.changed(context);
        Object it$iv = $composer.rememberedValue();
        if ((invalid$iv || it$iv == empty)) {
            it$iv = (Function1) scope -> {
                mainNativeAd.loadNativeAd(context);
                return Unit.INSTANCE;
            };
            $composer.updateRememberedValue(it$iv);
        }
        Function1 onAdsConfigurationChanged = (Function1) it$iv;
        $composer.endReplaceGroup();
        final Function1 applyAdVisibilityPropagation = onAdsConfigurationChanged;
        // LifecycleEffectOnce runs the callback once for this screen instance. 14 & $changed
        // passes on only the change bits of the first parameter.
        ScreenLifecycleKt.LifecycleEffectOnce(this, applyAdVisibilityPropagation, $composer, (14
                & $changed));
        BannerAdState bannerMediaNavigation = (BannerAdState) adData.getValue();
        // The flag is the getShowAddTutorial value of the config that getConfigOrDefault derives
        // from the latest ad event.
        boolean showBannerAd = ComposeUtils.getConfigOrDefault(
                (AdEvent) adEvent.getValue()
        ).getShowAddTutorial();
        // Read again on every composition from getSelectedDate().
        LocalDate selectedDate = (LocalDate) viewModel.getSelectedDate().getValue();
        int edit;
        // edit is 1 when the screen was created with showNotes and 0 otherwise, and it goes to
        // CalendarScreen unchanged.
        if (showNotes) {
            CalendarMode notesMode = CalendarMode.Notes;
            edit = 1;
        } else {
            edit = 0;
        }
        $composer.startReplaceGroup(1232977920);
        boolean z = $composer.changed(viewModel);
        Object dateSelected = $composer.rememberedValue();
        // Keyed on the view model, so a different HomeViewModel instance gets a new callback that
        // forwards the chosen date to it.
        if (z || dateSelected == empty) {
            Function1 dispatcher = (Function1<LocalDate, Unit>) date -> {
                viewModel.onDateSelected(date);
                return Unit.INSTANCE;
            };
            $composer.updateRememberedValue(dispatcher);
            dateSelected = dispatcher;
        }
        Object dateSelectedReference = dateSelected;
        $composer.endReplaceGroup();
        $composer.startReplaceGroup(1232980004);
        boolean z2 = $composer.changed(viewModel);
        Object dismissTutorial = $composer.rememberedValue();
        // Uses the same view model key for the callback that dismisses the add tutorial.
        if (z2 || dismissTutorial == empty) {
            dismissTutorial = (Function0<Unit>) () -> {
                viewModel.dismissAddTutorial();
                return Unit.INSTANCE;
            };
            $composer.updateRememberedValue(dismissTutorial);
        }
        Object dismissCallback = dismissTutorial;
        $composer.endReplaceGroup();
        final Function1 function12 = (Function1) dateSelectedReference;
        $composer.startReplaceGroup(1232981833);
        boolean z3 = $composer.changed(backStack);
        Object noteAction = $composer.rememberedValue();
        // Rebuilt whenever LocalNavigator supplies a different navigator, since the action holds
        // that navigator.
        if (z3 || noteAction == empty) {
            noteAction = new ThemeTextWriter(backStack, 3);
            $composer.updateRememberedValue(noteAction);
        }
        Function1 function121 = (Function1) noteAction;
        $composer.endReplaceGroup();
        // The trailing 0 passes no changed bits, so CalendarScreen compares all of its arguments
        // itself.
        ScreenComposables.CalendarScreen(
                bannerMediaNavigation,
                mainNativeAd,
                showBannerAd,
                selectedDate,
                edit,
                function12,
                function121,
                (Function0) dismissCallback,
                $composer,
                0
        );

        // Drawn after the calendar inside the same outer group, with the fixed tag "MainScreen".
        ComposeSupportKt.ActionButton("MainScreen", null, $composer, 6);
        $composer.endReplaceGroup();
    }
}
