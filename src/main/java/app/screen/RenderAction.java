/*
 * Captures sixteen arguments for a text field. When invoked as a composable function taking a
 * Composer and an int, it replays them into ComposeSupportKt.TextFieldWithDefaults together with
 * that composer. The constructor stores each value in a field; its trailing int is not kept.
 * Nothing is computed per call, so every invocation repeats the same call with the captured
 * values.
 */
package app.screen;

import app.recorder.ui.Resources2;

import s0.r_2;

import text.style.M_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.notes.ui2.LabelProvider;

import S.w0_2;

import S.v0_2;

import G.m;

import z0.O_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import app.ui.compose4.ComposeSupportKt;

public final class RenderAction implements Function2
{
    public final Resources2 host;
    public final r_2 context;
    public final boolean enabled;
    public final boolean visible;
    public final M_2 layout;
    public final w0_2 style;
    public final v0_2 callback;
    public final int width;
    public final int height;
    public final int padding;
    public final va.g_2 shape;
    public final Function1 interaction;
    public final m colors;
    public final O_2 content;
    public final LabelProvider modifier;
    public final o0.c_2 textStyle;

    /**
     * Parameters map to fields one to one in order, so any change here must stay in step with the
     * forwarding call in invoke.
     */
    public RenderAction(Resources2 host, r_2 context,
        boolean enabled, boolean visible, M_2 layout,
        w0_2 style, v0_2 callback,
        int width, int height, int padding,
        va.g_2 shape, Function1 interaction,
        m colors, O_2 content, LabelProvider modifier, o0.c_2 textStyle, int i)
    {
        this.host = host;
        this.context = context;
        this.enabled = enabled;
        this.visible = visible;
        this.layout = layout;
        this.style = style;
        this.callback = callback;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.shape = shape;
        this.interaction = interaction;
        this.colors = colors;
        this.content = content;
        this.modifier = modifier;
        this.textStyle = textStyle;
    }

    @Override
    public Object invoke(Object composer, Object changed)
    {
        // The changed value is cast to Integer and checked with getClass, so a null or non-Integer
        // value throws before the text field is called.
        Composer currentComposer = (Composer) composer;
        ((Integer) changed).getClass();

        // These locals copy four fields under different names; the values passed are unchanged.
        w0_2 textStyle = this.style;
        O_2 solidBrush = this.content;
        LabelProvider defaultModifier = this.modifier;
        o0.c_2 bottomSheetState = this.textStyle;
        ComposeSupportKt.TextFieldWithDefaults(
            host, context, enabled, visible, layout, textStyle,
            callback, width, height, padding, shape, interaction,
            colors, solidBrush, defaultModifier, bottomSheetState,
            currentComposer, g0.b_2
                .B(196617)
        );

        return Unit.INSTANCE;
    }
}
