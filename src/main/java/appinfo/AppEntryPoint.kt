/*
 * Callers need only this interface to read the shared UserPreference instance.
 */
package appinfo

import app.preferences.UserPreference

/** What code outside the graph reads from the singleton graph. */
interface AppEntryPoint {
    fun preferences(): UserPreference
}
