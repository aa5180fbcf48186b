/*
 * Shows a brief toast whose text comes from a string resource, using the context the caller
 * passes.
 */
package app.toast

import android.content.Context
import android.widget.Toast

/** A short toast of the string resource [resId]. */
fun showToast(context: Context, resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}
