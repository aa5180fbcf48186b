/*
 * Coroutine body that compares the length of the editor's current text with the integer held in a
 * Compose MutableState, and calls onExceeded when the text is strictly longer. It reads both
 * values once when it runs and has no suspension points. invoke therefore creates a fresh instance
 * via create, runs invokeSuspend synchronously and returns Unit.
 */
package app.notes.ui2;

import androidx.compose.runtime.MutableState;
import app.recorder.ui.Resources2;
import app.ui4.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Calls onExceeded when the editor text is longer than the allowed length
public final class LengthCheckCoroutine extends SuspendLambda implements Function2 {
    public final Resources2 editor;
    /**
     * Read through Number.intValue, so the state may hold any numeric type; a non-numeric value
     * fails with a ClassCastException.
     */
    public final MutableState maxLength;
    public final Function0 onExceeded;

    public LengthCheckCoroutine(Resources2 editor, MutableState maxLength, Function0 onExceeded, Continuation completion) {
        super(2, completion);
        this.editor = editor;
        this.maxLength = maxLength;
        this.onExceeded = onExceeded;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        LengthCheckCoroutine instance = (LengthCheckCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        MutableState maxLengthState = this.maxLength;
        Function0 exceededAction = this.onExceeded;
        return new LengthCheckCoroutine(editor, maxLengthState, exceededAction, completion);
    }

    @Override
    public Object invokeSuspend(Object outcome) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(outcome);
        // The length is counted in UTF-16 chars of the annotated string's plain text, not in code
        // points.
        int textLength = editor.getTextFieldValue().annotatedString.text.length();
        // The test is strictly greater: with maxLength 100, a text of 100 chars does nothing and a
        // text of 101 chars triggers onExceeded.
        if (textLength > ((Number) maxLength.getValue()).intValue()) {
            onExceeded.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
