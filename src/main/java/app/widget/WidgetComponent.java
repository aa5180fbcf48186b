/*
 * Value type pairing a WidgetType with a preview resource number. components lists two entries,
 * NOTE and NOTE_SMALL, in that order.
 */
package app.widget;

import java.util.List;

import app.widget2.WidgetType;

import collections.CollectionsKt2;

public final class WidgetComponent {
    public static final List components;
    public final WidgetType type;
    public final int previewRes;

    static {
        WidgetType widgetType = WidgetType.NOTE;
        WidgetType widgetType2 = WidgetType.NOTE_SMALL;
        components = CollectionsKt2.asList(new WidgetComponent[]{new WidgetComponent(widgetType, 2131231278), new WidgetComponent(widgetType2, 2131231279)});
    }

    public WidgetComponent(WidgetType widgetType, int previewRes) {
        this.type = widgetType;
        this.previewRes = previewRes;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WidgetComponent) {
                WidgetComponent widgetComponent = (WidgetComponent) obj;
                // Types are compared by identity, so equality needs the same WidgetType constant
                // and the same preview number.
                if (this.type == widgetComponent.type && this.previewRes == widgetComponent.previewRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the two fields that equals checks: the type hash times 31, plus the preview
        // number. Equal components therefore always hash alike.
        return Integer.hashCode(this.previewRes) + (this.type.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WidgetComponent(type=");
        sb.append(this.type);
        sb.append(", preview=");
        return com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.k(this.previewRes, ")", sb);
    }
}
