/*
 * Turns an HTML string into a print job or a PDF file. Each call loads the HTML into a new WebView
 * built on the activity and attaches a PrintWebChromeClient that holds the page's print document
 * adapter. Both entry points share the same page attributes and the optional baseUrl, which must
 * be set before the call for relative references in the HTML to resolve against it.
 */
package ui.print

import android.os.Build
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.print.PrintWebChromeClient
import java.io.File
import kotlin.jvm.internal.Ref

class PrintHelper(val activity: FragmentActivity) {

    /**
     * Passed as the base URL to loadDataWithBaseURL; when it is null, the WebView uses
     * about:blank, so relative links and images in the HTML do not resolve.
     */
    var baseUrl: String? = null

    fun buildPrintAttributes(): PrintAttributes {
        // Fixed to ISO A4 at 600 by 600 dpi with no minimum margins, whichever printer or output
        // is used.
        val mediaSize = PrintAttributes.MediaSize.ISO_A4
        return PrintAttributes.Builder()
            .setMediaSize(mediaSize)
            .setResolution(
                PrintAttributes.Resolution(
                    "pdf",
                    "print", 600,
                    600
                )
            )
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()
    }

    /**
     * Takes a PrintManager, which is handed to the client together with the job name; unlike
     * saveHtmlAsPdf, it has no error callback.
     */
    fun printHtml(htmlString: String, printManager: PrintManager) {
        val printStarted = Ref.BooleanRef()
        try {
            val webView = WebView(activity)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.settings.safeBrowsingEnabled = false
            }
            webView.settings.allowFileAccess = true
            // The string form of a random double serves as the job name and also names the
            // adapter.
            val jobName = Math.random().toString()
            val printAttributes = buildPrintAttributes()
            webView.webChromeClient = PrintWebChromeClient(
                webView,
                printStarted,
                printManager,
                jobName,
                webView.createPrintDocumentAdapter(jobName),
                printAttributes
            )
            // Loading is started last, after the client holding the adapter has been attached.
            webView.loadDataWithBaseURL(baseUrl, htmlString, "text/html", "utf-8", null)
        } catch (e: Exception) {
        }
    }

    fun saveHtmlAsPdf(
        file: File,
        htmlString: String,
        onError: (Exception?) -> Unit,
        onPrintComplete: (Exception?) -> Unit
    ) {
        val printStarted = Ref.BooleanRef()
        try {
            val webView = WebView(activity)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.settings.safeBrowsingEnabled = false
            }
            webView.settings.allowFileAccess = true
            val jobName = Math.random().toString()
            val printAttributes = buildPrintAttributes()
            // This client overload receives the target file and onPrintComplete in place of a
            // PrintManager and a job name.
            webView.webChromeClient = PrintWebChromeClient(
                webView,
                printStarted,
                printAttributes,
                webView.createPrintDocumentAdapter(jobName),
                file,
                onPrintComplete
            )
            webView.loadDataWithBaseURL(baseUrl, htmlString, "text/html", "utf-8", null)
        } catch (e: Exception) {
            // Only exceptions thrown while the WebView and client are being set up reach onError;
            // onPrintComplete goes to the client instead.
            onError(e)
        }
    }
}
