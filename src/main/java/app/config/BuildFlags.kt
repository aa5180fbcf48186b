/*
 * Holds the build's DEBUG constant, fixed at false.
 */
package app.config

/** The build's flags: this is no debug build. */
object BuildFlags {
    const val DEBUG = false
}
