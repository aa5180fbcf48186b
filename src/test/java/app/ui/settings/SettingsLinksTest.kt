/*
 * Opens the main screen through MainStart.launch, moves to the Settings tab and clicks each link
 * row in turn, reading the intent that row started from the activity's Robolectric shadow. The
 * local helper sent pairs one click with one read of nextStartedActivity. Each read consumes the
 * intent it returns, so rows are checked in the order they are clicked.
 */
package app.ui.settings

import android.content.Intent
import app.ui.settings.MainStart.launch
import app.ui.settings.MainStart.step
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The settings' links, sharing and feedback mail: each row sends its intent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsLinksTest {
    /**
     * Runs after every test, so a frame clock paused during the test does not stay paused for the
     * next test in the same JVM.
     */
    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    @Test
    fun thePrivacyTermsAndStoreLinksShareAndFeedbackEachSendTheirIntent() {
        val activity = launch()
        step(activity, "click=Settings")
        // Clicks one row and returns the intent it started. If nothing was started, the shadow
        // hands back null, and the non-null return type makes the call fail right here.
        fun sent(row: String): Intent {
            step(activity, "click=$row")
            return shadowOf(activity).nextStartedActivity
        }

        val privacy = sent("Privacy policy")
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://notes-studio.example/2024/08/privacy-policy.html", privacy.dataString)
        assertEquals("https://notes-studio.example/2024/08/terms-conditions.html", sent("Terms and conditions").dataString)
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvavia.notes", sent("Rate the app").dataString)

        val share = sent("Share the app")
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvavia.notes", share.getStringExtra(Intent.EXTRA_TEXT))

        // Feedback goes through SENDTO with a bare mailto: address and a set package, so only that
        // one mail app is targeted, with a preset subject.
        val mail = sent("Send feedback")
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("com.google.android.gm", mail.`package`)
        assertEquals("Notes feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
