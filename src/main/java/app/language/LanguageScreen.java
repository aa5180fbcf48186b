/*
 * Voyager screen that wires the language picker together. On each composition it resolves a
 * Hilt-built LanguageViewModel from the nearest ViewModelStoreOwner, the current Navigator, the
 * Android context and a composition coroutine scope. It also gets the ad config and native ad
 * loader from the AdConfigHolder singleton. Callbacks for select, back and confirm are stored in
 * composer slots so that later recompositions reuse them until a captured value changes.
 * Everything is then passed to ScreenComposables.LanguageScreen, followed by an ActionButton.
 * Every start group call must be matched by an end call in the same order.
 */
package app.language;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ads.AdConfigHolder;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.hilt.navigation.compose.HiltViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import cafe.adriel.voyager.core.screen.ScreenKeyKt;

import androidx.lifecycle.ViewModelProvider;

import app.model.Language;

import app.ads2.NativeAdLoader;

import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import screens.EventHandler;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import cafe.adriel.voyager.core.screen.Screen;

import kotlin.coroutines.EmptyCoroutineContext;

import app.ui4.ScreenComposables;

import app.ui.compose4.ComposeSupportKt;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import androidx.lifecycle.viewmodel.compose.ViewModelKt;

public final class LanguageScreen implements EventHandler, Screen {
  public final boolean enableBack;
  public final String key;

  /**
   * The key is computed once here, so the navigator sees the same key for this screen instance
   * across recompositions.
   */
  public LanguageScreen(boolean enableBack) {
    this.enableBack = enableBack;
    this.key = ScreenKeyKt.getUniqueScreenKey(this);
  }

  @Override
  public String getKey() {
    return this.key;
  }

  @Override
  public final boolean isEnabled() {
    return true;
  }

  @Override
  public final void Content(Composer composer, int flags) {
    composer.startReplaceGroup(912293187);
    composer.startReplaceableGroup(1890788296);
    // The view model is scoped to the nearest ViewModelStoreOwner in the composition; without one
    // no view model can be obtained, hence the exception.
    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
    if (owner == null) {
      throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }
    ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
    composer.startReplaceableGroup(1729797275);
    // Owners that supply default creation extras pass them on to the factory; other owners get the
    // empty extras.
    CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
        : CreationExtras.Empty.INSTANCE;
    ViewModel viewModel = ViewModelKt.viewModel(LanguageViewModel.class, owner, null, factory, extras, composer, 0, 0);
    // The two replaceable groups opened above close here in reverse order; unbalanced start and
    // end calls corrupt the composition's slot table.
    composer.endReplaceableGroup();
    composer.endReplaceableGroup();
    LanguageViewModel languageViewModel = (LanguageViewModel) viewModel;
    Navigator backStack = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
    // Slot pattern: the first composition finds Composer.Empty and stores a new value, while later
    // recompositions reuse the stored one. This keeps the same coroutine scope across
    // recompositions.
    Object scopeSlot = composer.rememberedValue();
    Object empty = Composer.Companion.getEmpty();
    if (scopeSlot == empty) {
      scopeSlot = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
      composer.updateRememberedValue(scopeSlot);
    }
    CoroutineScope scope = (CoroutineScope) scopeSlot;
    composer.startReplaceGroup(935783949);
    Object configSlot = composer.rememberedValue();
    AdConfigHolder.Companion provider = AdConfigHolder.Companion;
    if (configSlot == empty) {
      // The ad config and native ad loader are fetched from the holder's singleton only on first
      // composition, and are kept with no change key.
      configSlot = provider.getInstance();
      composer.updateRememberedValue(configSlot);
    }
    AdConfigHolder adConfig = (AdConfigHolder) configSlot;
    composer.endReplaceGroup();
    composer.startReplaceGroup(935785953);
    Object loaderSlot = composer.rememberedValue();
    if (loaderSlot == empty) {
      loaderSlot = provider.getInstance().getNativeAdLoader();
      composer.updateRememberedValue(loaderSlot);
    }
    NativeAdLoader adLoader = (NativeAdLoader) loaderSlot;
    composer.endReplaceGroup();
    // The current selection is read again on every recomposition and passed to the UI.
    Language language = (Language) languageViewModel.selectedLanguage.getValue();
    composer.startReplaceGroup(935794944);
    boolean viewModelChanged = composer.changed(languageViewModel);
    Object selectSlot = composer.rememberedValue();
    // The select callback is rebuilt only when the view model instance changes, so the UI
    // otherwise gets the same function object.
    if (viewModelChanged || selectSlot == empty) {
      Function1<Language, Unit> selectReference = selected -> {
        languageViewModel.selectLanguage(selected);
        return Unit.INSTANCE;
      };
      composer.updateRememberedValue(selectReference);
      selectSlot = selectReference;
    }
    Function1 selectFunction = (Function1) selectSlot;
    composer.endReplaceGroup();
    composer.startReplaceGroup(935796597);
    boolean backStackChanged = composer.changed(backStack);
    Object popSlot = composer.rememberedValue();
    // The back callback pops this screen off the navigator's stack and is rebuilt only if the
    // navigator instance changes.
    if (backStackChanged || popSlot == empty) {
      Function0<Unit> popReference = () -> {
        backStack.pop();
        return Unit.INSTANCE;
      };
      composer.updateRememberedValue(popReference);
      popSlot = popReference;
    }
    Function0 onBack = (Function0) popSlot;
    composer.endReplaceGroup();
    Function1 onSelect = (Function1) selectFunction;
    composer.startReplaceGroup(935798363);
    // Rebuild the confirm action whenever any value it captures has changed.
    boolean invalid = composer.changed(languageViewModel) | composer.changed(adConfig)
        | ((flags & 0xe ^ 6) > 4 && composer.changedInstance(this) || (flags & 6) == 4)
        | composer.changed(context) | composer.changed(scope) | composer.changed(backStack);
    // For this, the low flag bits decide. With flags 0, (0&14)^6 = 6 > 4, so changedInstance is
    // asked. With flags 4, (4&6) == 4 marks it changed outright. With flags 2, 2^6 = 4 and 2&6 =
    // 2, so it counts as unchanged.
    Object confirmSlot = composer.rememberedValue();
    if (invalid || confirmSlot == empty) {
      // The confirm action captures the view model, ad config, this screen, context, scope and
      // navigator; what it does on confirm lives in ConfirmLanguageAction.
      ConfirmLanguageAction confirmAction = new ConfirmLanguageAction(languageViewModel, adConfig, this, context, scope, backStack);
      composer.updateRememberedValue(confirmAction);
      confirmSlot = confirmAction;
    }
    Function0 onConfirm = (Function0) confirmSlot;
    composer.endReplaceGroup();
    boolean enableBack = this.enableBack;
    // Passing 0 as the changed flags makes the callee compare each argument itself.
    ScreenComposables.LanguageScreen(languageViewModel.languages, adLoader, enableBack, language, onSelect, onConfirm,
        onBack, composer, 0);
    ComposeSupportKt.ActionButton("LanguageScreen", null, composer, 6);
    // Closes the outermost group opened at the top of Content.
    composer.endReplaceGroup();
  }
}
