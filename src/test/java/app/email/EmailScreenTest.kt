/*
 * Drives the recovery-email screen from the settings tab with MainStart's launch and step helpers.
 * It checks the result on screen through ScreenReader and in the stored preferences through
 * stored(). The account picker never runs: Robolectric records the started intent, and the test
 * answers it with a RESULT_OK intent that carries the account name under the "authAccount" extra.
 * The order of steps matters, because the field must hold the picked address before Save is
 * clicked, and the second half reopens the screen to empty that same field.
 */
package app.email

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.ui.settings.MainStart.launch
import app.ui.settings.MainStart.node
import app.ui.settings.MainStart.step
import app.ui.settings.MainStart.stored
import com.lanvavia.notes.ScreenReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The email screen, opened from the settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmailScreenTest {
    /**
     * Unpauses Robolectric's frame clock after each test, so a pause set during one test does not
     * carry into the next.
     */
    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    @Test
    fun thePickedAccountFillsTheFieldSaveKeepsItAndAnEmptyAddressIsRefused() {
        val activity = launch()
        step(activity, "click=Settings")
        step(activity, "click=Recovery email") { "Choose an account" in it }
        step(activity, "click=Choose an account")

        // The picker is only started for a result, so the test takes the recorded request and
        // replies to it itself. The action check proves that the Google account chooser was the
        // one asked for.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("authAccount", "ann@example.com"))
        // Waits for the returned address to reach the field before asserting, with 30_000 as the
        // bound.
        ScreenReader.settle(activity, 30_000) { "ann@example.com" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "ann@example.com" in ScreenReader.texts(activity))

        step(activity, "click=Save") { "Theme" in it }
        assertEquals("ann@example.com", stored().userEmail)
        assertTrue("ann@example.com" in ScreenReader.texts(activity))

        // Emptied, the field can't be saved: the button is disabled and the stored address stays.
        step(activity, "click=Recovery email") { "Choose an account" in it }
        // Finds the text field by its EditableText semantics rather than its label, and empties it
        // through its SetText action, as typing would.
        val field = ScreenReader.find(activity) { SemanticsProperties.EditableText in it.config }!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        ScreenReader.settle(activity, 500)
        // The Disabled flag sits on the parent of the Save text, the button node, not on the text
        // node itself.
        assertTrue(SemanticsProperties.Disabled in node(activity, "Save").parent!!.config)
        step(activity, "click=Save")
        assertEquals("ann@example.com", stored().userEmail)
        assertTrue("Choose an account" in ScreenReader.texts(activity))
    }
}
