/*
 * Zero-argument callback that applies one fixed text style to the editor through toggleSpanStyle
 * and then logs an analytics event with no parameters. styleKind chooses the style. Kinds 0 and 1
 * set a font size built with CommonUtils.packInt from 24 and 20, and kind 2 uses
 * TextSizes.ParagraphSize. Kind 3 sets a bold weight, kind 4 underline and kind 5 an italic
 * FontStyleValue. Any other value applies line-through.
 */
package app.notes.ui2;

import analytics.Analytics;
import app.recorder.ui.Resources2;
import app.ui.brush.TextDecorations;
import app.ui.compose4.ComposeSupportKt;
import app.ui4.CommonUtils;
import app.ui4.FontStyleValue;
import app.ui4.FontWeightStyle;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import text.style.TextStyleSpec;
import unit.TextSizes;

// ── Text style actions ─────────────────────────────────────────────────────────

public final class TextStyleAction implements Function0 {
    /**
     * Values 0 to 5 map to specific styles; every other value, including negatives, falls to the
     * strike-through branch.
     */
    public final int styleKind;
    public final Resources2 editor;
    public final Analytics labels;

    public TextStyleAction(Resources2 editor, Analytics labels, int styleKind) {
        this.styleKind = styleKind;
        this.editor = editor;
        this.labels = labels;
    }

    @Override
    public Object invoke() {
        switch (styleKind) {
            case 0: {
                // Each TextStyleSpec fills a single style argument and leaves the rest zero or
                // null. The final integer is shared by the three size cases and by the two
                // decoration cases but differs for bold and italic, so copy it together with the
                // argument pattern when adding a style.
                TextStyleSpec style = new TextStyleSpec(0, CommonUtils.packInt(24), null, null, null, null, null, 0, null, null, null, 0, null, null, 65533);
                // The style is applied before the event is logged, so if toggleSpanStyle throws,
                // no event is recorded.
                editor.toggleSpanStyle(style);
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_text_style_h1", params);
                return Unit.INSTANCE;
            }
            case 1: {
                TextStyleSpec style = new TextStyleSpec(0, CommonUtils.packInt(20), null, null, null, null, null, 0, null, null, null, 0, null, null, 65533);
                editor.toggleSpanStyle(style);
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_text_style_h2", params);
                return Unit.INSTANCE;
            }
            case 2: {
                TextStyleSpec style = new TextStyleSpec(0, TextSizes.ParagraphSize, null, null, null, null, null, 0, null, null, null, 0, null, null, 65533);
                editor.toggleSpanStyle(style);
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_text_style_paragraph", params);
                return Unit.INSTANCE;
            }
            case 3: {
                TextStyleSpec style = new TextStyleSpec(0, 0, FontWeightStyle.Bold, null, null, null, null, 0, null, null, null, 0, null, null, 65531);
                editor.toggleSpanStyle(style);
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_text_style_bold", params);
                return Unit.INSTANCE;
            }
            case 4: {
                // Underline and line-through fill the same argument and use the same final
                // integer; they differ only in the TextDecorations value.
                TextStyleSpec style = new TextStyleSpec(0, 0, null, null, null, null, null, 0, null, null, null, 0, TextDecorations.Underline, null, 61439);
                editor.toggleSpanStyle(style);
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_text_style_underline", params);
                return Unit.INSTANCE;
            }
            case 5: {
                // Italic is given as a FontStyleValue built from 1, not as a shared constant like
                // the other cases.
                TextStyleSpec style = new TextStyleSpec(0, 0, null, new FontStyleValue(1), null, null, null, 0, null, null, null, 0, null, null, 65527);
                editor.toggleSpanStyle(style);
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_text_style_italic", params);
                return Unit.INSTANCE;
            }
            default: {
                TextStyleSpec style = new TextStyleSpec(0, 0, null, null, null, null, null, 0, null, null, null, 0, TextDecorations.LineThrough, null, 61439);
                editor.toggleSpanStyle(style);
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_text_style_strike_through", params);
                return Unit.INSTANCE;
            }
        }
    }
}
