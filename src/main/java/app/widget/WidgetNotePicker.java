/*
 * Compose screen that shows the notes from WidgetViewModel in WidgetPickerKt.NotesList for the
 * widget given by widgetId and type. Content gets the navigator, context, activity and a
 * Hilt-built view model, then remembers callbacks keyed on their inputs. A mode-0 BackPressAction
 * goes into WidgetUpdateCoroutine, which PickWidgetNote receives along with the context and a
 * composition scope to serve as the item action. DelayedActionCoroutine is launched once with the
 * screen, and two mode-1 BackPressActions are passed to the list.
 */
package app.widget;

import android.content.Context;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import androidx.compose.runtime.EffectsKt;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.State;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.fragment.app.FragmentActivity;

import androidx.hilt.navigation.compose.HiltViewModelKt;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.compose.ComposeHelpers;

import app.compose.ComposeUtils;

import app.functions.PickWidgetNote;

import app.ui.compose4.ComposeSupportKt;

import app.ui4.WidgetPickerKt;

import app.widget2.WidgetType;

import cafe.adriel.voyager.navigator.Navigator;

import cafe.adriel.voyager.navigator.NavigatorKt;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import screens.EventHandler;

import java.util.List;

public final class WidgetNotePicker implements EventHandler {
    /**
     * Built once in the constructor by ComposeHelpers.generateScreenId and returned by getKey.
     */
    public final String key;
    public final Integer widgetId;
    public final WidgetType type;

    public WidgetNotePicker(Integer num, WidgetType widgetType) {
        this.widgetId = num;
        this.type = widgetType;
        // Runs last, after widgetId and type are set, so anything it reads from this is already
        // assigned.
        this.key = ComposeHelpers.generateScreenId(this);
    }

    @Override // screens.EventHandler
    public final void Content(Composer composer, int flags) {
        // The outer group opened here closes just before the return; groups inside must close in
        // the reverse order they were opened.
        composer.startReplaceableGroup(-788385065);
        Navigator backStack = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        FragmentActivity findActivity = ComposeUtils.findActivity(context);
        composer.startReplaceableGroup(1890788296);
        // Without an owner nothing can hold the view model, so the method falls through to the
        // IllegalStateException at the end.
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
        if (current != null) {
            ViewModelProvider.Factory findHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, composer, 0);
            composer.startReplaceableGroup(1729797275);
            // The factory comes from Hilt. The owner's default creation extras are used when it
            // provides them; otherwise the extras are empty.
            Object viewModel = ViewModelKt.viewModel(JvmClassMappingKt.getKotlinClass(WidgetViewModel.class), current, null, findHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composer, 0, 0);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            final WidgetViewModel widgetViewModel = (WidgetViewModel) viewModel;
            Object rememberedValue = composer.rememberedValue();
            Object emptySlot = Composer.Companion.getEmpty();
            // On first composition the slot holds the empty marker, so the scope is made once and
            // reused on later recompositions.
            if (rememberedValue == emptySlot) {
                rememberedValue = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
                composer.updateRememberedValue(rememberedValue);
            }
            final CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) rememberedValue).getCoroutineScope();
            // Starts with the flow's current value and recomposes the screen on each new notes
            // list.
            final State notesState = SnapshotStateKt.collectAsState(widgetViewModel.state, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            composer.startReplaceableGroup(1794418293);
            boolean changed = composer.changed(backStack);
            // These are Compose's changed bits for this screen. With flags 0 the value is 6, and
            // the composer is asked whether this changed. With flags 4, (flags & 6) == 4 marks it
            // changed without asking. With flags 2, neither test holds.
            int changedBits = (flags & 14) ^ 6;
            boolean backInvalid = (changedBits > 4 && composer.changedInstance(this)) | changed | ((flags & 6) == 4) | composer.changed(findActivity);
            Object rememberedValue2 = composer.rememberedValue();
            // Rebuilt when any input differs or on first composition, so the callback never keeps
            // an old navigator, screen or activity.
            if (backInvalid || rememberedValue2 == emptySlot) {
                rememberedValue2 = new BackPressAction(backStack, this, findActivity, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            final Function0 actionCallback = (Function0) rememberedValue2;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1794427390);
            // Depends on the mode-0 back action, so a new back action also rebuilds the update
            // coroutine that captured it.
            boolean updateInvalid = ((changedBits > 4 && composer.changedInstance(this)) | ((flags & 6) == 4)) | composer.changed(context) | composer.changedInstance(actionCallback);
            Object rememberedValue3 = composer.rememberedValue();
            if (updateInvalid || rememberedValue3 == emptySlot) {
                rememberedValue3 = new WidgetUpdateCoroutine(this, context, actionCallback);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function2 function2 = (Function2) rememberedValue3;
            composer.endReplaceableGroup();
            Unit unit = Unit.INSTANCE;
            composer.startReplaceableGroup(1794445094);
            boolean changedObject = composer.changedInstance(actionCallback);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedObject || rememberedValue4 == emptySlot) {
                rememberedValue4 = new DelayedActionCoroutine(actionCallback);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function2 delayedEffect = (Function2) rememberedValue4;
            composer.endReplaceableGroup();
            // Keyed on Unit, so the delayed action starts once when the screen enters composition;
            // rebuilding delayedEffect later does not restart it.
            EffectsKt.LaunchedEffect(unit, delayedEffect, composer, 6);
            // Read here, so the list shown is the latest value collected above.
            final List list = (List) notesState.getValue();
            composer.startReplaceableGroup(1794461089);
            boolean changed2 = composer.changed(context) | composer.changed(coroutineScope) | composer.changed(function2);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed2 || rememberedValue5 == emptySlot) {
                rememberedValue5 = new PickWidgetNote(context, coroutineScope, function2);
                composer.updateRememberedValue(rememberedValue5);
            }
            final Function1 function1 = (Function1) rememberedValue5;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1794458730);
            // Keyed only on the navigator, so a changed activity alone does not rebuild this back
            // action.
            boolean changed3 = composer.changed(backStack);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed3 || rememberedValue6 == emptySlot) {
                rememberedValue6 = new BackPressAction(backStack, this, findActivity, 1);
                composer.updateRememberedValue(rememberedValue6);
            }
            final Function0 actionCallback2 = (Function0) rememberedValue6;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1794452190);
            boolean changed4 = composer.changed(backStack);
            // Uses the same inputs as the mode-0 back action, so this one follows activity and
            // screen changes too.
            boolean closeInvalid = (changedBits > 4 && composer.changedInstance(this)) | changed4 | ((flags & 6) == 4) | composer.changed(findActivity);
            Object rememberedValue7 = composer.rememberedValue();
            if (closeInvalid || rememberedValue7 == emptySlot) {
                rememberedValue7 = new BackPressAction(backStack, this, findActivity, 1);
                composer.updateRememberedValue(rememberedValue7);
            }
            composer.endReplaceableGroup();
            // The last two callbacks are both mode-1 back actions; they differ only in what
            // rebuilds them.
            WidgetPickerKt.NotesList(list, function1, actionCallback2, (Function0) rememberedValue7, composer, 0);
            ComposeSupportKt.ActionButton("WidgetNotePicker", null, composer, 6);
            composer.endReplaceableGroup();
            return;
        }
        // Reached only when LocalViewModelStoreOwner has no current owner.
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }

    @Override // Screen
    public final String getKey() {
        return this.key;
    }

    @Override // screens.EventHandler
    public final boolean isEnabled() {
        return true;
    }
}
