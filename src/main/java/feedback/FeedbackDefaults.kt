/*
 * Holds the fixed feedback mail data as a static field that Java code can reach.
 */
package feedback

import app.ui.MailData

/** The feedback mail that the settings open: to the mail app, with the app's name in the subject. */
object FeedbackDefaults {
    @JvmField
    val MAIL = MailData("com.google.android.gm", "Notes feedback", "")
}
