/*
 * Sets a view's gravity through RemoteViews after requireMinApiLevel checks it against Android S.
 */
package app.widget.remote

import android.os.Build
import android.widget.RemoteViews

object GravityUpdater {

    fun applyGravity(
        views: RemoteViews,
        viewId: Int,
        gravity: Int
    ) {
        requireMinApiLevel(
            Build.VERSION_CODES.S,
            "setGravity"
        )

        views.setInt(viewId, "setGravity", gravity)
    }
}
