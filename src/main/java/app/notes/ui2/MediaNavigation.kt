/*
 * Works as a callable object that pushes one screen through the LaunchHandle each time it is
 * invoked; the private mode, fixed at construction, picks which screen.
 */
package app.notes.ui2

import app.drawing.banner.BannerScreen
import app.navigation.LaunchHandle
import billing.PaywallScreen

/**
 * The editor body's two launches (EditorScreenContent): with the launcher first, the drawing in
 * the note's colour (its image comes back to the launcher); with the view model first, the
 * paywall from the print, PDF and lock offer (NoteScreen.renderContent).
 */
class MediaNavigation private constructor(
    private val launcher: LaunchHandle,
    private val viewModel: NoteViewModel,
    private val mode: Int,
) : () -> Unit {
    constructor(launcher: LaunchHandle, viewModel: NoteViewModel) : this(launcher, viewModel, 0)

    constructor(viewModel: NoteViewModel, launcher: LaunchHandle) : this(launcher, viewModel, 1)

    /**
     * The colour is read when the object is invoked, not when it is built, so the drawing gets the
     * note's colour as it is at the tap. Every mode other than 0 opens PaywallScreen(false).
     */
    override fun invoke() {
        when (mode) {
            0 -> launcher.navigate(BannerScreen(viewModel.colorState.value))
            else -> launcher.navigate(PaywallScreen(false))
        }
    }
}
