/*
 * Stateless helpers shared by Compose screens and Java callers. It covers context lookup, toasts
 * and FileProvider Uris (offered statically through ComposeUtils), a few composable widgets and
 * checks, a search helper, and the mapping between Media and its stored MediaEntity row. Both
 * mapping directions pass fields by position.
 */
package app.compose

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import android.content.ContextWrapper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.model.UserPreference
import app.preferences.AdEvent
import app.preferences.AdEventLoaded
import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.model.Media
import app.model.MediaType
import app.theme.AppTheme
import com.lanvavia.notes.database.entity.MediaEntity
import java.util.Locale

/** The activity a context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.findActivity(): FragmentActivity? {
    // Walks the wrapper chain through baseContext and returns null at the first context that is
    // not a ContextWrapper. An activity that is not a FragmentActivity is walked past as well, so
    // it also yields null.
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}

object ComposeUtils {
    @JvmStatic
    fun findActivity(context: Context): FragmentActivity? = context.findActivity()

    /** The loaded preferences, or the defaults while they are not loaded. */
    @JvmStatic
    fun getConfigOrDefault(event: AdEvent?): UserPreference = (event as? AdEventLoaded)?.preference ?: UserPreference.DEFAULT

    /** Shows the string resource resId in a short toast. */
    @JvmStatic
    fun showToastRes(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /** The content Uri of [file] through the app's FileProvider ("<package>.provider"), for sharing. */
    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
}

/**
 * A menu-style text row: a full-width DropdownMenuItem with 24 dp side and 12 dp vertical padding,
 * in the theme's onSurface color.
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = { Text(text) },
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = true,
        colors = MenuDefaults.itemColors(textColor = AppTheme.colors.onSurface),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
    )
}

fun FocusRequester.logIfFailed() {
    // Exceptions from requestFocus are printed and never rethrown.
    runCatching { requestFocus() }.exceptionOrNull()?.printStackTrace()
}

@Composable
fun isNightMode(): Boolean {
    // Only UI_MODE_NIGHT_YES counts as night; an undefined night mode reads as day.
    return (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * query is a regular expression, not a literal, so an invalid pattern throws. Both sides are
 * lowercased with Locale.ROOT, and match ranges refer to the lowercased text. Blank queries match
 * nothing.
 */
fun matchIgnoreCase(query: String, text: String): Sequence<MatchResult> {
    // An empty or blank query returns nothing. An empty pattern would otherwise match at every
    // index.
    if (query.isEmpty() || query.isBlank()) {
        return emptySequence()
    }
    val pattern = query.lowercase(Locale.ROOT)
    // fromLiteral escapes the text, so characters like "." or "*" match only themselves. The query
    // "A.b" finds "a.b" at 1..3 in "Xa.bX" and finds nothing in "axb".
    val regex = Regex.fromLiteral(pattern)
    val target = text.lowercase(Locale.ROOT)
    return regex.findAll(target)
}

fun Media.toMediaEntity(): MediaEntity {
    // The type is stored by enum name, so renaming a MediaType constant breaks reading saved rows.
    val typeName = type.name
    // Fields go to MediaEntity by position, so this order must follow its constructor.
    return MediaEntity(path, noteId, mimeType, typeName, duration, dateCreated, cloudId)
}

fun MediaEntity.toMedia(): Media {
    val path = path
    val noteId = noteId
    val mimeType = mimeType
    // A stored type name with no matching constant makes valueOf throw IllegalArgumentException.
    val type = MediaType.valueOf(mediaType)
    val duration = duration
    val dateCreated = dateCreated
    val cloudId = cloudId
    return Media(path, noteId, mimeType, type, dateCreated, duration, cloudId)
}
