package ui.print

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/** A WebView whose page loads at once and whose print adapter writes the page's HTML as the document. */
@Implements(WebView::class)
class LoadingWebView : ShadowWebView() {
    @RealObject
    lateinit var view: WebView
    private var html = ""

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        html = data
        webChromeClient.onProgressChanged(view, 100)
        webChromeClient.onProgressChanged(view, 100)
    }

    @Implementation
    fun getProgress(): Int = 100

    @Implementation
    fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, cancel: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) =
            callback.onLayoutFinished(PrintDocumentInfo.Builder(name).build(), true)

        override fun onWrite(pages: Array<out PageRange>?, out: ParcelFileDescriptor, cancel: CancellationSignal?, callback: WriteResultCallback) {
            FileOutputStream(out.fileDescriptor).use { it.write("%PDF $html".toByteArray()) }
            callback.onWriteFinished(pages)
        }
    }
}

/** A print service that keeps the jobs handed to it. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { jobs += attributes!! }

    companion object {
        val jobs = mutableListOf<PrintAttributes>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoadingWebView::class, RecordingPrintManager::class])
class PrintTest {
    @Test
    fun theLoadedPageGoesOnceToThePrintManagerOrIntoAPdfFile() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        PrintHelper(activity).printHtml("<h1>Groceries</h1>", manager)
        assertEquals(listOf(PrintAttributes.MediaSize.ISO_A4), RecordingPrintManager.jobs.map { it.mediaSize })

        val file = File(activity.cacheDir, "note.pdf").apply { writeText("old") }
        var result: Exception? = Exception("not written")
        PrintHelper(activity).saveHtmlAsPdf(file, "<h1>Groceries</h1>", { throw it!! }) { result = it }
        assertNull(result)
        assertEquals("%PDF <h1>Groceries</h1>", file.readText())
    }
}
