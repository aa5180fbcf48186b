/*
 * Holds an Android Context in a public field for later use.
 */
package app.ui

import android.content.Context

class ResourceContextHolder(@JvmField val context: Context)
