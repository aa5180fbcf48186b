/*
 * Watches a WebView's page loading and, once its progress reaches 100, starts output only once: it
 * either lays the print adapter out into a file or hands the adapter to PrintManager as a print
 * job. The constructor that was used fixes the mode in type and sets only the fields that mode
 * needs. The caller's shared BooleanRef is set to true before output starts, so later reports of
 * 100 do nothing.
 */
package app.print

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.export.OnPrintFileCompleted
import app.printfile.LayoutToFileCallback
import java.io.File
import kotlin.jvm.internal.Ref

class PrintWebChromeClient : WebChromeClient {
    private val printAdapter: PrintDocumentAdapter
    private val printAttributes: PrintAttributes
    /**
     * These lateinit fields are set only by the constructor for one mode. The type check in
     * onProgressChanged keeps the other mode from reading them, which would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var printFile: File
    private lateinit var printJobName: String
    private lateinit var printManager: PrintManager
    /**
     * The caller holds the same Ref, so a true value set here is visible to it and blocks any
     * further start.
     */
    private val progressHelper: Ref.BooleanRef
    private val webView: WebView

    private lateinit var printFileOnCompleted: OnPrintFileCompleted

    // 0 — вывод в файл, 1 — печать через PrintManager
    private val type: Int

    constructor(
        webView: WebView,
        progressHelper: Ref.BooleanRef,
        printManager: PrintManager,
        printJobName: String,
        printAdapter: PrintDocumentAdapter,
        printAttributes: PrintAttributes
    ) : super() {
        this.type = 1
        this.webView = webView
        this.progressHelper = progressHelper
        this.printManager = printManager
        this.printJobName = printJobName
        this.printAdapter = printAdapter
        this.printAttributes = printAttributes
    }

    constructor(
        webView: WebView,
        progressHelper: Ref.BooleanRef,
        printAttributes: PrintAttributes,
        printAdapter: PrintDocumentAdapter,
        printFile: File,
        printFileOnCompleted: OnPrintFileCompleted
    ) : super() {
        this.type = 0
        this.webView = webView
        this.progressHelper = progressHelper
        this.printAttributes = printAttributes
        this.printAdapter = printAdapter
        this.printFile = printFile
        this.printFileOnCompleted = printFileOnCompleted
    }

    /**
     * Tests webView.progress, not newProgress. Example: two callbacks both report 100. The first
     * sets the flag and starts output; the second finds the flag true and returns after super.
     */
    override fun onProgressChanged(
        view: WebView,
        newProgress: Int
    ) {
        when (this.type) {
            0 -> {
                super.onProgressChanged(view, newProgress)
                if (this.webView.progress == 100) {
                    if (!this.progressHelper.element) {
                        this.progressHelper.element = true
                        // Any file already at this path is deleted before the layout starts.
                        if (this.printFile.exists()) {
                            this.printFile.delete()
                        }
                        // Old attributes, cancellation signal and extras are passed as null.
                        // LayoutToFileCallback gets the adapter, the file and the completion
                        // listener.
                        this.printAdapter.onLayout(null, this.printAttributes, null, LayoutToFileCallback(this.printAdapter, this.printFile, this.printFileOnCompleted), null)
                    }
                }
            }
            else -> {
                super.onProgressChanged(view, newProgress)
                if (this.webView.progress == 100) {
                    if (!this.progressHelper.element) {
                        this.progressHelper.element = true
                        this.printManager.print(this.printJobName, this.printAdapter, this.printAttributes)
                    }
                }
            }
        }
    }
}
