package app.export

/** What PrintHelper.saveHtmlAsPdf is told when the PDF file is written: null, or the failure. */
typealias OnPrintFileCompleted = (Exception?) -> Unit
