/*
 * Connects notes' colour categories to the themed wrappers that supply their colours. A note's
 * category becomes an optional colour, and a category is mapped to an accent kind before it
 * reaches the accent surface. The file also converts Compose colours into the packed Longs that
 * the icon tint overload takes, and builds the coroutine body that sets the system bar icon style.
 */
package app.theme

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat
import app.compose.findActivity
import app.model.ColorCategory
import app.model.Note
import kotlinx.coroutines.CoroutineScope

/** The accents of AccentSurface and AccentBackground (ThemeAccent in the compiled restart lambdas). */
enum class AccentKind { NeutralRed, NeutralYellow, NeutralBlue, NeutralCyan, NeutralBlack }

/** A note's colour as NoteColorTheme takes it: none for a note without a colour. */
val Note.color: ColorCategory? get() = category.takeIf { it != ColorCategory.NONE }

/** NoteItemContent's name of ToolbarIcon: the note colour [color]'s scheme, provided to [content]. */
@Composable
fun NoteColorTheme(color: ColorCategory?, isNight: Boolean, content: @Composable () -> Unit) = ToolbarIcon(color, isNight, content)

/**
 * The image viewer's AccentSurface (BackupScreen): the accent of the note's colour [accent] (none
 * for a note without a colour or an orange one, which no accent names), by day unless [depth].
 */
@Composable
fun AccentSurface(accent: ColorCategory, depth: Boolean, content: @Composable () -> Unit) {
    // Any category other than these five, including one added later, falls to else and gets no
    // accent rather than causing a compile error.
    val kind = when (accent) {
        ColorCategory.RED -> AccentKind.NeutralRed
        ColorCategory.YELLOW -> AccentKind.NeutralYellow
        ColorCategory.BLUE -> AccentKind.NeutralBlue
        ColorCategory.CYAN -> AccentKind.NeutralCyan
        ColorCategory.BLACK -> AccentKind.NeutralBlack
        else -> null
    }
    // Called with an AccentKind, this name resolves to the other overload, so it is not recursion.
    // A null kind shows content without any accent wrapper.
    if (kind == null) content() else AccentSurface(kind, depth, content)
}

/** AccentBackground's icon tints from a scheme's colours. */
fun MultiTintIconColors(accent: Color, primary: Color, secondary: Color) =
    MultiTintIconColors(accent.value.toLong(), primary.value.toLong(), secondary.value.toLong())

/**
 * StatusBarStyleEffect.java's source form (its coroutine body): the system bars' icons dark by
 * day and light by night, on the activity's window that [context] belongs to, if any.
 */
fun StatusBarStyleEffect(context: Context, darkTheme: Boolean): suspend CoroutineScope.() -> Unit = {
    val window = context.findActivity()?.window
    if (window != null) {
        // A light appearance means dark icons, hence the negation: darkTheme true sets both flags
        // to false, and the icons turn light.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = !darkTheme
        controller.isAppearanceLightNavigationBars = !darkTheme
    }
}
