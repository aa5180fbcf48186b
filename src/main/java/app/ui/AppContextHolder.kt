/*
 * Holds an Android Context in a public field for later use.
 */
package app.ui

import android.content.Context

class AppContextHolder(@JvmField val context: Context)
