package app.language;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import adconfig.AdConfigHolder;

import callbacks.MethodCallback;

import coroutines.CoroutineScope;

import extras.CreationExtras;
import extras.EmptyCreationExtras;

import factories.ViewModelFactories;

import functions.ActionCallback;
import functions.Function1;

import helpers.ComposeHelpers;

import hilt.ViewModelFactory;

import app.model.Language;

import app.ads2.NativeAdLoader;

import navigation.BackStack;
import navigation.LocalBackStack;

import navigator.EventHandler;

import providers.AdConfigProvider;

import references.MethodReference;

import reflect.ActionReference;

import runtime.Composer;
import runtime.ComposerKeys;
import runtime.ComposerUtils;
import runtime.EmptySlot;

import screen.Screen;

import app.ui4.ScreenComposables;

import tracking.ScreenTracker;

import viewmodelcompose.ViewModelStoreAccess;

import viewmodels.ViewModelLoader;

/**
 * Screen for choosing the app language; enableBack is passed to the content to allow going back.
 */
public final class LanguageScreen implements EventHandler, Screen {
  public final boolean enableBack;
  public final String key;

  public LanguageScreen(boolean enableBack) {
    this.enableBack = enableBack;
    // The key is generated once per instance and stays the same while this screen object exists.
    this.key = ComposeHelpers.generateScreenId(this);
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
  public final void Content(int flags, Composer composer) {
    // Every group started here must be closed in nesting order; the final endGroup closes this
    // outer group.
    composer.startReplaceGroup(912293187);
    composer.startReplaceableGroup(1890788296);
    ViewModelStoreOwner owner = ViewModelStoreAccess.getCurrent(composer);
    // Composition must provide a ViewModelStoreOwner; without one this screen cannot obtain its
    // view model.
    if (owner == null) {
      throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }
    ViewModelFactory factory = ViewModelFactories.createFactory(owner, composer);
    composer.startReplaceableGroup(1729797275);
    // Owners without a default factory get empty creation extras.
    CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
        : EmptyCreationExtras.INSTANCE;
    ViewModel viewModel = ViewModelLoader.load(LanguageViewModel.class, owner, factory, extras, composer);
    composer.endGroup(false);
    composer.endGroup(false);
    LanguageViewModel languageViewModel = (LanguageViewModel) viewModel;
    // Throws if no back stack is provided to this composition.
    BackStack backStack = (BackStack) LocalBackStack.currentOrThrow(LocalBackStack.LOCAL, composer);
    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
    Object scopeSlot = composer.rememberedValue();
    EmptySlot empty = ComposerKeys.EMPTY;
    // EMPTY marks a slot not filled yet, so the scope is created once and reused on later
    // recompositions.
    if (scopeSlot == empty) {
      scopeSlot = ComposerUtils.createCoroutineScope(composer);
      composer.updateRememberedValue(scopeSlot);
    }
    CoroutineScope scope = (CoroutineScope) scopeSlot;
    composer.startReplaceGroup(935783949);
    Object configSlot = composer.rememberedValue();
    AdConfigProvider provider = AdConfigHolder.Companion;
    // The ad config and ad loader are read from the singleton once and kept, so later
    // recompositions do not fetch them again.
    if (configSlot == empty) {
      configSlot = provider.getInstance();
      composer.updateRememberedValue(configSlot);
    }
    AdConfigHolder adConfig = (AdConfigHolder) configSlot;
    Object loaderSlot = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(935785953, composer, false);
    if (loaderSlot == empty) {
      loaderSlot = provider.getInstance().getNativeAdLoader();
      composer.updateRememberedValue(loaderSlot);
    }
    NativeAdLoader adLoader = (NativeAdLoader) loaderSlot;
    composer.endGroup(false);
    Language language = (Language) languageViewModel.selectedLanguage.getValue();
    composer.startReplaceGroup(935794944);
    boolean viewModelChanged = composer.changed(languageViewModel);
    Object selectSlot = composer.rememberedValue();
    // The reference is rebuilt only for a new view model instance, which keeps the callback the
    // same object between recompositions.
    if (viewModelChanged || selectSlot == empty) {
      MethodReference selectReference = new MethodReference(1, languageViewModel, LanguageViewModel.class, "selectLanguage",
          "selectLanguage(Lcom/lanvavia/notes/domain/model/Language;)V", 0, 22);
      composer.updateRememberedValue(selectReference);
      selectSlot = selectReference;
    }
    ActionReference selectFunction = (ActionReference) selectSlot;
    composer.endGroup(false);
    composer.startReplaceGroup(935796597);
    boolean backStackChanged = composer.changed(backStack);
    Object popSlot = composer.rememberedValue();
    // Rebuilt only when the back stack instance changes; the result of pop() is not used by this
    // callback.
    if (backStackChanged || popSlot == empty) {
      MethodCallback popReference = new MethodCallback(0, backStack, BackStack.class, "pop", "pop()Z", 8, 2);
      composer.updateRememberedValue(popReference);
      popSlot = popReference;
    }
    ActionCallback onBack = (ActionCallback) popSlot;
    composer.endGroup(false);
    Function1 onSelect = (Function1) selectFunction;
    composer.startReplaceGroup(935798363);
    // Rebuild the confirm action whenever any value it captures has changed.
    boolean invalid = composer.changed(languageViewModel) | composer.changed(adConfig)
        | ((flags & 0xe ^ 6) > 4 && composer.changedInstance(this) || (flags & 6) == 4)
        | composer.changed(context) | composer.changed(scope) | composer.changed(backStack);
    Object confirmSlot = composer.rememberedValue();
    // The single | makes every outer changed() call run on each pass. Check on this screen by
    // flags: 0 gives (0 & 0xe) ^ 6 = 6 > 4 and compares the instance; 4 forces a rebuild; 2 and 6
    // skip the check.
    if (invalid || confirmSlot == empty) {
      ConfirmLanguageAction confirmAction = new ConfirmLanguageAction(languageViewModel, adConfig, this, context, scope, backStack);
      composer.updateRememberedValue(confirmAction);
      confirmSlot = confirmAction;
    }
    ActionCallback onConfirm = (ActionCallback) confirmSlot;
    composer.endGroup(false);
    boolean enableBack = this.enableBack;
    // Receives the remembered callbacks, so they keep the same identity unless their inputs
    // changed.
    ScreenComposables.LanguageScreenContent(languageViewModel.languages, adLoader, enableBack, language, onSelect, onConfirm,
        onBack, composer, 0);
    ScreenTracker.TrackScreen("LanguageScreen", null, composer, 6);
    composer.endGroup(false);
  }
}
