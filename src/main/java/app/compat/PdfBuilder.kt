/*
 * Builds one HTML page from a note's title, tasks, content and images, then prints it or writes it
 * as a PDF in the cache folder to be shared. Callers set the mutable fields first, because
 * buildHtml reads them at the moment it is called. saveHtmlAsPdf renders through PrintHelper and
 * passes the written file on. onPdfSaved shares a file through a FileProvider Uri and the system
 * chooser.
 */
package app.compat

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.compose.ComposeUtils
import app.model.Media
import app.model.Task
import com.lanvavia.notes.R
import java.io.File
import ui.print.PrintHelper

/**
 * A note laid out as one HTML page (ComposeHelpers.printOrSaveDocument fills it in): printed, or
 * saved as a PDF file in the cache folder that is then shared.
 */
class PdfBuilder(val activity: FragmentActivity) {
    /**
     * These fields start empty and are read only by buildHtml, so set them before saving. An empty
     * title leaves out the heading, and empty lists leave out their sections.
     */
    var title = ""
    var content = ""
    var taskList: List<Task> = emptyList()
    var images: List<Media> = emptyList()
    /**
     * background and color are CSS color strings, such as "#336699" from formatColor, and they are
     * inserted as they are.
     */
    var background = ""
    var color = ""

    fun buildHtml(): String {
        val pageBackground = this.background
        val title = this.title
        // The title is HTML-escaped before it is embedded, and an empty title
        // leaves out the heading. The body content was already turned into
        // HTML by toHtml and is inserted unescaped.
        val formattedTitle = if (title.length == 0) "" else "<h1>${TextUtils.htmlEncode(title)}</h1><br>"
        // Tasks and images are rendered by their toString, one per line, and that output goes into
        // the page unchanged.
        val checkListHtml = if (!this.taskList.isEmpty()) this.taskList.joinToString("\n") { it.toString() } else ""
        val html = this.content
        val imageHtml = if (!this.images.isEmpty()) this.images.joinToString("\n") { it.toString() } else ""
        // Each image fills one viewport height and is scaled with object-fit:
        // contain, so each tends to get its own page. Background and text
        // colors come from PdfBuilder.formatColor and go straight into the
        // CSS.
        return "\n            <html>\n             <head>\n                <style>\n                    img {\n                       height: 100vh;\n                       width: 100%;\n                       object-fit: contain;\n                       display: block;\n                       margin: 0 auto;\n                    }\n                    body {\n                        margin: 0; \n                        padding: 0; \n                        background: $pageBackground;\n                        color: $color;\n                        font-size: 180%;\n                    }\n                    div {\n                        margin: 2rem; \n                    }\n                </style>\n            </head>\n            <body>\n                <div>\n                $formattedTitle\n                $checkListHtml\n                $html\n                </div>\n                $imageHtml\n            </body>\n            </html>\n        "
    }

    /** Lays the page out into a new PDF file; [onSaved] gets the file once written. */
    fun saveHtmlAsPdf(onSaved: (File) -> Unit) {
        // System.nanoTime in the name gives each save its own file, so a PDF that is still being
        // shared is not overwritten.
        val file = File(activity.cacheDir, "Note_" + System.nanoTime() + ".pdf")
        // A setup failure is thrown to the caller (its toast); a failed write gets the same toast.
        PrintHelper(activity).saveHtmlAsPdf(file, buildHtml(), { throw it!! }) { error ->
            if (error == null) onSaved(file) else ComposeUtils.showToastRes(activity, R.string.message_note_exception)
        }
    }

    /** Shares the saved PDF [file] through the app's FileProvider. */
    fun onPdfSaved(file: File) {
        val fileUri = runCatching {
            // The authority must match a FileProvider declared under
            // "<packageName>.provider". If getUriForFile throws, fileUri is null rather
            // than the error propagating.
            FileProvider.getUriForFile(activity as Context, "${activity.packageName}.provider", file)
        }.getOrNull()

        // Any exception while building or launching the chooser ends in the error_cant_open_file
        // toast instead of a crash.
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, fileUri)
            }
            // A null chooser title lets the system use its default heading.
            activity.startActivity(Intent.createChooser(shareIntent, null))
        } catch (e: Exception) {
            ComposeUtils.showToastRes(activity as Context, R.string.error_cant_open_file)
        }
    }

    /**
     * formatColor converts the Compose color to ARGB and masks off the alpha. The packed value of
     * Color(0xFF336699) gives 0xFF336699, then 0x336699, printed as "#336699". A half-transparent
     * color therefore prints as opaque.
     */
    companion object {
        /** A colour (Compose Color's packed value) as CSS, "#RRGGBB". */
        @JvmStatic
        fun formatColor(color: Long) = String.format("#%06X", Color(color.toULong()).toArgb() and 0xFFFFFF)
    }
}
