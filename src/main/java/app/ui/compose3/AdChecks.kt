/*
 * Collects static helpers that the screens call through the companion: the ad decision from
 * subscription and remote config, a note's print-or-PDF export, and the widget tutorial's content.
 * In the export helper, the menu type's ordinal picks the branch: 0 pushes a password screen, and
 * 1 reads the note's title, text, tasks and images from NoteViewModel. Branch 1 fills a PdfBuilder
 * with those values and the colours, then either prints the built HTML or saves a PDF. Both export
 * paths end by setting the app-open skip flag.
 */
package app.ui.compose3

import android.content.Context
import android.os.Environment
import android.preference.PreferenceManager
import android.print.PrintManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.AppButton
import app.common.AppOpenFlags
import app.compat.PdfBuilder
import app.compose.ComposeUtils
import app.model.AdResult
import app.model.NoteType
import app.model.UserPreference
import app.navigation.LaunchHandle
import app.notes.ui2.NoteViewModel
import app.setpassword.SetPasswordScreen
import app.setpassword.VerifyPasswordScreen
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvavia.notes.R
import logging.AdLogger
import ui.print.PrintHelper

// ComposeHelpers' ad checks and its print/PDF helper (ComposeHelpers.kt, with its other members,
// stays out of the build); its other members join this class as they come in.

abstract class ComposeHelpers {

    companion object {
        /**
         * Returns true only when the user is not subscribed and, for a non-null tag, remote config
         * has that tag's flag on. For example, a tag whose flag is off gives false and logs a
         * warning. A null tag for a user who is not subscribed gives true without any remote read.
         */
        @JvmStatic
        fun shouldShowAd(context: Context,
                         featureTag: String?,
                         remoteLogger: AdLogger?): Boolean {
            // A null tag skips the remote check. A subscribed user never gets ads, whatever the
            // tag.
            val isAllowedRemotely = featureTag?.let { FirebaseRemoteConfig.getInstance().getBoolean(it) } ?: true

            val isAdDisabled = isSubscribed(context) || (featureTag != null && !isAllowedRemotely)

            // The warning goes out only when ads are disabled and a logger was passed. A null
            // logger just skips logging.
            if (isAdDisabled && remoteLogger != null) {
                remoteLogger.warn("AD is disabled, either user is premium or disabled remotely")
            }

            return !isAdDisabled
        }

        /**
         * Reads is_subscribe from the default shared preferences; a missing key counts as not
         * subscribed.
         */
        @JvmStatic
        fun isSubscribed(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribe",false)

        /**
         * The export branch needs a context that leads to an activity, since PdfBuilder and
         * PrintHelper are built on it. The password branch only pushes a screen through the launch
         * handle.
         */
        @JvmStatic
        fun printOrSaveDocument(
            viewModel: NoteViewModel,
            context: Context,
            togglePasswordScreenLauncher: LaunchHandle,
            manager: PrintManager?,
            usePrintManager: Boolean,
            backgroundColor: Long,
            textColor: Long,
            isNoteMenuType: AdResult,
            userPreference: UserPreference,
        ) {
            // Only ordinals 0 and 1 are handled. Any other menu type throws.
            when (isNoteMenuType.ordinal) {
                0 -> {
                    // The app's password is its stored pattern. (The first commit's premium notice
                    // without one, UserPreference.requiresPremium and NoteViewModel.premiumDialogVisible,
                    // has no holder in the tree, as in requestUnlock.) A pattern stored goes to the
                    // check route first.
                    val isPasswordProtected = userPreference.hasPatternCode()
                    // The result the pushed screen stores, such as VERIFIED from
                    // VerifyPasswordScreen, reaches the caller through this launch handle, not
                    // through this function.
                    togglePasswordScreenLauncher.navigate(
                        if (!isPasswordProtected) SetPasswordScreen(false, false) else VerifyPasswordScreen()
                    )
                }
                1 -> {
                    // Reads the title, media, task items and text straight from the view model at
                    // call time, so the export reflects the editor's current state.
                    val titleState = viewModel.titleState
                    val titleLength = titleState.text.length
                    val imageItems = viewModel.mediaItems
                    val checkNoteItems = viewModel.items
                    val noteContent = viewModel.textState
                    // A note with no title, content, tasks or images is rejected with a toast
                    // before any builder is created.
                    if (titleLength == 0 && noteContent.annotatedString.isEmpty() && checkNoteItems.isEmpty() && imageItems.isEmpty()) {
                        ComposeUtils.showToastRes(context, R.string.message_note_must_not_be_empty)
                        return
                    }
                    val isTaskNote = viewModel.contentTypeState.value == NoteType.TASK
                    // Only text notes contribute an HTML body and only task notes contribute a
                    // checklist. A note of any other type exports just its title and images.
                    val textContent = if (viewModel.contentTypeState.value == NoteType.TEXT) noteContent.toHtml() else ""
                    // For example, a TASK note with a title and two items exports the title and
                    // both items with an empty HTML body.
                    val checkList = if (isTaskNote) checkNoteItems else emptyList()
                    val mainActivity = ComposeUtils.findActivity(context)
                    // A null activity skips the whole export silently: no builder, no toast and no
                    // skip flag.
                    if (mainActivity != null) {
                        val pdfBuilder = PdfBuilder(mainActivity)
                        pdfBuilder.title = titleState.text.toString()
                        pdfBuilder.content = textContent
                        pdfBuilder.taskList = checkList
                        pdfBuilder.images = imageItems
                        // Both colours pass through PdfBuilder.formatColor, and that formatted
                        // form is what the builder's background and color fields take.
                        val background = PdfBuilder.formatColor(backgroundColor)
                        println("PDF_Builder, setBackgroundColor: $background")
                        pdfBuilder.background = background
                        val color = PdfBuilder.formatColor(textColor)
                        pdfBuilder.color = color
                        // Printing needs both the flag and a non-null manager. If either is
                        // missing, the note is saved as a PDF.
                        if (usePrintManager && manager != null) {
                            // The HTML is built before the try, so an exception from buildHtml is
                            // not caught here and leaves this function.
                            val fullHtml = pdfBuilder.buildHtml()
                            // Any exception from creating the helper or from starting the print
                            // job becomes a generic error toast.
                            try {
                                val printHelper = PrintHelper(mainActivity)
                                // Relative references in the generated HTML resolve against the
                                // external storage root through this file base URL.
                                printHelper.baseUrl = "file://" + Environment.getExternalStorageDirectory()
                                printHelper.printHtml(fullHtml, manager)
                            } catch (e: Exception) {
                                ComposeUtils.showToastRes(mainActivity, R.string.message_note_exception)
                            }
                        } else {
                            try {
                                // The builder's own onPdfSaved is passed as the completion
                                // callback. An exception thrown while starting the save shows the
                                // error toast on the builder's activity.
                                pdfBuilder.saveHtmlAsPdf { pdfBuilder.onPdfSaved(it) }
                            } catch (e: Exception) {
                                ComposeUtils.showToastRes(pdfBuilder.activity, R.string.message_note_exception)
                            }
                        }
                        // Set after either path has run, including when it ended in an error
                        // toast. It is skipped only when no main activity is found.
                        AppOpenFlags.skipNext = true
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Lays out a title, three numbered steps and a dismiss button, with all text taken from
         * string resources. The content has no back handling of its own, so only onDismiss leaves
         * it.
         */
        @Composable
        @JvmStatic
        fun WidgetTutorialContent(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
            Column(modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp)) {
                Text(
                    text = stringResource(2131820558),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(32.dp))
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    // Step 1 passes no highlight, so its text stays plain.
                    TutorialStep(1, stringResource(2131821301))
                    // The highlight is the same quoted string that the step text ends with, quotes
                    // included, so the bold covers the quoted part.
                    TutorialStep(
                        2,
                        stringResource(2131821135) + " \"" + stringResource(2131821292) + "\"",
                        "\"" + stringResource(2131821292) + "\"",
                    )
                    // The step text must contain the quoted string, quotes and all. If it does
                    // not, TutorialStep adds no bold.
                    TutorialStep(3, stringResource(2131821302), "\"" + stringResource(2131821036) + "\"")
                }
                AppButton(
                    text = stringResource(2131821050),
                    modifier = Modifier.padding(top = 40.dp, bottom = 16.dp).fillMaxWidth(),
                    onClick = onDismiss,
                )
            }
        }

        /**
         * Draws a step as its number and a dot, followed by the text, which takes the rest of the
         * row's width. remember is keyed on text and highlight, so the styled string is rebuilt
         * only when either one changes.
         */
        @Composable
        @JvmStatic
        fun TutorialStep(number: Int, text: String, highlight: String? = null) {
            // The first occurrence of [highlight] is shown in bold
            val annotatedText = remember(highlight, text) {
                val builder = AnnotatedString.Builder(text)
                if (highlight != null) {
                    try {
                        // indexOf returns -1 when highlight is absent, and then no style is added.
                        // end is used only when start is non-negative.
                        val start = text.indexOf(highlight)
                        // Worked case: the text Tap "Add" with the highlight "Add", quotes
                        // included, gives start 4 and end 4 + 5 = 9, so the five quoted characters
                        // are bold.
                        val end = highlight.length + start
                        if (start >= 0) {
                            builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                builder.toAnnotatedString()
            }
            Row(Modifier.fillMaxWidth()) {
                // The number sits in its own Text, so a wrapped step continues under the text and
                // not under the number.
                Text("$number. ", fontSize = 16.sp)
                Text(annotatedText, Modifier.weight(1f), fontSize = 16.sp)
            }
        }

    }
}
