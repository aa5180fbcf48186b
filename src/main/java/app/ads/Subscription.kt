package app.ads

import android.content.Context
import app.ui.compose3.ComposeHelpers

/** The premium flag (is_subscribe), as ComposeHelpers reads it. */
fun isSubscribed(context: Context): Boolean = ComposeHelpers.isSubscribed(context)
