package app.ui.widget;

import painters.ColorPainter;

import app.theme.ColorPalette;

import graphics.ColorConverter;

import colors.ColorRange;

public abstract class StyleDefaults {
    public static final long primaryColor;
    public static final int alpha = 0;

    static {
        long color = ColorConverter.fromArgb(4280427042L);
        primaryColor = color;
    }

    /**
     * Each set flag bit replaces the matching argument with a default, so that argument may be
     * null: 1 container, 2 pressed, 4 content, 8 disabled content, 0x10 highlight, 0x20
     * fabHighlight.
     */
    public static WidgetColors createStyle(
        ColorRange containerColor,
        ColorRange pressedColor,
        ColorPainter contentColor,
        ColorPainter disabledContentColor,
        ColorRange highlightColor,
        ColorRange fabHighlightColor,
        int flags) {
        long primary = primaryColor;
        if ((flags & 1) != 0) {
            long opaqueWhite = ColorPalette.opaqueWhite;
            // Container and highlight put white first and primary second; pressed and fabHighlight
            // use the reverse order.
            containerColor = new ColorRange(opaqueWhite, primary);
        }
        ColorRange finalContainer = containerColor;
        ColorRange finalPressed;
        if ((flags & 2) != 0) {
            long opaqueWhite = ColorPalette.opaqueWhite;
            finalPressed = new ColorRange(primary, opaqueWhite);
        } else {
            finalPressed = pressedColor;
        }
        ColorPainter finalContent;
        if ((flags & 4) != 0) {
            finalContent = new ColorPainter(ColorPalette.amberTint);
        } else {
            finalContent = contentColor;
        }
        ColorPainter finalDisabled;
        if ((flags & 8) != 0) {
            finalDisabled = new ColorPainter(ColorPalette.opaqueWhite);
        } else {
            finalDisabled = disabledContentColor;
        }
        ColorRange finalHighlight;
        if ((flags & 0x10) != 0) {
            long opaqueWhite = ColorPalette.opaqueWhite;
            finalHighlight = new ColorRange(opaqueWhite, primary);
        } else {
            finalHighlight = highlightColor;
        }
        ColorRange finalFabHighlight;
        if ((flags & 0x20) != 0) {
            long opaqueWhite = ColorPalette.opaqueWhite;
            finalFabHighlight = new ColorRange(primary, opaqueWhite);
        } else {
            finalFabHighlight = fabHighlightColor;
        }
        // The fab content colour ignores the flags and is always taupeTint for both values.
        long taupeTint = ColorPalette.taupeTint;
        ColorRange finalFabContent = new ColorRange(taupeTint, taupeTint);
        return new WidgetColors(finalContainer, finalPressed, finalContent, finalDisabled, finalHighlight, finalFabHighlight, finalFabContent);
    }
}
