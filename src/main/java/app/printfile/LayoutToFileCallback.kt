/*
 * Chains the print framework's two stages. After layout, it writes all pages through the same
 * adapter into a descriptor on the file and reports the outcome once to onCompleted.
 */
package app.printfile

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.export.OnPrintFileCompleted
import java.io.File

/**
 * PrintWebChromeClient's layout callback when the document goes to a file: once laid out, every
 * page is written into [file]; [onCompleted] gets null, or the failure.
 */
class LayoutToFileCallback(
    private val adapter: PrintDocumentAdapter,
    private val file: File,
    private val onCompleted: OnPrintFileCompleted
) : PrintDocumentAdapter.LayoutResultCallback() {

    override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
        // Create and truncate mean that an existing file is overwritten from its start.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_TRUNCATE)
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>?) {
                // The descriptor is closed before onCompleted runs, so the file is closed when the
                // caller reads it.
                descriptor.close()
                onCompleted(null)
            }

            override fun onWriteFailed(error: CharSequence?) {
                descriptor.close()
                onCompleted(Exception(error?.toString()))
            }
        })
    }

    /**
     * Layout failed before any file was opened, so there is nothing to close.
     */
    override fun onLayoutFailed(error: CharSequence?) {
        onCompleted(Exception(error?.toString()))
    }
}
