/*
 * Tests PrintHelper and the note editor's More menu under two shadows set in @Config.
 * LoadingWebView finishes every page load at once and prints the page as "%PDF " followed by its
 * HTML. RecordingPrintManager keeps the attributes of each print job in a list shared across
 * tests. The first test calls PrintHelper directly; the second saves a note, opens it in
 * NoteScreenHostTest.HostActivity through menu(), which taps the given items, and checks the
 * intent that the app started.
 */
package ui.print

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.preference.PreferenceManager
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.di.AppComponent
import app.model.Note
import app.notes.ui2.NoteScreenHostTest
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebView

/** A WebView whose page loads at once and whose print adapter writes the page's HTML as the document. */
@Implements(WebView::class)
class LoadingWebView : ShadowWebView() {
    /**
     * Robolectric fills this with the WebView that the shadow backs; it is passed to the chrome
     * client's callbacks.
     */
    @RealObject
    lateinit var view: WebView
    /**
     * The last HTML loaded, which onWrite puts in the document; it is empty until a load.
     */
    private var html = ""

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        html = data
        // Full progress is reported before loadDataWithBaseURL returns, so a WebChromeClient must
        // already be set, and it sees the page finished at once.
        webChromeClient.onProgressChanged(view, 100)
        webChromeClient.onProgressChanged(view, 100)
    }

    @Implementation
    fun getProgress(): Int = 100

    @Implementation
    fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        // true marks the layout as changed, so the print framework goes on to ask for a write.
        override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, cancel: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) =
            callback.onLayoutFinished(PrintDocumentInfo.Builder(name).build(), true)

        override fun onWrite(pages: Array<out PageRange>?, out: ParcelFileDescriptor, cancel: CancellationSignal?, callback: WriteResultCallback) {
            // This is not a real PDF; the tests read the text back to see what was printed.
            FileOutputStream(out.fileDescriptor).use { it.write("%PDF $html".toByteArray()) }
            callback.onWriteFinished(pages)
        }
    }
}

/** A print service that keeps the jobs handed to it. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    /**
     * Records the attributes and returns no job; a call without attributes throws here.
     */
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { jobs += attributes!! }

    companion object {
        /**
         * The shadow never clears this list, so the second test clears it before counting its own
         * print.
         */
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

        // Prefilled with "old", so the check shows that saveHtmlAsPdf replaces the file's
        // contents.
        val file = File(activity.cacheDir, "note.pdf").apply { writeText("old") }
        // Starts non-null, so assertNull proves that the callback ran with no error.
        var result: Exception? = Exception("not written")
        // The first lambda rethrows any error it is given, which fails the test.
        PrintHelper(activity).saveHtmlAsPdf(file, "<h1>Groceries</h1>", { throw it!! }) { result = it }
        assertNull(result)
        assertEquals("%PDF <h1>Groceries</h1>", file.readText())
    }

    private var host: ActivityController<NoteScreenHostTest.HostActivity>? = null

    /** Nothing left on the main looper for the next tests (as NoteScreenHostTest). */
    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowChoreographer.setPaused(false)
    }

    /** The editor's menu on a stored note, one host at a time: what [steps] started, once the note shows. */
    private fun menu(id: Long, vararg steps: String): Intent? {
        val app = RuntimeEnvironment.getApplication()
        // Destroys the previous host first, so only one editor is live at a time.
        host?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(NoteScreenHostTest.HostActivity::class.java,
            Intent(app, NoteScreenHostTest.HostActivity::class.java).putExtra("id", id)).setup().also { host = it }.get()
        ScreenReader.settle(activity, 15_000) { "Groceries" in it }
        // Each step must succeed, with the step itself as the failure message, and is given 500 to
        // settle.
        steps.forEach { assertTrue(it, ScreenReader.step(activity, it)); ScreenReader.settle(activity, 500) }
        // nextStartedActivity takes the intent off the queue, so each call sees only what its own
        // steps started; the target is the intent wrapped in EXTRA_INTENT, or null when nothing
        // started.
        return shadowOf(app).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
    }

    @Test
    fun theMenuSharesOrPrintsThePdfForPremiumOnlyAndSharesTheText() {
        val app = RuntimeEnvironment.getApplication() as NoteApp
        val id = runBlocking {
            (app.generatedComponent() as AppComponent).createNoteService()
                .saveNote(null, Note(0, "Groceries", "milk and eggs", dateCreated = Clock.System.now(), mediaList = emptyList()))
        }
        // Unpaid: the offer of a rewarded ad or premium, and no PDF.
        assertNull(menu(id, "click=More", "click=Share as PDF", "click=Go premium"))

        // commit writes at once, so the next host already sees the subscription.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_subscribe", true).commit()
        val pdf = menu(id, "click=More", "click=Share as PDF")!!
        assertEquals("application/pdf", pdf.type)
        val uri = pdf.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The PDF is shared through this provider authority, and the last path segment names the
        // file in the cache directory.
        assertEquals("com.lanvavia.notes.provider", uri.authority)
        val written = File(app.cacheDir, uri.lastPathSegment!!).readText()
        assertTrue(written, "Groceries" in written && "milk and eggs" in written)

        // Cleared so that only this Print counts; printing starts no activity, so menu's result is
        // ignored.
        RecordingPrintManager.jobs.clear()
        menu(id, "click=More", "click=Print")
        assertEquals(1, RecordingPrintManager.jobs.size)

        val text = menu(id, "click=More", "click=Share")!!
        assertEquals(Intent.ACTION_SEND, text.action)
        // Plain Share sends the note's title and text, not a PDF.
        assertEquals("Groceries" to "milk and eggs", text.getStringExtra(Intent.EXTRA_TITLE) to text.getStringExtra(Intent.EXTRA_TEXT))
    }
}
