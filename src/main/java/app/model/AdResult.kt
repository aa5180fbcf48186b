package app.model

/** What the editor's premium-gated menu item asked for (ComposeHelpers.printOrSaveDocument): lock the note, or print or share it as a PDF. */
enum class AdResult { LOCK, SHARE_PDF }
