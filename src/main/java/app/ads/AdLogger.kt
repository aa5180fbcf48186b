/*
 * Lets code in app.ads refer to the logging AdLogger without importing it.
 */
package app.ads

typealias AdLogger = logging.AdLogger
