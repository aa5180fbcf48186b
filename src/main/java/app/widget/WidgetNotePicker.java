package app.widget;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.fragment.app.G_2;

import androidx.lifecycle.f0_2;

import androidx.lifecycle.k_2;

import androidx.lifecycle.l0_2;

import app.compose.ComposeHelpers;

import app.compose.ComposeUtils;

import app.ui.Keyed;

import app.util.NoteUtilsKt;

import app.util.Unit;

import app.viewmodel.HiltViewModelFactory;

import app.functions.LambdaDispatcher;

import app.flow2.NavigateBackHandler;

import app.ui.compose4.ComposeSupportKt;

import app.widget2.WidgetType;

import screens.EventHandler;

import navigation.BackStack;

import navigation.LocalBackStack;

import extras.EmptyCreationExtras;

import scope.CoroutineScope;

import owners.ViewModelStoreAccess;

import query.NoteQueryKt;

import runtime.Composer;

import runtime.ComposerKeys;

import runtime.ComposerUtils;

import runtime.EmptySlot;

import runtime.ReadOnlyState;

import functions.ActionCallback;

import functions.Function1;

import functions.Function2;

import java.util.List;

/**
 * Screen that shows the notes list for the widget identified by widgetId and type.
 */
public final class WidgetNotePicker implements EventHandler, Keyed {
    public final String key;
    public final Integer widgetId;
    public final WidgetType type;

    public WidgetNotePicker(Integer num, WidgetType widgetType) {
        this.widgetId = num;
        this.type = widgetType;
        // Generated from this instance after both fields are set.
        this.key = ComposeHelpers.generateScreenId(this);
    }

    /**
     * Every start group call must be matched by an end call in the same order. An unbalanced pair
     * corrupts the composer's slot table.
     */
    @Override // screens.EventHandler
    public final void Content(int flags, Composer composer) {
        composer.startReplaceableGroup(-788385065);
        BackStack backStack = (BackStack) LocalBackStack.get(LocalBackStack.key, composer);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        G_2 findActivity = ComposeUtils.findActivity(context);
        composer.startReplaceGroup(1890788296);
        l0_2 current = ViewModelStoreAccess.current(composer);
        // Without a view-model store owner the view model cannot be obtained, so the screen throws
        // instead of rendering.
        if (current != null) {
            HiltViewModelFactory findHiltViewModelFactory = app.ui.compose2.ComposeHelpers.findHiltViewModelFactory(current, composer);
            composer.startReplaceGroup(1729797275);
            // Uses the owner's default creation extras when it supplies them, otherwise the empty
            // extras.
            f0_2 viewModel = NoteQueryKt.getViewModel(WidgetViewModel.class, current, findHiltViewModelFactory, current instanceof k_2 ? ((k_2) current).getDefaultViewModelCreationExtras() : EmptyCreationExtras.instance, composer);
            composer.end(false);
            // Closes the two groups that were opened for the view-model lookup.
            composer.end(false);
            final WidgetViewModel widgetViewModel = (WidgetViewModel) viewModel;
            Object rememberedValue = composer.rememberedValue();
            EmptySlot emptySlot = ComposerKeys.empty;
            // The empty slot marks the first composition. Each remembered value is created once
            // and then reused until one of its keys changes.
            if (rememberedValue == emptySlot) {
                rememberedValue = ComposerUtils.rememberCoroutineScope(composer);
                composer.updateRememberedValue(rememberedValue);
            }
            final CoroutineScope coroutineScope = (CoroutineScope) rememberedValue;
            final ReadOnlyState notesState = NoteQueryKt.collectAsState(widgetViewModel.state, composer);
            composer.startReplaceableGroup(1794418293);
            boolean changed = composer.changed(backStack);
            // (flags & 14) ^ 6 is above 4 only when the caller has not already settled whether
            // this changed. For example, flags 0 gives 6 and compares this instance, flags 6 gives
            // 0 and skips the check, and flags 4 counts as changed through the (flags & 6) == 4
            // test.
            int changedBits = (flags & 14) ^ 6;
            boolean backInvalid = (changedBits > 4 && composer.changedObject(this)) | changed | ((flags & 6) == 4) | composer.changed(findActivity);
            Object rememberedValue2 = composer.rememberedValue();
            if (backInvalid || rememberedValue2 == emptySlot) {
                // Mode 0: back pops the picker and moves the task back.
                rememberedValue2 = new BackPressAction(backStack, this, findActivity, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            final ActionCallback actionCallback = (ActionCallback) rememberedValue2;
            composer.end(false);
            composer.startReplaceableGroup(1794427390);
            // The update coroutine holds the back action, so it is rebuilt whenever that action is
            // replaced.
            boolean updateInvalid = ((changedBits > 4 && composer.changedObject(this)) | ((flags & 6) == 4)) | composer.changed(context) | composer.changedObject(actionCallback);
            Object rememberedValue3 = composer.rememberedValue();
            if (updateInvalid || rememberedValue3 == emptySlot) {
                rememberedValue3 = new WidgetUpdateCoroutine(this, context, actionCallback, null);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function2 function2 = (Function2) rememberedValue3;
            composer.end(false);
            Unit unit = Unit.instance;
            composer.startReplaceableGroup(1794445094);
            boolean changedObject = composer.changedObject(actionCallback);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedObject || rememberedValue4 == emptySlot) {
                // The key below is Unit, so the effect starts once per entry into composition. A
                // new action rebuilds only the lambda, not the running effect.
                rememberedValue4 = new DelayedActionCoroutine(actionCallback, null);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function2 delayedEffect = (Function2) rememberedValue4;
            composer.end(false);
            ComposerUtils.LaunchedEffect(composer, unit, delayedEffect);
            // Reading the state here makes every new notes list recompose this screen.
            final List list = (List) notesState.getValue();
            composer.startReplaceableGroup(1794461089);
            boolean changed2 = composer.changed(context) | composer.changed(coroutineScope) | composer.changed(function2);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed2 || rememberedValue5 == emptySlot) {
                // The item handler captures the update lambda and the scope, so it is rebuilt when
                // either of them changes.
                rememberedValue5 = new LambdaDispatcher(context, coroutineScope, function2, 15);
                composer.updateRememberedValue(rememberedValue5);
            }
            final Function1 function1 = (Function1) rememberedValue5;
            composer.end(false);
            composer.startReplaceableGroup(1794458730);
            boolean changed3 = composer.changed(backStack);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed3 || rememberedValue6 == emptySlot) {
                rememberedValue6 = new NavigateBackHandler(backStack, 10);
                composer.updateRememberedValue(rememberedValue6);
            }
            final ActionCallback actionCallback2 = (ActionCallback) rememberedValue6;
            composer.end(false);
            composer.startReplaceableGroup(1794452190);
            boolean changed4 = composer.changed(backStack);
            boolean closeInvalid = (changedBits > 4 && composer.changedObject(this)) | changed4 | ((flags & 6) == 4) | composer.changed(findActivity);
            Object rememberedValue7 = composer.rememberedValue();
            if (closeInvalid || rememberedValue7 == emptySlot) {
                // Mode 1 for the close action: it pops without moving the task back.
                rememberedValue7 = new BackPressAction(backStack, this, findActivity, 1);
                composer.updateRememberedValue(rememberedValue7);
            }
            composer.end(false);
            NoteUtilsKt.NotesList(list, function1, actionCallback2, (ActionCallback) rememberedValue7, composer, 0);
            ComposeSupportKt.ActionButton("WidgetNotePicker", null, composer, 6);
            composer.end(false);
            return;
        }
        // Reached only when no owner is available.
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }

    @Override // app.ui.Keyed
    public final String getKey() {
        return this.key;
    }

    @Override // screens.EventHandler
    public final boolean isEnabled() {
        return true;
    }
}
