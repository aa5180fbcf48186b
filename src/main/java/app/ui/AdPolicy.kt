package app.ui

// The show/hide state of a screen's dialog or sheet (the rewarded-ad offer, the widget tutorial).
typealias AdPolicy = dialogs.DialogState
