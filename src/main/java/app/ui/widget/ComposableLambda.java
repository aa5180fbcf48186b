/*
 * Runs one composable body chosen by kind, and each case first lets the composer skip the group
 * when its change bits allow. Kinds 0 and 1 invoke the wrapped content with the composer and a
 * zero change mask, and kind 2 also passes ContentScope.INSTANCE as the receiver. The default case
 * renders MaterialTheme with a uniform ColorScheme and a rounded ShapeScheme, and its theme
 * content is a new kind 3 lambda over the same content. Kind 3 then reads the theme colors,
 * resolves a style and shows the content in a Surface, so the default branch always passes through
 * kind 3.
 */
package app.ui.widget;

import layout.ContentScope;

import theme.ThemeColors;
import theme.ThemeContent;
import theme.ThemeLocals;
import app.theme.ThemeTypography;

import foundation.ThemeStyle;

import material.ColorScheme;
import material.MaterialTheme;
import material.ShapeScheme;
import material.Typography;

import runtime.Composer;

import app.util.Unit;

import graphics.Color2;

import shapes.CornerShapes;

import ui.Surface;

import app.compose.support.BottomSheetState;
import composables.LambdaFactory;

import functions.Function2;

public final class ComposableLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 3 each have their own case, and any other value takes the
     * default theme branch.
     */
    public final int kind;
    /**
     * The body every case ends up running; kinds 0 and 1 call it with a composer and mask, and
     * kind 2 adds a scope argument.
     */
    public final BottomSheetState content;

    public ComposableLambda(BottomSheetState bottomSheetState, int kind) {
        this.kind = kind;
        this.content = bottomSheetState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                // The body is skipped only when the low two bits of changed are exactly 2 and the
                // composer is skipping. For example, changed 6 gives 6 & 3 = 2 and may skip, while
                // 0 or 1 always runs the body.
                if ((((Number) changed).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    this.content.invoke(composer2, Integer.valueOf(0));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    this.content.invoke(composer2, Integer.valueOf(0));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer2 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    this.content.invoke(ContentScope.INSTANCE, composer2, Integer.valueOf(0));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer2 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // This group brackets the read of ThemeLocals.localColors, so startGroup and
                    // endGroup must stay paired around consume.
                    composer2.startGroup(80669495);
                    ThemeColors themeColors = (ThemeColors) composer2.consume(ThemeLocals.localColors);
                    composer2.endGroup(false);
                    ThemeStyle style = ThemeLocals.resolve(themeColors.colors, composer2);
                    // The resolved style and the content are wrapped in a ThemeContent, passed
                    // through LambdaFactory.rememberLambda under a fixed key, and handed to
                    // Surface.show.
                    Surface.show(LambdaFactory.rememberLambda(1945782753, new ThemeContent(0, style, this.content), composer2), composer2, 6);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    long color = Color2.defaultColor;
                    // Every one of the scheme's 36 arguments is Color2.defaultColor, so no color
                    // role differs from another.
                    ColorScheme colorScheme = new ColorScheme(color, color, color, color, color, color, color, color, color, color,
                            color, color, color, color, color, color, color, color, color, color,
                            color, color, color, color, color, color,
                            color, color, color, color, color, color, color, color, color, color);
                    Typography typography = ThemeTypography.typography;
                    // Corner radii rise as 4, 8, 12, 16 and 24 across the five shape slots, and
                    // the theme content is a kind 3 ComposableLambda that leads into the Surface
                    // branch.
                    MaterialTheme.render(colorScheme, new ShapeScheme(CornerShapes.rounded(4), CornerShapes.rounded(8), CornerShapes.rounded(12), CornerShapes.rounded(16), CornerShapes.rounded(24)), typography,
                            LambdaFactory.rememberLambda(-58746142, new ComposableLambda(this.content, 3), composer2), composer2, 3456, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
